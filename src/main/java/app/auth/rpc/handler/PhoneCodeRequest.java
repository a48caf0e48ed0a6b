/*
 * Caller's input holding an e-mail address and e-mail link details.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.EmailLinkInfo;

public final class PhoneCodeRequest {
    public String email;
    public EmailLinkInfo linkInfo;
}
