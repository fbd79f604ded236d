package com.google.android.gms.internal.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an ad network adapter's start-up); nothing in the app creates that role. */
public class AdapterInitializer {
    public WeakReference<Context> contextReference;
    public Context applicationContext;
}
