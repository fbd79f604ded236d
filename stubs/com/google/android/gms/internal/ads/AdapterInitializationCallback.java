package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an ad network adapter's start-up); nothing in the app creates that role. */
public interface AdapterInitializationCallback extends InitializationCompleteCallback {
    void onInitializationSucceeded() throws RemoteException;

    void onInitializationFailed(String message) throws RemoteException;
}
