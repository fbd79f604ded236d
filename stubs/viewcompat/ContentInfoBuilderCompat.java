package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (ContentInfoCompat's builder); nothing in the app creates that role. */
public interface ContentInfoBuilderCompat {
    ContentInfoCompat build();

    void setFlags(int flags);

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);
}
