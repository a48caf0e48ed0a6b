// Stands in for the platform's listener of auth results.
package vendor.cloud.platform.auth.callbacks;

public interface AuthResultListener {
}
