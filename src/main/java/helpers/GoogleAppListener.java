/*
 * Serves as both a view listener and a dialog button listener. Either click tries the store app's
 * page for SPEECH_APP and falls back to the web page.
 */
package helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvenor.prononce.MainActivity;

/**
 * Opens the store page of the speech recognition app.
 */
public class GoogleAppListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public static final String SPEECH_APP = "com.google.android.googlequicksearchbox";

    public final MainActivity activity;

    public GoogleAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        openStore(activity, Uri.parse("market://details?id=" + SPEECH_APP),
                Uri.parse("https://play.google.com/store/apps/details?id=" + SPEECH_APP));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view is never read, so null is passed to reuse the view handler.
        onClick((View) null);
    }

    /**
     * Opens the market link, or the web link when no app takes the market link.
     */
    public static void openStore(Activity activity, Uri marketLink, Uri webLink) {
        // Only a missing handler for the market link triggers the web link. If the web link also
        // has no handler, that exception reaches the caller.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, marketLink));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, webLink));
        }
    }
}
