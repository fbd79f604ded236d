package splash;

import android.app.Activity;

import com.google.android.gms.internal.ads.lk;

/**
 * Library adapter: the API 31+ splash screen that SplashActivity picks on Android 12 and later.
 * core-splashscreen chooses its API 31 path itself, so this behaves as lk's splash role.
 */
public class SplashScreenApi31 extends lk {
    public SplashScreenApi31(Activity activity) {
        super(activity);
    }
}
