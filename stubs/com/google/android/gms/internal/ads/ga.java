package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an ad network adapter's start-up); nothing in the app creates that role. */
public interface ga extends Ym {
    void c() throws RemoteException;

    void y(String message) throws RemoteException;
}
