/*
 * Extends TokenAction. send builds a record carrying only the password and hands it, with the ID
 * token, to ServiceContext.saveRecord.
 */
package app.auth.rpc.handler;

/** Sets the new password. */
public final class PasswordListener extends TokenAction {
    final String password;

    public PasswordListener(AuthApiClient client, String password, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.password = password;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.password = password;
        // saveRecord sets the record's idToken and posts it to /setAccountInfo, parsing the reply
        // as TokenResponse.
        service.saveRecord(idToken, record, next);
    }
}
