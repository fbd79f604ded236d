package com.google.android.gms.ads.internal;

/**
 * Stand-in for Google Mobile Ads' SDK core, as MainActivity's inlined MobileAds.getVersion reaches
 * it ({@code MobileAdsCore.getInstance()}).
 */
public final class MobileAdsCore {
    private static final MobileAdsCore INSTANCE = new MobileAdsCore();

    private MobileAdsCore() {
    }

    public static MobileAdsCore getInstance() {
        return INSTANCE;
    }
}
