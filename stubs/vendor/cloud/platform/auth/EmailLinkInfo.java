// Stands in for the platform's e-mail action settings.
package vendor.cloud.platform.auth;

public final class EmailLinkInfo {
    public int requestType;
}
