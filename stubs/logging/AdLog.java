package logging;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' logger as SettingsActivity names it (j1.g_2 under another name).
 */
public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
