/*
 * Caller's input holding e-mail link details, an e-mail address and an ID token.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.EmailLinkInfo;

public final class GenericRequest {
    public EmailLinkInfo linkInfo;
    public String email;
    public String idToken;
}
