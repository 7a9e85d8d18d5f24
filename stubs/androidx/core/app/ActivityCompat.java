package androidx.core.app;

import android.app.Activity;
import android.os.Build;

/**
 * Small replacement for a library class: run-time permissions, over the framework's Activity.
 */
public class ActivityCompat {

    /** Asks for the permissions; below API 23 they were granted at install. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) activity.requestPermissions(permissions, requestCode);
    }

    /** Whether to show the reason for asking for the permission. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
