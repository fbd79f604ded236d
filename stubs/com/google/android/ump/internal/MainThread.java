package com.google.android.ump.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's main-thread utility: {@link #handler} posts to the
 * main thread, {@link #check()} checks that the caller is on it.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
