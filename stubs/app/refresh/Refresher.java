package app.refresh;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver; nothing in the app creates that role. */
public interface Refresher {
    void refresh();
}
