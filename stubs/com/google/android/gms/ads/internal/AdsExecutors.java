package com.google.android.gms.ads.internal;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Mobile Ads' background executor: each task runs on a new thread.
 */
public final class AdsExecutors {
    public static final Executor BACKGROUND = command -> new Thread(command, "ads-background").start();

    private AdsExecutors() {
    }
}
