/*
 * Wraps the user record sent by a record request.
 */
package app.auth.rpc.handler;

public final class UserRecordRequest {
    public UserRecord record;
}
