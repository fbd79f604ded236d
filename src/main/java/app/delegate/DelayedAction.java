package app.delegate;

import app.deviceinfo.RefreshHandler;
import app.deviceinfo.SimContactsFragment;

/**
 * The follow-up of the SIM contacts page's swipe-refresh, posted by RefreshHandler about a second
 * after the swipe (mode 11): it reloads the page, SIM list included, and stops the spinner.
 */
public final class DelayedAction implements Runnable {
    public final int mode;
    public final RefreshHandler handler;

    public DelayedAction(RefreshHandler refreshHandler, int mode) {
        this.mode = mode;
        this.handler = refreshHandler;
    }

    @Override
    public final void run() {
        // The fragment comes from the handler, so it is the page that started the refresh.
        SimContactsFragment fragment = this.handler.fragment;
        // The page may have been left during the delay.
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        // The page is reloaded first and the spinner stopped after, so the spinner stays until the
        // new content is in.
        fragment.refreshPermissionView();
        fragment.refreshLayout.setRefreshing(false);
    }
}
