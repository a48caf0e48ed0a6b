/*
 * Extends TokenAction. It keeps the account but unlinks one provider, through /setAccountInfo;
 * DeleteListener instead posts to /deleteAccount.
 */
package app.auth.rpc.handler;

/** Unlinks the provider from the account. */
public final class ProviderListener extends TokenAction {
    final String providerId;

    public ProviderListener(AuthApiClient client, String providerId, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.providerId = providerId;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        // A one-element array holds the single provider to unlink. saveRecord adds the ID token.
        record.deleteProvider = new String[] {providerId};
        service.saveRecord(idToken, record, next);
    }
}
