/*
 * Body for /getOobConfirmationCode with requestType fixed at 1 and the e-mail.
 */
package app.auth.rpc.handler;

public final class ResetEmailRequest {
    public final int requestType = 1;
    public final String email;

    public ResetEmailRequest(String email) {
        this.email = email;
    }
}
