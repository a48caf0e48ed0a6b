package b.x;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {
    /**
     * Shows a WordPress date such as 2024-05-01T18:30:00 as 01/05/2024 18:30; text in another
     * form is shown as it is.
     */
    public static String format(String date) {
        try {
            // New formats each call, as SimpleDateFormat is not thread-safe; text after the
            // seconds, such as a zone, is ignored.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
