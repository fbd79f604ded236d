package base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

/**
 * Base of the SIM and phone contacts readers: the content resolver they query and the
 * application context.
 */
public class ContactProviderBase {
    /** The content resolver. */
    public final ContentResolver contentResolver;
    public final Context appContext;

    public ContactProviderBase(Activity activity) {
        this.contentResolver = activity.getContentResolver();
        // Only the resolver and the application context are kept, never the activity itself.
        this.appContext = activity.getApplicationContext();
    }
}
