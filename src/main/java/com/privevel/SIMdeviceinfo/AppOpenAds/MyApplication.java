package com.privevel.SIMdeviceinfo.AppOpenAds;

import adsmanager.AppOpenAdManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcallbacks.EmptyShowAdCompleteListener;

/**
 * Watches activity starts so an app-open ad has a foreground activity to appear on.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * AppOpenAdManager
     */
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager(this);
    }


    /**
     * Drops the cached app-open ad and clears isShowingAd, so onActivityStarted resumes tracking
     * the current activity.
     */
    public final void stopAd() {
        Log.e("MyApplication", "stopAd ");
        this.appOpenAdManager.appOpenAd = null;
        this.appOpenAdManager.isShowingAd = false;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onResume(LifecycleOwner owner) {

    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Uses the last activity started while no ad was showing. It is null until an activity has
        // started.
        appOpenAdManager.showAdIfAvailable(currentActivity, new EmptyShowAdCompleteListener());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Nothing clears currentActivity on stop or destroy, so it keeps the last activity that
        // was set.
        if(!appOpenAdManager.isShowingAd) currentActivity = activity;
        // An ad activity is started when an ad is showing, which could be AdActivity class from Google
        // SDK or another activity class implemented by a third party mediation partner. Updating the
        // currentActivity only when an ad is not showing will ensure it is not an ad activity, but the
        // one where the ad is shown.
    }

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
