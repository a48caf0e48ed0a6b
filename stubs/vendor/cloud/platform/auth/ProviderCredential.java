// Stands in for the platform's identity provider credential.
package vendor.cloud.platform.auth;

public final class ProviderCredential {
    public String providerId;
    public String accessToken;
    public boolean usesToken;
    public String tokenKey;
}
