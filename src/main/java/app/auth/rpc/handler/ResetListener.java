/*
 * Passes the reset outcome unchanged to the caller's CallbackWrapper.
 */
package app.auth.rpc.handler;

public final class ResetListener extends PassListener {
    public ResetListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
