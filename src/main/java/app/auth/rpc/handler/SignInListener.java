package app.auth.rpc.handler;

import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** Keeps the tokens of a sign-in answer for later withToken calls, then passes the answer on. */
public class SignInListener extends PassListener {
    final AuthApiClient client;

    public SignInListener(AuthApiClient client, ApiCalls.Listener next) {
        super(next);
        this.client = client;
    }

    @Override
    public void onResponse(Object response) {
        // Kept under its refresh token, which later requests name as tokenKey, and kept before
        // next runs.
        client.keep(((TokenResponse) response).refreshToken, (TokenResponse) response);
        next.onResponse(response);
    }
}
