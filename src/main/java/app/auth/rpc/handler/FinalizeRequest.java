/*
 * Body that completes an MFA sign-in: the pending token, the verification sessionInfo and the code
 * the user received.
 */
package app.auth.rpc.handler;

public final class FinalizeRequest {
    public final String pendingToken;
    public final String sessionInfo;
    public final String code;

    public FinalizeRequest(String pendingToken, String sessionInfo, String code) {
        this.pendingToken = pendingToken;
        this.sessionInfo = sessionInfo;
        this.code = code;
    }
}
