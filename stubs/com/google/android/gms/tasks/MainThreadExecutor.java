package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' main-thread executor (TaskExecutors.MAIN_THREAD): runs each task on
 * the main thread.
 */
public final class MainThreadExecutor implements Executor {
    MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
