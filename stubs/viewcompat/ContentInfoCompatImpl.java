package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (ContentInfoCompat); nothing in the app creates that role. */
public interface ContentInfoCompatImpl {
    ContentInfo getWrapped();

    ClipData getClip();

    int getFlags();

    int getSource();
}
