package p2;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad service's task that initialises on its second background executor.
 */
public class s2_2 extends r2_2 {
    public s2_2(u2_2 manager, Context context, OnInitializationCompleteListener listener) {
        super(manager, context, listener, 1);
    }
}
