// Stands in for the platform's enrolled phone factor.
package vendor.cloud.platform.auth;

public final class PhoneFactorInfo {
    public String factorId;
    public String phoneNumber;
}
