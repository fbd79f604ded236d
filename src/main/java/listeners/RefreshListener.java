package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

/**
 * Pull to refresh of the network screen: refreshes the Wi-Fi and mobile cards at once, with the
 * same tick the poll thread runs, and stops the spinner.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NetworkActivity activity;

    public RefreshListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The screen can only be pulled while it is resumed, so its poll thread exists.
        activity.signalPollThread.newTick().run();
        activity.refreshLayout.setRefreshing(false);
    }
}
