/*
 * Input naming the account by tokenKey and the password to set.
 */
package app.auth.rpc.handler;

public final class PasswordRequest {
    public String tokenKey;
    public String password;
}
