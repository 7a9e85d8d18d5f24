package c0;

import android.content.Context;
import android.os.Process;

/**
 * Small replacement for a library class: a permission's grant state, from the framework.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
