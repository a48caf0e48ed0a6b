// Stands in for the support library's precondition checks.
package support.util;

public final class Checks {
    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
