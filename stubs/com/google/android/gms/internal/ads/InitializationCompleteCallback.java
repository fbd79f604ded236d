package com.google.android.gms.internal.ads;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an ad network adapter's start-up); nothing in the app creates that role. */
public interface InitializationCompleteCallback {
}
