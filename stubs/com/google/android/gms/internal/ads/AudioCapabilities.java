package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (audio capabilities); nothing in the app creates that role. */
public final class AudioCapabilities {
    public static Object fromIntent(Context context, Intent intent, PlayerAudioAttributes attributes, RoutedAudioDevice device) {
        return null;
    }
}
