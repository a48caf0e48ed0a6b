// Stands in for the platform's auth exception: an error code and message.
package vendor.cloud.platform;

public final class AuthException extends Exception {
    public final int errorCode;

    public AuthException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
