// Stands in for the services' log helper: a tag and a prefix for every message.
package vendor.cloud.mobile.services.common.logging;

import java.util.Locale;

public final class LogHelper {
    public final String tag;
    final String prefix;

    public LogHelper(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public String format(String message, Object... args) {
        return prefix + String.format(Locale.US, message, args);
    }
}
