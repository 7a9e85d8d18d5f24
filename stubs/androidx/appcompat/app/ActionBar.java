package androidx.appcompat.app;

/**
 * Small replacement for a library class: the action bar that
 * AppCompatActivity.getSupportActionBar() gives, over the framework's action bar.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
