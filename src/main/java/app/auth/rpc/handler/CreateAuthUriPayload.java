/*
 * Body for creating an auth URI: the user identifier and the continue URI, both fixed at
 * construction.
 */
package app.auth.rpc.handler;

public final class CreateAuthUriPayload {
    public final String identifier;
    public final String continueUri;

    public CreateAuthUriPayload(String identifier, String continueUri) {
        this.identifier = identifier;
        this.continueUri = continueUri;
    }
}
