/*
 * Extends TokenAction. send writes the ID token into the stored body and posts it to
 * /verifyPhoneNumber.
 */
package app.auth.rpc.handler;

/** Links the verified phone number to the account. */
public final class ProfileCallListener extends TokenAction {
    final ProfileRequestBody body;

    public ProfileCallListener(AuthApiClient client, ProfileRequestBody body, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.body = body;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        // Overwrites the body's idToken in place, so the given body object carries the fresh token
        // from then on.
        body.idToken = idToken;
        // The reply is parsed as TokenResponse and handed to next.
        service.post("/verifyPhoneNumber", body, next, TokenResponse.class);
    }
}
