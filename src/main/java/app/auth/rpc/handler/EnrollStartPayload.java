/*
 * Body for starting phone enrollment. The five values given to the constructor are final. tenantId
 * and appHash are left mutable so they can be set after construction, and they stay null when not
 * set.
 */
package app.auth.rpc.handler;

public final class EnrollStartPayload {
    public final String idToken;
    public final String sessionId;
    public final String phoneNumber;
    public final String recaptchaToken;
    public final String clientType;
    public String tenantId;
    /**
     * Set only when an app signature hash is to travel with the request.
     */
    public AppHashAttachment appHash;

    public EnrollStartPayload(String idToken, String sessionId, String phoneNumber, String recaptchaToken, String clientType) {
        this.idToken = idToken;
        this.sessionId = sessionId;
        this.phoneNumber = phoneNumber;
        this.recaptchaToken = recaptchaToken;
        this.clientType = clientType;
    }
}
