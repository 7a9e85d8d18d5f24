/*
 * Button listener that writes RATE_TIME and closes its dialog.
 */
package helpers;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvenor.prononce.MainActivity;

/**
 * Rating is asked again a rateTimeUnit later; closes the dialog.
 */
public class RateLaterListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public RateLaterListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // RATE_TIME is now plus rateTimeUnit; e.g. a click at 1,000 ms stores 86,401,000 ms. apply
        // writes asynchronously, so the dialog closes at once.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("RATE_TIME", System.currentTimeMillis() + AppConfig.rateTimeUnit).apply();
        dialog.dismiss();
    }
}
