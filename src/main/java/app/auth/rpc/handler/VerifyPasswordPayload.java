/*
 * Email, password and tenant for a password check, all fixed at construction.
 */
package app.auth.rpc.handler;

public final class VerifyPasswordPayload {
    public final String email;
    public final String password;
    public final String tenantId;

    public VerifyPasswordPayload(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }
}
