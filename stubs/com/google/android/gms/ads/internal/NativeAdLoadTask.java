package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

/**
 * Stand-in for Google Mobile Ads' native ad loader's load runnable, which About and Network hand
 * to the background executor (AdsExecutors.BACKGROUND): it sends the request through the loader's
 * service, and a RemoteException is only logged.
 */
public final class NativeAdLoadTask implements Runnable {
    private final AdLoader adLoader;
    private final AdRequestParams adRequest;

    public NativeAdLoadTask(AdLoader adLoader, int kind, AdRequestParams adRequest) {
        this.adLoader = adLoader;
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        try {
            adLoader.service.loadAd(AdRequestParcel.create(adLoader.context, adRequest));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
