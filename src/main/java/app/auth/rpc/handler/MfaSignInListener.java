/*
 * Passes the MFA sign-in reply to a PendingResponseListener, which fans it out to every caller
 * waiting on the key.
 */
package app.auth.rpc.handler;

public final class MfaSignInListener extends PassListener {
    public MfaSignInListener(PendingResponseListener listener) {
        super(listener);
    }
}
