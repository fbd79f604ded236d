package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for the User Messaging Platform's ConsentDebugSettings: none are set.
 */
public final class ConsentDebugSettings {
    /** Stand-in for ConsentDebugSettings.Builder. No debug settings are set. */
    public static final class Builder {
        /**
         * Both arguments are ignored here. The UMP builder also offers setDebugGeography and
         * addTestDeviceHashedId, which this stub lacks.
         */
        public Builder(Context context, int kind) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
