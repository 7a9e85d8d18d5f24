package Q0;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.d_2;

/**
 * Small replacement for a library class: the lessons screen's alert dialog builder, the same as
 * d_2.a_2 under other names; x holds its parameters.
 */
public class j_2 extends d_2.a_2 {
    public final Object x = a;

    public j_2(Context context) {
        super(context);
    }

    public j_2 m(int titleId) {
        g(titleId);
        return this;
    }

    public j_2 i(int messageId) {
        b(messageId);
        return this;
    }

    public j_2 k(int textId, DialogInterface.OnClickListener listener) {
        e(textId, listener);
        return this;
    }

    public d_2 n() {
        return h();
    }
}
