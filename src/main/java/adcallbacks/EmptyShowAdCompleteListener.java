package adcallbacks;

import app.delegate.OnShowAdCompleteListener;

/**
 * The app-open ad's completion listener when the app comes to the foreground: nothing follows it.
 */
public final class EmptyShowAdCompleteListener implements OnShowAdCompleteListener {
    /**
     * Nothing waits on the ad here, so there is nothing to continue.
     */
    @Override
    public void onShowAdComplete() {
    }
}
