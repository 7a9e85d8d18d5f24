package helpers;

/**
 * Build settings of the app.
 */
public final class AppConfig {
    /**
     * false: speech recognition uses the recognition service of the speech recognition app, which
     * the start looks for.
     */
    public static final boolean defaultRecognizer = false;
    /** Whether a permission error names the speech recognition app's permission. */
    public static final boolean altPermissionMessage = false;
    /** The unit, in ms, that the rating delay counts: a day. */
    public static final long rateTimeUnit = 24L * 60 * 60 * 1000;
}
