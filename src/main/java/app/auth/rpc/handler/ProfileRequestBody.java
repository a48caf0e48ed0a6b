/*
 * Body for /verifyPhoneNumber: sessionInfo, code and tenantId are fixed, while idToken stays
 * writable.
 */
package app.auth.rpc.handler;

public final class ProfileRequestBody {
    /**
     * Not final because ProfileCallListener replaces it with the current ID token before posting.
     */
    public String idToken;
    public final String sessionInfo;
    public final String code;
    public final String tenantId;

    public ProfileRequestBody(String idToken, String sessionInfo, String code, String tenantId) {
        this.idToken = idToken;
        this.sessionInfo = sessionInfo;
        this.code = code;
        this.tenantId = tenantId;
    }
}
