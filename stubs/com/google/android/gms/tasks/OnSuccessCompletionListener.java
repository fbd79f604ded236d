package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' queued success listener: the listener and the executor it runs on.
 */
public final class OnSuccessCompletionListener<TResult> {
    private final Executor executor;
    private final OnSuccessListener<? super TResult> listener;

    public OnSuccessCompletionListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the task's result to the listener on its executor. */
    void onComplete(TResult result) {
        executor.execute(() -> listener.onSuccess(result));
    }
}
