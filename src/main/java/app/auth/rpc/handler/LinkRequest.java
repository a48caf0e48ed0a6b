/*
 * Input naming the account by tokenKey and the e-mail link data.
 */
package app.auth.rpc.handler;

public final class LinkRequest {
    public String tokenKey;
    public String linkData;
}
