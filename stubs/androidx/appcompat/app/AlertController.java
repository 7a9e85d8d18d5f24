package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

/**
 * Small replacement for a library class: it holds the parameters of an alert dialog that its
 * builder (AlertDialog.Builder) gathers.
 */
public class AlertController {

    public static class AlertParams {
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
        public View mView;
    }
}
