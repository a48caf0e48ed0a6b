/*
 * Extends TokenAction. send turns the stored credential and the ID token into a
 * ProviderLinkPayload and hands it to AuthApiClient.linkProvider, which posts to /verifyAssertion.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.ProviderCredential;

/** Links the provider's credential to the account. */
public final class ProviderLinkCallListener extends TokenAction {
    final ProviderCredential credential;

    public ProviderLinkCallListener(AuthApiClient client, ProviderCredential credential, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.credential = credential;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        // linkProvider wraps next in a SignInListener, so the reply passes through that listener
        // before reaching next.
        client.linkProvider(new ProviderLinkPayload(credential, idToken), next);
    }
}
