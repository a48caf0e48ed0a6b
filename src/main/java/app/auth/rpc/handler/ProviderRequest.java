/*
 * Input naming the account by tokenKey and the provider to unlink.
 */
package app.auth.rpc.handler;

public final class ProviderRequest {
    public String tokenKey;
    public String providerId;
}
