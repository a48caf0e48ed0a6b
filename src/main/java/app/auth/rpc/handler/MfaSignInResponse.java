/*
 * Reply holding the sessionInfo of the started MFA sign-in.
 */
package app.auth.rpc.handler;

public final class MfaSignInResponse {
    public String sessionInfo;
}
