/*
 * Extends TokenAction and sends the stored linkData as the record's oobCode, through
 * ServiceContext.saveRecord.
 */
package app.auth.rpc.handler;

/** Applies the e-mail link's code to the account. */
public final class LinkListener extends TokenAction {
    final String linkData;

    public LinkListener(AuthApiClient client, String linkData, CallbackWrapper wrapper) {
        super(client, wrapper);
        this.linkData = linkData;
    }

    @Override
    void send(String idToken, ServiceContext service) {
        UserRecord record = new UserRecord();
        record.oobCode = linkData;
        // saveRecord adds the ID token and posts to /setAccountInfo, parsing the reply as
        // TokenResponse.
        service.saveRecord(idToken, record, next);
    }
}
