/*
 * In the library, AlertDialog extends AppCompatDialog, and its Builder also takes CharSequence
 * texts, items and a neutral button. This stub extends the framework's AlertDialog, and its
 * Builder takes only resource ids for the title, message and two buttons.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Small replacement for a library class: an alert dialog, the framework's AlertDialog, made by
 * its Builder from the parameters AlertController.AlertParams; one made for an activity belongs
 * to it.
 */
public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context, AlertController.AlertParams params) {
        super(context);
        if (context instanceof Activity) setOwnerActivity((Activity) context);
        if (params.mIconId != 0) setIcon(params.mIconId);
        setTitle(params.mTitle);
        setMessage(params.mMessage);
        if (params.mView != null) setView(params.mView);
        if (params.mPositiveButtonText != null) {
            setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
        }
        if (params.mNegativeButtonText != null) {
            setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
        }
        setCancelable(params.mCancelable);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            P.mTitle = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            P.mMessage = context.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = context.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = context.getText(textId);
            P.mNegativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(context, P);
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
