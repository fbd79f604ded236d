package app.ipc;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a telemetry call); nothing in the app creates that role. */
public final class ParcelHelper {
    public static int defaultFlag;
}
