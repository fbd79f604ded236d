package screen;

import android.app.Activity;

/** Declaration only: named by a library copy merged into app.deviceinfo.ViewClickHandler; nothing in the app creates that role. */
public final class DialogActivityHolder {
    public int state;
    public Activity activity;
}
