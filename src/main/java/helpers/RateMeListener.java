package helpers;

import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.renvenor.prononce.MainActivity;

/**
 * Opens the app's page in the market, or on the web when no app takes the market link; rating is
 * not asked again.
 */
public class RateMeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Uri marketLink;
    public final Uri appLink;

    public RateMeListener(MainActivity activity, Uri marketLink, Uri appLink) {
        this.activity = activity;
        this.marketLink = marketLink;
        this.appLink = appLink;
    }

    @Override
    public void onClick(View view) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("RATE_SESSION", -1).apply();
        GoogleAppListener.openStore(activity, marketLink, appLink);
    }
}
