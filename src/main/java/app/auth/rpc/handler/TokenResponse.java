package app.auth.rpc.handler;

/** The tokens a sign-in or the secure-token exchange answers with. */
public class TokenResponse {
    public String idToken;
    public String refreshToken;
    public long expiresIn;
    /**
     * Transient, so serialization skips it and it never comes from the server's JSON.
     */
    transient long expiresAt;
}
