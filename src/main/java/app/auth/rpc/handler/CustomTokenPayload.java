/*
 * Body pairing a custom token with its tenant ID, both fixed at construction.
 */
package app.auth.rpc.handler;

public final class CustomTokenPayload {
    public final String token;
    public final String tenantId;

    public CustomTokenPayload(String token, String tenantId) {
        this.token = token;
        this.tenantId = tenantId;
    }
}
