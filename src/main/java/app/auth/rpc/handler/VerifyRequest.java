/*
 * Mutable email, password and tenant ID for a verify call.
 */
package app.auth.rpc.handler;

public final class VerifyRequest {
    public String email;
    public String password;
    public String tenantId;
}
