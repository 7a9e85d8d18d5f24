package androidx.appcompat.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import f.g;

/**
 * Small replacement for a library class: an alert dialog, the framework's AlertDialog, made by
 * its builder a_2 from the parameters f.g; one made for an activity belongs to it.
 */
public class d_2 extends AlertDialog {

    public d_2(Context context, g params) {
        super(context);
        if (context instanceof Activity) setOwnerActivity((Activity) context);
        if (params.c != 0) setIcon(params.c);
        setTitle(params.e);
        setMessage(params.g);
        if (params.q != null) setView(params.q);
        if (params.h != null) setButton(BUTTON_POSITIVE, params.h, params.i);
        if (params.j != null) setButton(BUTTON_NEGATIVE, params.j, params.k);
        setCancelable(params.l);
    }

    public static class a_2 {
        public final g a = new g();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** title */
        public a_2 g(int titleId) {
            a.e = context.getText(titleId);
            return this;
        }

        /** message */
        public a_2 b(int messageId) {
            a.g = context.getText(messageId);
            return this;
        }

        /** positive button */
        public a_2 e(int textId, DialogInterface.OnClickListener listener) {
            a.h = context.getText(textId);
            a.i = listener;
            return this;
        }

        /** negative button */
        public a_2 c(int textId, DialogInterface.OnClickListener listener) {
            a.j = context.getText(textId);
            a.k = listener;
            return this;
        }

        /** create */
        public d_2 a() {
            return new d_2(context, a);
        }

        /** create and show */
        public d_2 h() {
            d_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
