/*
 * Caller's input for starting MFA enrollment: session, phone, recaptchaToken and client type, plus
 * resend, timeout and app-hash options.
 */
package app.auth.rpc.handler;

public final class EnrollStartRequest {
    public String sessionId;
    public boolean forceResend;
    public long timeout;
    public boolean appHashEnabled;
    public String idToken;
    public String phone;
    public String recaptchaToken;
    public String clientType;
}
