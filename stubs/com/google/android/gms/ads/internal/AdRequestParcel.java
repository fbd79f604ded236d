package com.google.android.gms.ads.internal;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' ad request parcel, made from a request by {@link #create} and
 * sent through the loader's service (AdLoaderService).
 */
public final class AdRequestParcel {
    private AdRequestParcel() {
    }

    public static AdRequestParcel create(Context context, AdRequestParams request) {
        return new AdRequestParcel();
    }
}
