package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's ConsentForm, here only the home of its dismissal
 * listener. The stand-in never needs a consent form (N1.k_2 is the form as MainActivity shows it).
 */
public interface ConsentForm {
    /** Told when a form was dismissed, or, with an error, why none was shown. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
