package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request and its Builder.
 */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
