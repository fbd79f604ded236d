package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.FormError;
import com.privevel.SIMdeviceinfo.MainActivity;

/**
 * MainActivity's callbacks. Mode 1: consent gathering is complete; the banner loads if ads may be
 * requested, and the menu is rebuilt if privacy options are required (3). Modes 2 (on create)
 * and 0 (on resume): the result of the in-app update check.
 */
public final class ConsentCallback implements OnSuccessListener<AppUpdateInfo> {
    private static final String TAG = "MainActivity";

    public final MainActivity activity;
    public final int mode;

    public ConsentCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void consentGatheringComplete(FormError error) {
        if (error != null) {
            Log.w(TAG, error.getErrorCode() + ": " + error.getMessage());
        }
        if (activity.consentHelper.consentInformation.canRequestAds()) {
            activity.loadBanner();
        }
        if (activity.consentHelper.consentInformation.getPrivacyOptionsRequirementStatus() == 3) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            Log.i(TAG, "An app update is available (" + (mode == 2 ? "create" : "resume") + ")");
        }
    }
}
