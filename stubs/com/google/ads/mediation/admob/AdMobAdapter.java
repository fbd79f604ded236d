package com.google.ads.mediation.admob;

/**
 * Stand-in for Google Mobile Ads' AdMobAdapter. Only its class is used: its name keys the
 * network extras of an ad request (AppPrefs.addAdMobExtras).
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
