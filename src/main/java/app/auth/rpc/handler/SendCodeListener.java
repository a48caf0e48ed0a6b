/*
 * Passes the send-code outcome unchanged to the caller's CallbackWrapper.
 */
package app.auth.rpc.handler;

public final class SendCodeListener extends PassListener {
    public SendCodeListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
