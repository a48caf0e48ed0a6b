/*
 * Holds the data of a phone sign-in step: pending token, factor, number, tenant, reCAPTCHA token
 * and client type.
 */
package app.auth.rpc.handler;

public final class SignInPayload {
    public final String pendingToken;
    public final String factorId;
    public final String phoneNumber;
    public final String tenantId;
    public final String recaptchaToken;
    public final String clientType;
    /**
     * The only field that is neither final nor set by the constructor, so it stays null until
     * attached after construction.
     */
    public AppHashAttachment appHash;

    public SignInPayload(String pendingToken, String factorId, String phoneNumber, String tenantId, String recaptchaToken, String clientType) {
        this.pendingToken = pendingToken;
        this.factorId = factorId;
        this.phoneNumber = phoneNumber;
        this.tenantId = tenantId;
        this.recaptchaToken = recaptchaToken;
        this.clientType = clientType;
    }
}
