/*
 * Body for sending a phone code: number, resend and timeout options, app hash and tenant.
 */
package app.auth.rpc.handler;

public final class PhoneCodeInfo {
    public String phoneNumber;
    public boolean forceResend;
    public long timeout;
    public boolean appHashEnabled;
    public AppHashAttachment appHash;
    public String tenantId;
}
