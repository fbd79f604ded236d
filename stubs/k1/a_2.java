package k1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import Y0.d_2;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: {@code a} = load, {@code c} = show. A load never
 * fills: it reports a no-fill failure to its callback on the main thread, so no interstitial ever
 * exists to be shown.
 */
public abstract class a_2 {
    public static void a(Context context, String adUnitId, d_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void c(Activity activity);
}
