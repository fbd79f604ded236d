package N1;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's main-thread utility: {@link #a} posts to the main
 * thread, {@link #a()} checks that the caller is on it.
 */
public final class F_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private F_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
