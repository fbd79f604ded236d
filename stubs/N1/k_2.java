package N1;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

/**
 * Stand-in for the User Messaging Platform's consent form: {@code a} = show. A consent form is
 * never needed, so the stand-ins never make one.
 */
public interface k_2 {
    void a(Activity activity, ConsentForm.OnConsentFormDismissedListener listener);
}
