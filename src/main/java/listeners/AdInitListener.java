package listeners;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when Mobile Ads has initialised (mode 1 MainActivity, 0 AboutActivity, 2 SettingsActivity);
 * nothing waits on it.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final int mode;

    public AdInitListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("AdInitListener", "Mobile Ads initialised (" + mode + ")");
    }
}
