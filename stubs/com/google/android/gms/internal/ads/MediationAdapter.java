package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an ad network adapter's start-up); nothing in the app creates that role. */
public interface MediationAdapter {
    void initialize(Context context, InitializationCompleteCallback callback, ArrayList configurations) throws RemoteException, AdapterNotImplementedException;
}
