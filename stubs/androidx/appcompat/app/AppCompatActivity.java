package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.widget.Toolbar;

/**
 * Small replacement for a library class: an activity base, on the framework's Activity, whose
 * toolbar becomes the action bar. It applies the app's night mode (AppCompatDelegate) and is made
 * again when that mode has changed since it was made.
 */
public class AppCompatActivity extends Activity {
    private int nightMode;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        nightMode = AppCompatDelegate.defaultNightMode;
        if (nightMode == AppCompatDelegate.MODE_NIGHT_NO || nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            Configuration config = new Configuration();
            config.uiMode = nightMode == AppCompatDelegate.MODE_NIGHT_YES
                    ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(config);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nightMode != AppCompatDelegate.defaultNightMode) {
            getWindow().getDecorView().post(this::recreate);
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
