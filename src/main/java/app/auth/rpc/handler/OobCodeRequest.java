/*
 * Body for /getOobConfirmationCode. requestType is fixed by the constructor. The remaining fields
 * are optional and public, so callers fill in only what their request type needs.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.EmailLinkInfo;

public final class OobCodeRequest {
    public final int requestType;
    public String email;
    public String targetEmail;
    public String idToken;
    public EmailLinkInfo linkInfo;
    public String tenantId;

    /**
     * Leaves every other field null for the caller to set.
     */
    public OobCodeRequest(int requestType) {
        this.requestType = requestType;
    }

    public OobCodeRequest(EmailLinkInfo linkInfo, String idToken, String targetEmail) {
        // Takes requestType from linkInfo, so linkInfo must not be null here.
        this(linkInfo.requestType);
        this.linkInfo = linkInfo;
        this.idToken = idToken;
        this.targetEmail = targetEmail;
    }
}
