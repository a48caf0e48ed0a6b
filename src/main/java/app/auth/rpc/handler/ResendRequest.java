/*
 * Caller's input holding an e-mail, a password and a tenant ID.
 */
package app.auth.rpc.handler;

public final class ResendRequest {
    public String email;
    public String password;
    public String tenantId;
}
