package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small replacement for a library class: the toolbar view, the framework's Toolbar.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
