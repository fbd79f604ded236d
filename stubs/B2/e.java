package B2;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import U1.o_2;

/**
 * Stand-in for Play Core's AppUpdateManager (not served here): {@code a} = getAppUpdateInfo. The
 * check completes at once and finds no update.
 */
public final class e {
    e() {
    }

    public o_2<AppUpdateInfo> a() {
        return new o_2<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }
}
