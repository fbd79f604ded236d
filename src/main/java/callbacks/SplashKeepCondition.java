package callbacks;

import androidx.core.splashscreen.SplashScreen;

/**
 * SplashActivity's keep-on-screen condition (mode 5): the splash leaves as soon as the first frame
 * is ready, since the activity starts MainActivity at once.
 */
public final class SplashKeepCondition implements SplashScreen.KeepOnScreenCondition {
    /**
     * mode is never read.
     */
    public final int mode;

    public SplashKeepCondition(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // Returning false means the splash is never held past the first frame.
        return false;
    }
}
