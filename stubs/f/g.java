package f;

import android.content.DialogInterface;
import android.view.View;

/**
 * Small replacement for a library class: the parameters of an alert dialog that its builder
 * (androidx.appcompat.app.d_2.a_2) gathers.
 */
public class g {
    /** icon id */
    public int c;
    /** title */
    public CharSequence e;
    /** message */
    public CharSequence g;
    /** positive button text and listener */
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    /** negative button text and listener */
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public boolean l = true;
    /** custom view */
    public View q;
}
