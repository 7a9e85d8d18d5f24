package com.android.billingclient.api;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for the billing service's client: b() says whether it is ready.
 */
public abstract class a_2 {
    public abstract void startConnection();

    public abstract boolean b();

    /** the products that are owned */
    public abstract List<String> queryPurchases();

    /** buys the product; gives the service's response code, 0 when it is bought */
    public abstract int launchBillingFlow(Activity activity, String productId);
}
