package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.AdLoaderService;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google Mobile Ads' AdLoader for native ads, as the About, Settings and Network
 * screens' inlined loadAd use it: its context and its service, which takes the requests.
 */
public final class AdLoader {
    public final Context context;
    public final AdLoaderService service;

    AdLoader(Context context, AdLoaderService service) {
        this.context = context;
        this.service = service;
    }

    /** Stand-in for AdLoader.Builder. */
    public static final class Builder {
        private final Context context;
        private AdListener adListener;

        /**
         * The ad unit id is dropped here; the real builder sends requests for it.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        /** A native ad never loads, so this listener is never called. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        /** Told when a load fails, which every load does. */
        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, new AdLoaderService(adListener));
        }
    }
}
