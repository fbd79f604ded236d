package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import listeners.ConsentCallback;

/**
 * The consent information update failed: consent gathering ends with that error.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentCallback callback;

    public ConsentUpdateFailureListener(ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // The error reaches the callback unchanged; only the success path passes null.
        callback.consentGatheringComplete(error);
    }
}
