package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener, the listener of a native ad loader. The stand-in
 * loaders never fill, so the only event is a failed load, told on the main thread.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
