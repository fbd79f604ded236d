package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' native ad loader service (the AdLoader's service). A request
 * never fills: each one reports a no-fill failure to the loader's AdListener on the main thread,
 * and the native-ad listener is never called.
 */
public final class AdLoaderService {
    private final AdListener adListener;

    public AdLoaderService(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads one ad. */
    public void loadAd(AdRequestParcel request) throws RemoteException {
        reportNoFill();
    }

    /** Loads up to {@code count} ads. */
    public void loadAds(AdRequestParcel request, int count) throws RemoteException {
        reportNoFill();
    }

    private void reportNoFill() {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
