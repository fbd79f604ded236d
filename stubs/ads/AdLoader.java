package ads;

import com.google.android.gms.internal.ads.Xb;

/**
 * Stand-in for Google Mobile Ads' NativeAd.OnNativeAdLoadedListener, which AppPrefs implements
 * for the screens' native ads. The stand-in loaders never fill, so it is never called.
 */
public interface AdLoader {
    void onAdLoaded(Xb ad);
}
