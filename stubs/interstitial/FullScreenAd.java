package interstitial;

import android.app.Activity;
import android.content.Context;

import adloader.LoadRequest;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import k1.a_2;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd as SettingsActivity names it (k1.a_2 under
 * another name). A load never fills: it reports a no-fill failure to its callback on the main
 * thread.
 */
public abstract class FullScreenAd extends a_2 {
    public static void load(Context context, String adUnitId, LoadRequest request,
            InterstitialAdLoadCallback callback) {
        a(context, adUnitId, request, callback);
    }

    public void show(Activity activity) {
        c(activity);
    }
}
