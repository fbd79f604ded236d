package com.google.android.gms.internal.ads;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (audio capabilities); nothing in the app creates that role. */
public class RoutedAudioDevice {
}
