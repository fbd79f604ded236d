package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' TaskExecutors: {@link #MAIN_THREAD}, the main-thread executor.
 */
public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
