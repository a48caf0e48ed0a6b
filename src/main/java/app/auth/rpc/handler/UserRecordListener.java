/*
 * A SignInListener: keeps the reply's tokens, then passes the reply on.
 */
package app.auth.rpc.handler;

public final class UserRecordListener extends SignInListener {
    public UserRecordListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
