package O1;

import android.os.Build;
import android.view.Window;

/**
 * Small replacement for a library class: whether a window's content fits inside the system bars.
 */
public class h_2 {
    public static void A(Window window, boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) window.setDecorFitsSystemWindows(fitsSystemWindows);
    }
}
