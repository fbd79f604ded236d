package app.ui;

import callback.Callback;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

/**
 * Event callback that performs no action when it fires.
 */
public final class IdleCallback implements Callback {
    @Override
    public final void onEvent() {
        // Only reads NetworkActivity's static state; nothing else is done.
        int i = NetworkActivity.DEFAULT_ZERO;
    }
}
