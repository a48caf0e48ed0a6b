package app.auth.rpc.handler;

/** Takes the fresh ID token from withToken and sends one follow-up request with it. */
public abstract class TokenAction extends PassListener {
    final AuthApiClient client;

    TokenAction(AuthApiClient client, CallbackWrapper wrapper) {
        super(wrapper);
        this.client = client;
    }

    @Override
    public final void onResponse(Object idToken) {
        // The answer here is the ID token itself; serviceHolder must be a ServiceContext or the
        // cast throws.
        send((String) idToken, (ServiceContext) client.serviceHolder);
    }

    abstract void send(String idToken, ServiceContext service);
}
