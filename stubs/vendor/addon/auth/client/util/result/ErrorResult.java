// Stands in for the add-on's failed result.
package vendor.addon.auth.client.util.result;

public final class ErrorResult {
    public final Exception exception;

    ErrorResult(Exception exception) {
        this.exception = exception;
    }

    public static ErrorResult fromException(Exception exception) {
        return new ErrorResult(exception);
    }
}
