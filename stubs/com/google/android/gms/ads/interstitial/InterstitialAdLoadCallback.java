package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

import k1.a_2;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback; the interstitial ad is k1.a_2.
 * The stand-in interstitials never load: only onAdFailedToLoad is called.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<a_2> {
}
