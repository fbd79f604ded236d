package com.google.android.play.core.appupdate;

import com.google.android.play.core.appupdate.internal.AppUpdateComponent;

/**
 * Stand-in for Play Core's AppUpdateManagerFactory, as MainActivity inlines it: the component,
 * which MainActivity builds once.
 */
public final class AppUpdateManagerFactory {
    public static AppUpdateComponent component;

    private AppUpdateManagerFactory() {
    }
}
