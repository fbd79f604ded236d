package U1;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' queued success listener: the listener and the executor it runs on.
 */
public final class j_2<TResult> {
    private final Executor executor;
    private final OnSuccessListener<? super TResult> listener;

    public j_2(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the task's result to the listener on its executor. */
    void a(TResult result) {
        executor.execute(() -> listener.onSuccess(result));
    }
}
