/*
 * Declares the calls the service makes, each sending one request and answering through an
 * ApiCalls.Listener. Only saveRecord and signIn also take an ID token, which the caller must
 * already hold.
 */
package app.auth.rpc.handler;

import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** The Identity Toolkit calls that need no token of their own. */
public interface ServiceHolder {
    void sendOobCode(OobCodeRequest request, ApiCalls.Listener listener);

    void verify(VerifyPayload payload, ApiCalls.Listener listener);

    void sendReset(ResetRequest request, ApiCalls.Listener listener);

    void sendProfile(ProfileRequest request, ApiCalls.Listener listener);

    void sendResetEmail(ResetEmailRequest request, ApiCalls.Listener listener);

    void saveRecord(String idToken, UserRecord record, ApiCalls.Listener listener);

    void signIn(String idToken, UserCredential credential, ApiCalls.Listener listener);
}
