/*
 * Wraps the phone code info for a verification code request.
 */
package app.auth.rpc.handler;

public final class VerifyPhoneRequest {
    public PhoneCodeInfo info;
}
