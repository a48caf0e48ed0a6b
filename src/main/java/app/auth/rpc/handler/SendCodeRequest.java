/*
 * Caller's input holding an e-mail, e-mail link details and a tenant ID.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.EmailLinkInfo;

public final class SendCodeRequest {
    public String email;
    public EmailLinkInfo linkInfo;
    public String tenantId;
}
