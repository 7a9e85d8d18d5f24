package app.locale;

import android.util.Log;

/**
 * Stand-in for the ad service's log, written to the framework's log.
 */
public class ba0 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
