package app.network;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (background work's network constraint); nothing in the app creates that role. */
public abstract class NetworkMonitor {
    public static final String TAG = "NetworkMonitor";

    public abstract void setState(Object state);

    public abstract Object getActiveNetworkState();
}
