/*
 * Loads the account through FetchListener's /getAccountInfo call, adding no behaviour of its own.
 */
package app.auth.rpc.handler;

public final class AccountInfoListener extends FetchListener {
    public AccountInfoListener(AuthApiClient client, CallbackWrapper wrapper) {
        super(client, wrapper);
    }
}
