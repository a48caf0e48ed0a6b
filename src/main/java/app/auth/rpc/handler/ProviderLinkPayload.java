/*
 * Body for /verifyAssertion. The constructor reads only the credential's providerId and
 * accessToken, alongside the ID token.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.ProviderCredential;

public final class ProviderLinkPayload {
    public final String providerId;
    public final String accessToken;
    public final String idToken;

    /**
     * Reads the credential at once, so later changes to it do not reach the payload, and a null
     * credential throws here.
     */
    public ProviderLinkPayload(ProviderCredential credential, String idToken) {
        this.providerId = credential.providerId;
        this.accessToken = credential.accessToken;
        this.idToken = idToken;
    }
}
