package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads internal flag, as the inlined AdLoader.loadAd of About and
 * Network reads it ({@code o8.c.t()}): the other half of the background-loading check. Off.
 */
public final class o8 {
    public static final o8 c = new o8();

    private o8() {
    }

    /** The flag's value. */
    public Object t() {
        return Boolean.FALSE;
    }
}
