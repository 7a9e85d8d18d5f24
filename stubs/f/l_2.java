package f;

/**
 * Small replacement for a library class: the app-wide night mode, which the activity bases
 * (m_2) apply when they are made.
 */
public final class l_2 {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    /** -1 follows the system. */
    static int mode = -1;

    public static void z(int nightMode) {
        mode = nightMode;
    }
}
