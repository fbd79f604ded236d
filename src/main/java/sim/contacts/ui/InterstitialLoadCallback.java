package sim.contacts.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.privevel.SIMdeviceinfo.AboutActivity;
import com.privevel.SIMdeviceinfo.SettingsActivity;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

/**
 * Interstitial load callback of the About (mode 0), Settings (mode 1) and Network (mode 2)
 * screens: keeps the loaded ad in the screen's interstitialAd, which the screen shows when it is
 * left, and clears it when the load fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private static final String TAG = "InterstitialLoadCallback";

    public final Activity activity;
    public final int mode;

    public InterstitialLoadCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        setInterstitial(ad);
        Log.i(TAG, "Interstitial ad loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        setInterstitial(null);
        Log.i(TAG, "Interstitial ad failed to load: " + error.getMessage());
    }

    private void setInterstitial(InterstitialAd ad) {
        switch (mode) {
            case 0:
                ((AboutActivity) activity).interstitialAd = ad;
                return;
            case 1:
                ((SettingsActivity) activity).interstitialAd = ad;
                return;
            default:
                ((NetworkActivity) activity).interstitialAd = ad;
        }
    }
}
