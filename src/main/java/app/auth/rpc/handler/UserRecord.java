/*
 * Account fields for one update. UpdateListener sets only name and photo, and UserTokenListener
 * sets only tokenRequested.
 */
package app.auth.rpc.handler;

public final class UserRecord {
    public String idToken;
    public String email;
    public String password;
    public String displayName;
    public String photoUrl;
    public String oobCode;
    public String[] deleteProvider;
    public boolean tokenRequested;
}
