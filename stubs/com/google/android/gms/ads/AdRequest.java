package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest, built from the request builder (AppPrefs type 28,
 * which holds the AdExtras). The stand-in loads never fill, so the request carries nothing they
 * read.
 */
public class AdRequest {
    public AdRequest(Object builder) {
    }
}
