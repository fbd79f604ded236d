package content;

import android.content.ClipDescription;
import android.net.Uri;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (InputContentInfoCompat below API 25); nothing in the app creates that role. */
public final class LegacyInputContentInfo {
    public LegacyInputContentInfo(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
    }
}
