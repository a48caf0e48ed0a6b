/*
 * Body for /signupNewUser, sent by ServiceContext.sendProfile. tenantId is always fixed at
 * construction, while email and password are set by the three-argument constructor or later.
 */
package app.auth.rpc.handler;

public final class ProfileRequest {
    public String email;
    public String password;
    public final String tenantId;

    /**
     * Leaves email and password null.
     */
    public ProfileRequest(String tenantId) {
        this.tenantId = tenantId;
    }

    public ProfileRequest(String email, String password, String tenantId) {
        this(tenantId);
        this.email = email;
        this.password = password;
    }
}
