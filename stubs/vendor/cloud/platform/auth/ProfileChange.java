// Stands in for the platform's profile change request.
package vendor.cloud.platform.auth;

public final class ProfileChange {
    public String displayName;
    public String photoUrl;
}
