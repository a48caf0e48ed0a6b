/*
 * Input holding the tokenKey of the account to load.
 */
package app.auth.rpc.handler;

public final class FetchRequest {
    public String tokenKey;
}
