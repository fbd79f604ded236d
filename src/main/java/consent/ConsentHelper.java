package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import N1.T_2;
import N1.Y_2;
import N1.c_2;

/**
 * Holds the app's consent information (one instance, made by MainActivity). An instance made
 * from consent information is the listener of a retried consent update: when the retry ends,
 * either way, it clears the retry flag so that a later tap can retry again.
 */
public final class ConsentHelper implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public static ConsentHelper instance;

    public final Y_2 consentInformation;

    public ConsentHelper(Context context) {
        this.consentInformation = (Y_2) ((T_2) c_2.b(context).l).a_4();
    }

    public ConsentHelper(Y_2 consentInformation) {
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        consentInformation.c(false);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        consentInformation.c(false);
    }
}
