/*
 * A SignInListener for password sign-ins, keeping the tokens it answers.
 */
package app.auth.rpc.handler;

public final class VerifyPasswordListener extends SignInListener {
    public VerifyPasswordListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
