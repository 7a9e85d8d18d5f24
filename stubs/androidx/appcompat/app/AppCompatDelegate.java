package androidx.appcompat.app;

/**
 * Small replacement for a library class: the app-wide night mode, which the activity base
 * (AppCompatActivity) applies when it is made.
 */
public final class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    static int defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;

    public static void setDefaultNightMode(int nightMode) {
        defaultNightMode = nightMode;
    }
}
