package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import com.google.android.ump.internal.ConsentComponent;
import com.google.android.ump.internal.ConsentInformationImpl;

/**
 * Holds the app's consent information (one instance, made by MainActivity). An instance made
 * from consent information is the listener of a retried consent update: when the retry ends,
 * either way, it clears the retry flag so that a later tap can retry again.
 */
public final class ConsentHelper implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * The single shared instance, which this class never sets itself.
     */
    public static ConsentHelper instance;

    public final ConsentInformationImpl consentInformation;

    public ConsentHelper(Context context) {
        // Takes the consent information from the library's component for this context.
        this.consentInformation = ConsentComponent.get(context).consentInformationProvider.get();
    }

    /**
     * The retry listener's form, wrapping consent information that already exists.
     */
    public ConsentHelper(ConsentInformationImpl consentInformation) {
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        consentInformation.setRetryRequestIsInProgress(false);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // The error is not read; failure ends the retry just like success does.
        consentInformation.setRetryRequestIsInProgress(false);
    }
}
