package j1;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' logger: {@code e} logs an error.
 */
public final class g_2 {
    private g_2() {
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
