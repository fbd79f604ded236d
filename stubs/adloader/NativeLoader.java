package adloader;

import android.content.Context;

import f1.C_2;

import Y0.c_2;

/**
 * Stand-in for Google Mobile Ads' AdLoader as SettingsActivity names it (Y0.c_2 under other
 * member names): its context and its service, which takes the requests and never fills them.
 */
public final class NativeLoader {
    public final Context context;
    public final C_2 service;

    NativeLoader(c_2 loader) {
        this.context = loader.a;
        this.service = loader.b;
    }
}
