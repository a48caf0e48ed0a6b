/*
 * Caller's input for starting MFA sign-in: the phone factor, pending token, tenant, recaptchaToken
 * and client type, plus resend, timeout and app-hash options.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.PhoneFactorInfo;

public final class MfaSignInRequest {
    public PhoneFactorInfo phoneInfo;
    public boolean forceResend;
    public long timeout;
    public boolean appHashEnabled;
    public String pendingToken;
    public String tenantId;
    public String recaptchaToken;
    public String clientType;
}
