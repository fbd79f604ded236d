package foreground;

import android.content.Context;
import android.content.Intent;

import workinfo.InputData;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (a foreground service start); nothing in the app creates that role. */
public final class ForegroundIntents {
    public static Intent create(Context context, String workId, InputData info) {
        return new Intent();
    }
}
