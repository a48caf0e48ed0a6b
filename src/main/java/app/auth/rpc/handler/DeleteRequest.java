/*
 * Input naming the account by tokenKey and the provider to delete.
 */
package app.auth.rpc.handler;

public final class DeleteRequest {
    public String tokenKey;
    public String providerId;
}
