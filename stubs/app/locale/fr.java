package app.locale;

import android.content.Context;

/**
 * Stand-in for the ad service's flags: p8, whether it may initialise on a background thread.
 */
public class fr {
    public static final fr p8 = new fr(false);

    public final Object value;

    fr(Object value) {
        this.value = value;
    }

    /** loads the flags; the stand-in's are fixed */
    public static void c(Context context) {
    }
}
