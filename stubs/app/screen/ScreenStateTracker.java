package app.screen;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (screen state); nothing in the app creates that role. */
public class ScreenStateTracker {
    public boolean userPresent;
}
