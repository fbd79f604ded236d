package sim.contacts.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener handed to MobileAds.initialize (mode 2: the Settings screen). The screen loads its ads
 * without waiting for it, so it has nothing to do when initialisation completes.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    public final int mode;

    public InitializationListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
