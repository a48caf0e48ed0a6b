/*
 * Passes the resend outcome unchanged to the caller's CallbackWrapper.
 */
package app.auth.rpc.handler;

public final class ResendListener extends PassListener {
    public ResendListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
