/*
 * A SignInListener built from the client and the wrapper, with nothing added.
 */
package app.auth.rpc.handler;

public final class ProfileListener extends SignInListener {
    public ProfileListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
