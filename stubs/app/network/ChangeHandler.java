package app.network;

import android.content.Intent;

/** Declaration only: named by a library copy merged into app.ui.BatteryReceiver (background work's broadcast constraint); nothing in the app creates that role. */
public interface ChangeHandler {
    void handleIntent(Intent intent);
}
