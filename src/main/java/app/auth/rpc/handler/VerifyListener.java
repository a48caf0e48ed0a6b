/*
 * A PassListener with nothing of its own; unlike SignInListener, it keeps no tokens.
 */
package app.auth.rpc.handler;

public final class VerifyListener extends PassListener {
    public VerifyListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
