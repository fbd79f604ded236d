package Y0;

import android.content.Context;

import ads.AdLoader;

import com.google.android.gms.ads.AdListener;

import f1.C_2;

/**
 * Stand-in for Google Mobile Ads' AdLoader.Builder for native ads, as About and Network use it:
 * {@code b} = forNativeAd, {@code c} = withAdListener, {@code a} = build.
 */
public final class b_2 {
    private final Context context;
    private AdListener adListener;

    public b_2(Context context, String adUnitId) {
        this.context = context;
    }

    /** forNativeAd: a native ad never loads, so this listener is never called. */
    public b_2 b(AdLoader listener) {
        return this;
    }

    /** withAdListener: told when a load fails, which every load does. */
    public b_2 c(AdListener listener) {
        this.adListener = listener;
        return this;
    }

    /** build. */
    public c_2 a() {
        return new c_2(context, new C_2(adListener));
    }
}
