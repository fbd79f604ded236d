package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's UpdateAvailability (not served here): the answers of an update check.
 */
public final class UpdateAvailability {
    /**
     * Play Core has these same values and also defines UNKNOWN as 0 and
     * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS as 3, which this stub lacks.
     */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
