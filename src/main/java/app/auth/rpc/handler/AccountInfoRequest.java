/*
 * Input holding the tokenKey of the account whose info is requested.
 */
package app.auth.rpc.handler;

public final class AccountInfoRequest {
    public String tokenKey;
}
