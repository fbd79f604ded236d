package adsmanager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.delegate.AppPrefs;
import app.delegate.OnShowAdCompleteListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.R;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads an app-open ad and shows it over the activity the app comes back to. At most one ad is
 * held at a time.
 */
public final class AppOpenAdManager {
    private static final String TAG = "AppOpenAdManager";

    public final MyApplication application;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    public void loadAd(Context context) {
        // No second request while one is in flight or an ad is held, so at most one ad exists at a
        // time.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, context.getString(R.string.AppOpen_Ad_ID), new AdRequest(new AppPrefs(28)),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        // Only the flag is cleared; the next showAdIfAvailable with an activity
                        // tries to load again.
                        isLoadingAd = false;
                        Log.d(TAG, "App-open ad failed to load: " + error.getMessage());
                    }
                });
    }

    /**
     * Shows the held ad over the activity, or tells the listener at once that none was shown and
     * loads one for the next time. A null activity (none started yet) shows nothing.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        // While an ad is on screen a second call is dropped, and its listener is never told.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null || activity == null) {
            listener.onShowAdComplete();
            if (activity != null) {
                loadAd(activity);
            }
            return;
        }
        // The callback is set before show so that both dismissal and a failure to show reach it.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is used once: it is dropped before the listener runs, and a fresh one is
                // loaded for the next time.
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(activity);
            }
        });
        // Set before show so that a call arriving while the ad opens returns at the top.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
