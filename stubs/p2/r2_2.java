package p2;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad service's task that initialises on a background thread.
 */
public class r2_2 implements Runnable {
    private final u2_2 manager;
    private final Context context;

    public r2_2(u2_2 manager, Context context, OnInitializationCompleteListener listener, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
