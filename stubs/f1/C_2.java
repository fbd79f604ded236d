package f1;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import request.RequestParcels;

/**
 * Stand-in for Google Mobile Ads' native ad loader service (the AdLoader's {@code b}). A request
 * never fills: each one reports a no-fill failure to the loader's AdListener on the main thread,
 * and the native-ad listener is never called.
 */
public final class C_2 {
    private final AdListener adListener;

    public C_2(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads one ad. */
    public void A1(X0 request) throws RemoteException {
        reportNoFill();
    }

    /** Loads up to {@code count} ads. */
    public void R2(X0 request, int count) throws RemoteException {
        reportNoFill();
    }

    /** R2 under the name SettingsActivity calls it. */
    public void loadAds(RequestParcels request, int count) throws RemoteException {
        reportNoFill();
    }

    private void reportNoFill() {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
