package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an audio track's release); nothing in the app creates that role. */
public final class AudioTrackReleaser {
    public static final Object LOCK = new Object();
    public static int pendingReleases;
    public static ExecutorService releaseExecutor;
}
