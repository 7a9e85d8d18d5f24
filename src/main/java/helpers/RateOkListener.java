/*
 * Button listener that marks rating as settled in the default preferences and dismisses its
 * dialog.
 */
package helpers;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvenor.prononce.MainActivity;

/**
 * Rating is not asked again; closes the dialog.
 */
public class RateOkListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public RateOkListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // RATE_SESSION set to -1 is the same value RateMeListener writes before opening the store
        // page.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("RATE_SESSION", -1).apply();
        dialog.dismiss();
    }
}
