package com.google.android.gms.ads.internal;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' internal flags, as the inlined AdLoader.loadAd of About and
 * Network reads them: {@link #LOAD_NATIVE_IN_BACKGROUND} (read through FlagReader) says whether a
 * native ad request goes to the background executor. It is off, so the request is sent inline.
 */
public final class AdsFlag {
    public static final AdsFlag LOAD_NATIVE_IN_BACKGROUND = new AdsFlag(Boolean.FALSE);

    public final Object value;

    private AdsFlag(Object value) {
        this.value = value;
    }

    /** Loads the flags for the context; the stand-in's flags are fixed, so there is nothing to load. */
    public static void load(Context context) {
    }
}
