package Y0;

import android.content.Context;

import f1.C_2;

/**
 * Stand-in for Google Mobile Ads' AdLoader, as About's and Network's inlined loadAd use it: its
 * context {@code a} and its service {@code b}, which takes the requests.
 */
public final class c_2 {
    public final Context a;
    public final C_2 b;

    public c_2(Context context, C_2 service) {
        this.a = context;
        this.b = service;
    }
}
