/*
 * Exchanges a refresh token for an ID token at the token endpoint and caches the reply for each
 * refresh token until it expires, so repeated withToken calls within that time make no network
 * call. The cache map is read and written only through the synchronized kept and keep.
 * linkProvider posts to /verifyAssertion through ServiceContext and wraps the caller's listener in
 * a SignInListener built with this client.
 */
package app.auth.rpc.handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** Sends the calls; keeps the ID token of each refresh token until it expires. */
public final class AuthApiClient {
    public final ServiceHolder serviceHolder;
    /**
     * Keyed by refresh token. Expired entries stay in the map: kept ignores them until keep
     * overwrites them.
     */
    final Map<String, TokenResponse> tokens = new HashMap<>();

    public AuthApiClient(ServiceContext context) {
        this.serviceHolder = context;
    }

    /**
     * tokenKey is sent as the refresh token. The listener gets the ID token string, not the whole
     * TokenResponse.
     */
    public void withToken(String tokenKey, ApiCalls.Listener listener) {
        TokenResponse kept = kept(tokenKey);
        if (kept != null) {
            listener.onResponse(kept.idToken);
            return;
        }
        ServiceContext context = (ServiceContext) serviceHolder;
        EndpointConfig endpoint = context.tokenEndpoint;
        // The body has a single field, refreshToken, and the reply is parsed as TokenResponse on
        // the token endpoint's executor. A failure reaches the listener unchanged through
        // PassListener.onFailure, and nothing is cached.
        ApiCalls.post(endpoint.url("/token", context.apiKey), Collections.singletonMap("refreshToken", tokenKey), new PassListener(listener) {
            @Override
            public void onResponse(Object response) {
                // Cache the reply before handing it on, so a call made from the listener already
                // finds the token.
                keep(tokenKey, (TokenResponse) response);
                next.onResponse(((TokenResponse) response).idToken);
            }
        }, TokenResponse.class, endpoint.transport);
    }

    public void linkProvider(ProviderLinkPayload payload, ApiCalls.Listener listener) {
        ((ServiceContext) serviceHolder).post("/verifyAssertion", payload, new SignInListener(this, listener), TokenResponse.class);
    }

    synchronized TokenResponse kept(String tokenKey) {
        TokenResponse kept = tokens.get(tokenKey);
        // Strict less-than, so a token counts as expired from its exact expiry millisecond onward.
        return kept != null && System.currentTimeMillis() < kept.expiresAt ? kept : null;
    }

    synchronized void keep(String tokenKey, TokenResponse response) {
        // expiresIn is treated as seconds: 3600 becomes now plus 3,600,000 ms.
        response.expiresAt = System.currentTimeMillis() + response.expiresIn * 1000;
        tokens.put(tokenKey, response);
    }
}
