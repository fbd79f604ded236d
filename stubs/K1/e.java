package K1;

import android.content.Context;

import F2.a_2;

/**
 * Stand-in for the User Messaging Platform's ConsentDebugSettings.Builder, as MainActivity uses
 * it ({@code new e(context, 6).h()} = build). No debug settings are set.
 */
public final class e {
    public e(Context context, int kind) {
    }

    /** build. */
    public a_2 h() {
        return new a_2();
    }
}
