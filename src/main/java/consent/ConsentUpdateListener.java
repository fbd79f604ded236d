package consent;

import com.google.android.ump.ConsentInformation;
import com.privevel.SIMdeviceinfo.MainActivity;

import listeners.ConsentCallback;

/**
 * The consent information update succeeded: consent gathering is complete. A consent form would
 * be shown over the activity first where one is required; the consent stand-in never needs one.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * The activity is kept but not read here.
     */
    public final MainActivity activity;
    public final ConsentCallback callback;

    public ConsentUpdateListener(MainActivity activity, ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // null tells the callback that gathering ended without an error.
        callback.consentGatheringComplete(null);
    }
}
