/*
 * Passes the outcome unchanged to the caller's CallbackWrapper.
 */
package app.auth.rpc.handler;

public final class GenericListener extends PassListener {
    public GenericListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
