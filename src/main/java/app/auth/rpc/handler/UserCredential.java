/*
 * Phone code data: session info and code are fixed at construction, while the ID token can be set
 * afterwards.
 */
package app.auth.rpc.handler;

public final class UserCredential {
    public final String sessionInfo;
    public final String code;
    public String idToken;

    public UserCredential(String sessionInfo, String code) {
        this.sessionInfo = sessionInfo;
        this.code = code;
    }
}
