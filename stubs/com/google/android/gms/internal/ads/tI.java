package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an audio track's release); nothing in the app creates that role. */
public final class tI {
    public static final Object Z = new Object();
    public static int b0;
    public static ExecutorService a0;
}
