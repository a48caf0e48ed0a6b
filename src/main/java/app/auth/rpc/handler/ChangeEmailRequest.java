/*
 * Input holding the new e-mail address for a change-email call.
 */
package app.auth.rpc.handler;

public final class ChangeEmailRequest {
    public String email;
}
