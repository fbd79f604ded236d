package com.google.android.gms.internal.ads;

import java.util.WeakHashMap;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (a receiver fan-out); nothing in the app creates that role. */
public class LocalBroadcastRegistry {
    public WeakHashMap receivers = new WeakHashMap();
}
