package sim.contacts.ui;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.privevel.SIMdeviceinfo.MainActivity;

/**
 * MainActivity's privacy-options form listener (mode 0): a form that could not be shown is
 * reported with its message.
 */
public final class PrivacyFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;
    public final int mode;

    public PrivacyFormDismissedListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        // A null error means the form closed normally, so a toast appears only when the form
        // failed or could not be shown.
        if (error != null) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
