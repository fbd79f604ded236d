/*
 * Receives the completion callback of Google Mobile Ads initialization; the InitializationStatus
 * it is passed, with its per-adapter results, is never inspected.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

public final class IdleCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Only reads NetworkActivity's static state; nothing else is done.
        int i = NetworkActivity.DEFAULT_ZERO;
    }
}
