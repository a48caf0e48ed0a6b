/*
 * Holds the token key for a user-token request.
 */
package app.auth.rpc.handler;

public final class UserTokenRequest {
    public String tokenKey;
}
