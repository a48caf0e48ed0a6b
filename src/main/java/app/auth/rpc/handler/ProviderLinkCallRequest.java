/*
 * Caller's input holding the provider credential to link.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.ProviderCredential;

public final class ProviderLinkCallRequest {
    public ProviderCredential credential;
}
