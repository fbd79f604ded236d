package f1;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' ad request parcel, made from a request by {@link #a} and sent
 * through the loader's service (C_2).
 */
public final class X0 {
    private X0() {
    }

    public static X0 a(Context context, y0_2 request) {
        return new X0();
    }
}
