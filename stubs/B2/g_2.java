package B2;

import android.content.Context;

/**
 * Stand-in for Play Core's in-app update module, built from a context; {@code a_4()} provides the
 * AppUpdateManager (e).
 */
public final class g_2 {
    private e manager;

    public g_2(Context context, boolean flag) {
    }

    public synchronized e a_4() {
        if (manager == null) {
            manager = new e();
        }
        return manager;
    }
}
