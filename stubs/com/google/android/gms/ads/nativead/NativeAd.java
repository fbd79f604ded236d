package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for Google Mobile Ads' NativeAd, the screens' native ad, which is destroyed when
 * replaced. The stand-in loaders never fill, so nothing creates one; these are the assets the app
 * reads from it.
 */
public abstract class NativeAd {
    public abstract void destroy();

    /** The icon, or null. */
    public abstract Image getIcon();

    /** The body text, or null. */
    public abstract String getBody();

    public abstract String getHeadline();

    /** The advertiser, or null. */
    public abstract String getAdvertiser();

    /** The call to action, or null. */
    public abstract String getCallToAction();

    public abstract MediaContent getMediaContent();

    /** The price, or null. */
    public abstract String getPrice();

    /** The star rating, or null. */
    public abstract Double getStarRating();

    /** The store, or null. */
    public abstract String getStore();

    /** Stand-in for NativeAd.Image, a native ad's icon. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /**
     * Stand-in for NativeAd.OnNativeAdLoadedListener, which AppPrefs implements for the screens'
     * native ads. The stand-in loaders never fill, so it is never called.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
