package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdLoadCallback, the base of the interstitial and app-open load
 * callbacks. The stand-in loads never fill: they call {@link #onAdFailedToLoad} on the main
 * thread, never {@link #onAdLoaded}.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
