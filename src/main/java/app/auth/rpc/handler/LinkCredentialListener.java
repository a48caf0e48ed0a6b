/*
 * Extends TokenAction. send hands the ID token and the stored credential to ServiceContext.signIn,
 * which posts them to /verifyPhoneNumber.
 */
package app.auth.rpc.handler;

/** Links the phone credential to the account. */
public final class LinkCredentialListener extends TokenAction {
    final UserCredential credential;

    public LinkCredentialListener(AuthApiClient client, UserCredential credential, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.credential = credential;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        // signIn writes idToken into this listener's credential object itself, so the stored
        // credential changes.
        service.signIn(idToken, credential, next);
    }
}
