package com.google.android.gms.tasks;

import java.util.ArrayDeque;

/**
 * Stand-in for a Play services task, as MainActivity drives it inlined:
 * {@code listenerQueue.add(listener)} queues a success listener and {@link #flushListeners()}
 * hands the result to the queued listeners, each once. The stand-in's tasks have succeeded from
 * the start.
 */
public final class Task<TResult> {
    public final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public void flushListeners() {
        OnSuccessCompletionListener<TResult> listener;
        while ((listener = listenerQueue.poll()) != null) {
            listener.onComplete(result);
        }
    }

    /** The task's queue of listeners. */
    public static final class ListenerQueue<TResult> {
        private final ArrayDeque<OnSuccessCompletionListener<TResult>> queue = new ArrayDeque<>();

        public synchronized void add(OnSuccessCompletionListener<TResult> listener) {
            queue.add(listener);
        }

        synchronized OnSuccessCompletionListener<TResult> poll() {
            return queue.poll();
        }
    }
}
