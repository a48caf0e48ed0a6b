/*
 * Extends TokenAction. send posts a record with the stored e-mail, the password and tokenRequested
 * through ServiceContext.saveRecord to /setAccountInfo, with the ID token added.
 */
package app.auth.rpc.handler;

/** Links an e-mail and password to the account. */
public final class ProviderLinkListener extends TokenAction {
    final String email;
    final String password;

    public ProviderLinkListener(AuthApiClient client, String email, String password, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.email = email;
        this.password = password;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.email = email;
        record.password = password;
        // The reply is parsed as TokenResponse, so it can carry tokens when the server returns
        // them.
        record.tokenRequested = true;
        service.saveRecord(idToken, record, next);
    }
}
