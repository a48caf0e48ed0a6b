/*
 * Reply holding the created authUri.
 */
package app.auth.rpc.handler;

public final class CreateAuthUriResponse {
    public String authUri;
}
