package androidx.appcompat.app;

/**
 * Small replacement for a library class: the action bar that f.m_2.l() gives, over the
 * framework's action bar.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the Up arrow. */
    public void E(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
