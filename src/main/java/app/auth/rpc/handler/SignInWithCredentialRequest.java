/*
 * Carries the phone credential for a sign-in with credential.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.PhoneCredential;

public final class SignInWithCredentialRequest {
    public PhoneCredential credential;
}
