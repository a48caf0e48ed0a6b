/*
 * A SignInListener built from the client and the wrapper, with nothing added.
 */
package app.auth.rpc.handler;

public final class CustomTokenListener extends SignInListener {
    public CustomTokenListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
