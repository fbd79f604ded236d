package adloader;

import android.content.Context;

import ads.AdLoader;

import com.google.android.gms.ads.AdListener;

import Y0.b_2;

/**
 * Stand-in for Google Mobile Ads' AdLoader.Builder as SettingsActivity names it (Y0.b_2 under
 * other member names).
 */
public final class NativeLoaderBuilder {
    private final b_2 builder;

    public NativeLoaderBuilder(Context context, String adUnitId) {
        this.builder = new b_2(context, adUnitId);
    }

    /** forNativeAd. */
    public void setLoadedListener(AdLoader listener) {
        builder.b(listener);
    }

    /** withAdListener. */
    public void setAdListener(AdListener listener) {
        builder.c(listener);
    }

    public NativeLoader build() {
        return new NativeLoader(builder.a());
    }
}
