/*
 * Once the fresh ID token arrives, saves a new record whose only set field is tokenRequested. The
 * wrapped callback receives the reply.
 */
package app.auth.rpc.handler;

/** Asks for new tokens for the account. */
public final class UserTokenListener extends TokenAction {
    public UserTokenListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.tokenRequested = true;
        service.saveRecord(idToken, record, next);
    }
}
