package com.google.android.play.core.appupdate.internal;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Stand-in for Play Core's in-app update module, built from a context; {@link #get()} provides
 * the AppUpdateManager, one per module.
 */
public final class AppUpdateManagerProvider {
    private AppUpdateManager manager;

    public AppUpdateManagerProvider(Context context, boolean flag) {
    }

    public synchronized AppUpdateManager get() {
        if (manager == null) {
            manager = new AppUpdateManager();
        }
        return manager;
    }
}
