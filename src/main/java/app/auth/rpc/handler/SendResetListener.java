/*
 * Passes the send-reset outcome unchanged to the caller's CallbackWrapper.
 */
package app.auth.rpc.handler;

public final class SendResetListener extends PassListener {
    public SendResetListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
