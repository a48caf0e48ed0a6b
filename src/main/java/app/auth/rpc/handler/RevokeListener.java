/*
 * A SignInListener built from the client and the wrapper, with nothing added.
 */
package app.auth.rpc.handler;

public final class RevokeListener extends SignInListener {
    public RevokeListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
