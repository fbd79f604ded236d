package com.google.android.gms.ads.internal;

/**
 * Stand-in for Google Mobile Ads' ad request internals, built from AdExtras. The stand-in loads
 * never fill, so the request carries nothing they read.
 */
public final class AdRequestParams {
    public AdRequestParams(AdExtras extras) {
    }
}
