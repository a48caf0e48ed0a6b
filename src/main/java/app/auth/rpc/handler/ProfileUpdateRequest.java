/*
 * Caller's input naming the account by tokenKey, with a phone credential and a tenant ID.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.PhoneCredential;

public final class ProfileUpdateRequest {
    public String tokenKey;
    public PhoneCredential credential;
    public String tenantId;
}
