package sim.contacts.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of the native ad loaders of the About (mode 0), Settings (mode 1) and Network
 * (mode 2) screens: logs a failed load under the screen's name. The ad card stays hidden.
 */
public final class NativeAdListener extends AdListener {
    public final int mode;

    public NativeAdListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Any mode other than 0 or 1 is logged under the Network screen's name, so a new screen
        // needs its own branch here.
        String screen = mode == 0 ? "AboutActivity" : mode == 1 ? "SettingsActivity" : "NetworkActivity";
        Log.e(screen, "Native ad failed to load (" + error.getCode() + "): " + error.getMessage());
    }
}
