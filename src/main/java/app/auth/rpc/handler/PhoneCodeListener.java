/*
 * Passes the phone-code reply to a PendingResponseListener, which fans it out to every caller
 * waiting on the key.
 */
package app.auth.rpc.handler;

public final class PhoneCodeListener extends PassListener {
    public PhoneCodeListener(PendingResponseListener listener) {
        super(listener);
    }
}
