/*
 * Extends TokenAction, which supplies client and next. send receives an ID token and the service
 * context and posts one /deleteAccount request. The ID token and the provider ID together name
 * what the server deletes.
 */
package app.auth.rpc.handler;

import com.google.gson.JsonObject;

/** Deletes the account that signed in with the provider. */
public final class DeleteListener extends TokenAction {
    final String providerId;

    public DeleteListener(AuthApiClient client, String providerId, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.providerId = providerId;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.idToken = idToken;
        // A one-element array holds the single provider this listener was built with.
        record.deleteProvider = new String[] {providerId};
        // The reply is parsed as a plain JsonObject and goes unchanged to next.
        service.post("/deleteAccount", record, next, JsonObject.class);
    }
}
