package adcallbacks;

import app.delegate.DelegateCallback;

/**
 * The app-open ad's completion listener when the app comes to the foreground: nothing follows it.
 */
public final class ActionClickListener implements DelegateCallback {
    @Override
    public void onConsentUpdated() {
    }
}
