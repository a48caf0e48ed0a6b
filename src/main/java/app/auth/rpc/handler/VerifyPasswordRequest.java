/*
 * Mutable email, password and tenant ID for a password sign-in.
 */
package app.auth.rpc.handler;

public final class VerifyPasswordRequest {
    public String email;
    public String password;
    public String tenantId;
}
