/*
 * Holds the identifier and continue URI for an auth URI request.
 */
package app.auth.rpc.handler;

public final class UriRequest {
    public String identifier;
    public String continueUri;
}
