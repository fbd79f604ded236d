package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' internal flags, as the inlined AdLoader.loadAd of About and
 * Network reads them: {@link #T9} (read through f1.r_2) says whether a native ad request goes to
 * the background executor. It is off, so the request is sent inline.
 */
public final class R7 {
    public static final R7 T9 = new R7(Boolean.FALSE);

    /** The flag's value. */
    public final Object b;

    private R7(Object value) {
        this.b = value;
    }

    /** Loads the flags for the context; the stand-in's flags are fixed, so there is nothing to load. */
    public static void a(Context context) {
    }
}
