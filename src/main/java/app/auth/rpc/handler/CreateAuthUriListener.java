/*
 * Passes the create-auth-URI outcome unchanged to the caller's CallbackWrapper.
 */
package app.auth.rpc.handler;

public final class CreateAuthUriListener extends PassListener {
    public CreateAuthUriListener(CallbackWrapper wrapper) {
        super(wrapper);
    }
}
