package f;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Small replacement for a library class: an activity base, on the framework's Activity, whose
 * toolbar becomes the action bar. It applies the app's night mode (l_2) and is made again when
 * that mode has changed since it was made.
 */
public class m_2 extends Activity {
    private int nightMode;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        nightMode = l_2.mode;
        if (nightMode == l_2.MODE_NIGHT_NO || nightMode == l_2.MODE_NIGHT_YES) {
            Configuration config = new Configuration();
            config.uiMode = nightMode == l_2.MODE_NIGHT_YES
                    ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(config);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nightMode != l_2.mode) {
            getWindow().getDecorView().post(this::recreate);
        }
    }

    public void s(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar l() {
        return new ActionBar(getActionBar());
    }
}
