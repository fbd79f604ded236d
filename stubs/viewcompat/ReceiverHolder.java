package viewcompat;

import com.google.android.ump.FormError;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a consent form's dismissal forwarder); nothing in the app creates that role. */
public interface ReceiverHolder {
    void onBuildDialog(FormError error);
}
