package com.google.android.gms.internal.ads;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver; nothing in the app creates that role. */
public interface StateListener {
    void onStateChanged(int state);
}
