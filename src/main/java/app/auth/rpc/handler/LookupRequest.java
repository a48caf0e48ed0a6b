/*
 * Input holding the e-mail address to look up and its tenant ID.
 */
package app.auth.rpc.handler;

public final class LookupRequest {
    public String email;
    public String tenantId;
}
