package tools;

import android.app.Activity;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

/**
 * Starts the billing client, asks which purchases are owned and tells the listener whether
 * premium is among them. Buying premium goes through it too.
 */
public class BillingHelper {
    public static final String PREMIUM = "premium";

    public a_2 client;
    public final Activity activity;
    public final BillingListener listener;

    public BillingHelper(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        client = new b_2(activity);
        client.startConnection();
        if (client.b()) {
            listener.setPremiumMode(client.queryPurchases().contains(PREMIUM));
        }
    }

    /**
     * Returns whether premium was bought; the listener is then told so.
     */
    public boolean buyPremium() {
        if (!client.b() || client.launchBillingFlow(activity, PREMIUM) != 0) {
            return false;
        }
        listener.setPremiumMode(true);
        return true;
    }
}
