/*
 * Input holding only the tenant ID.
 */
package app.auth.rpc.handler;

public final class RevokeRequest {
    public String tenantId;
}
