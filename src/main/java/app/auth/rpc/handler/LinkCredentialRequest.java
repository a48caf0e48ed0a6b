/*
 * Input naming the account by tokenKey and the phone credential to link.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.PhoneCredential;

public final class LinkCredentialRequest {
    public String tokenKey;
    public PhoneCredential credential;
}
