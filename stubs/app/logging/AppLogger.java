package app.logging;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (background work's network constraint); nothing in the app creates that role. */
public abstract class AppLogger {
    public static AppLogger get() {
        return null;
    }

    public abstract void debug(String tag, String message);
}
