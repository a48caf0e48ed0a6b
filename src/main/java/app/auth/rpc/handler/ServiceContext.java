/*
 * Builds three endpoints, identity, MFA and token, from ConfigHolder's base addresses, and keeps
 * the API key that is appended to each URL. Each ServiceHolder method here goes through post,
 * which sends to the identity endpoint only. Each pairs a path with the class its reply is parsed
 * into. tokenEndpoint is used instead by AuthApiClient.withToken. settings holds one mutable
 * ClientSettings for each instance, shared by everything that calls settings().
 */
package app.auth.rpc.handler;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** Posts each call to its Identity Toolkit path with the API key. */
public final class ServiceContext implements ServiceHolder {
    public final String apiKey;
    public final EndpointConfig identityEndpoint;
    public final EndpointConfig mfaEndpoint;
    public final EndpointConfig tokenEndpoint;
    /**
     * The same object is returned on each settings() call, so changes made by one caller are seen
     * by all.
     */
    final ClientSettings settings = new ClientSettings();

    public ServiceContext(Context context, String apiKey, ConfigHolder config) {
        // One cached pool serves all three endpoints: it starts a thread for each call running at
        // once and reuses idle ones.
        Executor transport = Executors.newCachedThreadPool();
        this.apiKey = apiKey;
        this.identityEndpoint = new EndpointConfig(config.identityUrl, transport);
        this.mfaEndpoint = new EndpointConfig(config.mfaUrl, transport);
        this.tokenEndpoint = new EndpointConfig(config.tokenUrl, transport);
    }

    public ClientSettings settings() {
        return settings;
    }

    /**
     * Example: path /setAccountInfo with key K gives the identity base followed by
     * /setAccountInfo?key=K, because EndpointConfig.url joins the parts as plain strings.
     */
    void post(String path, Object body, ApiCalls.Listener listener, Class<?> type) {
        ApiCalls.post(identityEndpoint.url(path, apiKey), body, listener, type, identityEndpoint.transport);
    }

    @Override
    public void sendOobCode(OobCodeRequest request, ApiCalls.Listener listener) {
        post("/getOobConfirmationCode", request, listener, JsonObject.class);
    }

    @Override
    public void verify(VerifyPayload payload, ApiCalls.Listener listener) {
        post("/verifyCustomToken", payload, listener, CustomTokenResponse.class);
    }

    @Override
    public void sendReset(ResetRequest request, ApiCalls.Listener listener) {
        post("/resetPassword", request, listener, JsonObject.class);
    }

    @Override
    public void sendProfile(ProfileRequest request, ApiCalls.Listener listener) {
        post("/signupNewUser", request, listener, TokenResponse.class);
    }

    @Override
    public void sendResetEmail(ResetEmailRequest request, ApiCalls.Listener listener) {
        // Same path as sendOobCode; ResetEmailRequest differs only in its body, with requestType
        // fixed at 1.
        post("/getOobConfirmationCode", request, listener, JsonObject.class);
    }

    @Override
    public void saveRecord(String idToken, UserRecord record, ApiCalls.Listener listener) {
        // Only a non-null argument is written, so a null one leaves any idToken already on the
        // record in place.
        if (idToken != null) {
            record.idToken = idToken;
        }
        post("/setAccountInfo", record, listener, TokenResponse.class);
    }

    @Override
    public void signIn(String idToken, UserCredential credential, ApiCalls.Listener listener) {
        // Unlike saveRecord, this always overwrites the credential's idToken, even with null, and
        // changes the caller's credential object.
        credential.idToken = idToken;
        post("/verifyPhoneNumber", credential, listener, TokenResponse.class);
    }
}
