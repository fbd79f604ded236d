package com.google.android.gms.ads.internal;

/**
 * Stand-in for a Google Mobile Ads internal flag, as the inlined AdLoader.loadAd of About and
 * Network reads it: the other half of the background-loading check. Off.
 */
public final class BackgroundLoadSwitch {
    public static final BackgroundLoadSwitch INSTANCE = new BackgroundLoadSwitch();

    private BackgroundLoadSwitch() {
    }

    public Object value() {
        return Boolean.FALSE;
    }
}
