/*
 * Tests premium mode through the billing client's static purchases list, which is cleared after
 * each test so a bought premium does not carry over. Unpaid, the banner and the premium drawer
 * item show; paid, both are gone and PREM_MODE is true. Buying is refused, and destroying the
 * screen ends the billing connection. premiumMode defaults to true, so a missing preference fails
 * the unpaid checks.
 */
package com.renvenor.prononce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import p2.u2_2;
import tools.BillingHelper;

public class PremiumTest extends AppTest {

    @After
    public void unpaid() {
        b_2.purchases.clear();
    }

    boolean premiumMode() {
        return PreferenceManager.getDefaultSharedPreferences(main).getBoolean("PREM_MODE", true);
    }

    @Test
    public void unpaidTheBannerShowsAndPremiumIsOffered() {
        start();
        assertTrue(u2_2.b().d);
        TextView banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        assertFalse(premiumMode());
        assertTrue(openDrawer().contains(main.getString(R.string.nav_premium)));
        // Starting unpaid logs a select_content event under the analytics log tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("select_content")));
    }

    @Test
    public void paidThereIsNoBannerAndNoPremiumItem() {
        // The purchase has to be present before start, because BillingHelper queries purchases
        // when it is built.
        b_2.purchases.add(BillingHelper.PREMIUM);
        start();
        assertTrue(premiumMode());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertFalse(openDrawer().contains(main.getString(R.string.nav_premium)));
    }

    @Test
    public void buyingPremiumIsRefused() {
        start();
        pick(R.id.nav_premium);
        assertEquals(main.getString(R.string.premium_refused), shadowOf(latestDialog()).getMessage().toString());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(latestDialog().isShowing());
        // After the refusal is dismissed, premium stays off.
        assertFalse(premiumMode());
    }

    @Test
    public void onDestroyEndsTheBillingConnection() {
        start();
        b_2 client = (b_2) main.billingHelper.client;
        // The client's a goes from 2 to 3 and q is cleared only across the destroy step, so
        // onDestroy is what ends the connection.
        assertEquals(2, client.a);
        controller.pause().stop().destroy();
        assertEquals(3, client.a);
        assertNull(client.q);
    }
}
