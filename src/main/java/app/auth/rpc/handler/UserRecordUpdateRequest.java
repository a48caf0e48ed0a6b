/*
 * Pairs a token key with the user record to save.
 */
package app.auth.rpc.handler;

public final class UserRecordUpdateRequest {
    public String tokenKey;
    public UserRecord record;
}
