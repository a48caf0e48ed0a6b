/*
 * A SignInListener for credential sign-ins that adds no behaviour of its own.
 */
package app.auth.rpc.handler;

public final class SignInWithCredentialListener extends SignInListener {
    public SignInWithCredentialListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
