package w3;

import android.util.Log;

/**
 * Stand-in for the billing client's log, written to the framework's log.
 */
public class a_2 {
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
