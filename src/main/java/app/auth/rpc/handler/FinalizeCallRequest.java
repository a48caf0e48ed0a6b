/*
 * Caller's input for finishing MFA sign-in: the pending token and the phone credential.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.PhoneCredential;

public final class FinalizeCallRequest {
    public String pendingToken;
    public PhoneCredential credential;
}
