package binder;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a telemetry call); nothing in the app creates that role. */
public interface RemoteCall {
    void call(Object client, Object completer);
}
