package com.google.android.play.core.appupdate.internal;

/**
 * Stand-in for Play Core's in-app update component: the provider of the AppUpdateManager.
 */
public final class AppUpdateComponent {
    public final AppUpdateManagerProvider managerProvider;

    public AppUpdateComponent(AppUpdateManagerProvider managerProvider) {
        this.managerProvider = managerProvider;
    }
}
