package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import g2.k_2;

/**
 * Stand-in for the billing service's client: there is no store service here, so it connects
 * without one and answers unpaid. It owns the products in purchases, which nothing in the app
 * fills, and refuses every purchase. The fields are what MainActivity.onDestroy reads to end the
 * connection: a the state (0 disconnected, 2 connected, 3 closed), d the purchase updates
 * receiver, e the Context, f the bound service (none), g the service connection, q its executor.
 */
public class b_2 extends a_2 {
    public static final int BILLING_UNAVAILABLE = 3;
    /** the store's record of the products bought */
    public static final Set<String> purchases = new HashSet<>();

    public int a;
    public final Receiver d = new Receiver();
    public final Context e;
    public Object f;
    public k_2 g;
    public ExecutorService q;

    public b_2(Context context) {
        e = context;
    }

    @Override
    public void startConnection() {
        g = new k_2();
        q = Executors.newSingleThreadExecutor();
        a = 2;
        w3.a_2.e("BillingClient", "Connected, with no billing service.");
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    @Override
    public List<String> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    @Override
    public int launchBillingFlow(Activity activity, String productId) {
        w3.a_2.f("BillingClient", "No billing service: " + productId + " can not be bought.");
        return BILLING_UNAVAILABLE;
    }

    /** The purchase updates receiver; a() detaches it. The stand-in receives nothing. */
    public static class Receiver {
        public void a() {
        }
    }
}
