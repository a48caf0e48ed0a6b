/*
 * Pairs a token key with the profile change to apply.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.ProfileChange;

public final class UpdateRequest {
    public String tokenKey;
    public ProfileChange profileChange;
}
