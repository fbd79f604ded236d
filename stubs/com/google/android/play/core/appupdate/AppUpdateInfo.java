package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo, the result of an in-app update check
 * (AppUpdateManager.getAppUpdateInfo()).
 */
public final class AppUpdateInfo {
    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    /** One of UpdateAvailability's values. */
    public int updateAvailability() {
        return updateAvailability;
    }
}
