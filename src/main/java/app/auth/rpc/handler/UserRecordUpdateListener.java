/*
 * Keeps the record given at construction. Once the fresh ID token arrives, it saves that same
 * record with it and hands the wrapped callback to saveRecord.
 */
package app.auth.rpc.handler;

/** Saves the caller's record. */
public final class UserRecordUpdateListener extends TokenAction {
    final UserRecord record;

    public UserRecordUpdateListener(AuthApiClient client, UserRecord record, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.record = record;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        service.saveRecord(idToken, record, next);
    }
}
