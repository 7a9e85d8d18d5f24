package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad service's init status.
 */
public class InitializationStatus {
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
