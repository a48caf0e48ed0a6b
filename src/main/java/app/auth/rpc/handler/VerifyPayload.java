/*
 * Holds a token and tenant ID for a verify call.
 */
package app.auth.rpc.handler;

public final class VerifyPayload {
    public String token;
    public String tenantId;
}
