/*
 * Once the fresh ID token arrives, builds a new UserRecord with only the change's display name and
 * photo URL set and saves it. The wrapped callback is handed to saveRecord for the reply.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.ProfileChange;

/** Saves the profile change. */
public final class UpdateListener extends TokenAction {
    final ProfileChange change;

    public UpdateListener(AuthApiClient client, ProfileChange change, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.change = change;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.displayName = change.displayName;
        record.photoUrl = change.photoUrl;
        service.saveRecord(idToken, record, next);
    }
}
