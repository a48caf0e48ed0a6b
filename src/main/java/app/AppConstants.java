package app;

/**
 * Final: it holds constants only, so nothing subclasses it to add more.
 */
public final class AppConstants {
    /**
     * The shared preferences that hold the login token and the settings.
     */
    public static final String PREFS_NAME = "app_prefs";
}
