package app.ui;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

/**
 * The owner BackgroundTask mode 0 reads the network screen from: the screen's poll thread
 * (SignalPollThread), which holds the activity it polls.
 */
public abstract class NetworkStateHolder extends Thread {
    /**
     * The screen whose flag ends the loop and whose UI thread runs each tick.
     */
    public final NetworkActivity activity;

    protected NetworkStateHolder(NetworkActivity activity) {
        this.activity = activity;
    }
}
