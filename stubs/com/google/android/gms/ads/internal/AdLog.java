package com.google.android.gms.ads.internal;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' logger: {@link #error} logs an error.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
