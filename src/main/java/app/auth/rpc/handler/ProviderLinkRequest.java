/*
 * Caller's input holding the e-mail, password and tokenKey for linking.
 */
package app.auth.rpc.handler;

public final class ProviderLinkRequest {
    public String email;
    public String password;
    public String tokenKey;
}
