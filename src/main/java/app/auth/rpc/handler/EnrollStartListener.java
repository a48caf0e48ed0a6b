/*
 * Passes the enrollment reply to a PendingResponseListener, which fans it out to every caller
 * waiting on the key.
 */
package app.auth.rpc.handler;

public final class EnrollStartListener extends PassListener {
    public EnrollStartListener(PendingResponseListener listener) {
        super(listener);
    }
}
