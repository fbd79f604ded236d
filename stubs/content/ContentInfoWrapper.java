package content;

import android.content.ClipDescription;
import android.net.Uri;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (InputContentInfoCompat); nothing in the app creates that role. */
public final class ContentInfoWrapper {
    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
