package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad service's init listener: told the status when initialising has finished.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
