package binder;

import android.os.IBinder;

import app.ipc.RemoteServiceProxy;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a telemetry service proxy); nothing in the app creates that role. */
public abstract class BinderProxy extends RemoteServiceProxy {
    public BinderProxy(IBinder binder, String descriptor, int mode) {
        super(binder, descriptor, mode);
    }
}
