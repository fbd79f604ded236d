package com.google.android.ump.internal;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Stand-in for the User Messaging Platform's runnable that tells a dismissal listener why no
 * privacy options form was shown, as MainActivity posts it with a code:
 * 0 no consent information, 1 no form available, 2 privacy options not required, 3 no form loaded.
 */
public final class PrivacyOptionsErrorTask implements Runnable {
    private final ConsentForm.OnConsentFormDismissedListener listener;
    private final int code;

    public PrivacyOptionsErrorTask(ConsentForm.OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        String message;
        switch (code) {
            case 0:
                message = "No consent information.";
                break;
            case 1:
                message = "No privacy options form is available.";
                break;
            case 2:
                message = "Privacy options form is not required.";
                break;
            default:
                message = "No privacy options form is loaded.";
                break;
        }
        listener.onConsentFormDismissed(new FormError(code, message));
    }
}
