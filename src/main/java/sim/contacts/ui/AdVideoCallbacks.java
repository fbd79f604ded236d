package sim.contacts.ui;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks set on the native ad's video by AppPrefs when the ad of the About
 * (mode 0), Settings (mode 1) or Network (mode 2) screen is shown. The screens keep the default
 * behaviour for every video event.
 */
public final class AdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    public final int mode;

    public AdVideoCallbacks(int mode) {
        this.mode = mode;
    }
}
