// Stands in for the platform's phone credential: a verification id and the SMS code.
package vendor.cloud.platform.auth;

public final class PhoneCredential {
    public String verificationId;
    public String code;
}
