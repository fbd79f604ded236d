package U1;

import java.util.ArrayDeque;

/**
 * Stand-in for a Play services task, as MainActivity drives it inlined: {@code b.g(listener)}
 * queues a success listener and {@link #i()} hands the result to the queued listeners, each once.
 * The stand-in's tasks have succeeded from the start.
 */
public final class o_2<TResult> {
    public final Listeners<TResult> b = new Listeners<>();
    private final TResult result;

    public o_2(TResult result) {
        this.result = result;
    }

    public void i() {
        j_2<TResult> listener;
        while ((listener = b.poll()) != null) {
            listener.a(result);
        }
    }

    /** The task's queue of listeners. */
    public static final class Listeners<TResult> {
        private final ArrayDeque<j_2<TResult>> queue = new ArrayDeque<>();

        public synchronized void g(j_2<TResult> listener) {
            queue.add(listener);
        }

        synchronized j_2<TResult> poll() {
            return queue.poll();
        }
    }
}
