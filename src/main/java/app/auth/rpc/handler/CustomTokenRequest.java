/*
 * Caller's input for verifyCustomToken: the token and the tenant ID.
 */
package app.auth.rpc.handler;

public final class CustomTokenRequest {
    public String token;
    public String tenantId;
}
