/*
 * Loads the account behind an ID token. The class is not final, so AccountInfoListener reuses it
 * unchanged.
 */
package app.auth.rpc.handler;

import com.google.gson.JsonObject;

/** Loads the account. */
public class FetchListener extends TokenAction {
    public FetchListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.idToken = idToken;
        // The record carries only the ID token. The reply is parsed as a JsonObject and handed to
        // next.
        service.post("/getAccountInfo", record, next, JsonObject.class);
    }
}
