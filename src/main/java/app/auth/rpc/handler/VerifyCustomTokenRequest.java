/*
 * Holds a custom token and optional tenant ID to verify.
 */
package app.auth.rpc.handler;

public final class VerifyCustomTokenRequest {
    public String token;
    public String tenantId;
}
