package app.ui;

import android.content.Context;

import com.privevel.SIMdeviceinfo.R;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

/**
 * The network screen's live update (mode 0, the only one): while the screen's receivers are
 * registered, that is between onResume and onPause, it runs one BackgroundTask mode 0 tick on the
 * UI thread about once a second. onPause clears the flag and interrupts the thread, and onResume
 * starts a new one.
 */
public final class SignalPollThread extends NetworkStateHolder {
    /**
     * mode is stored but run never reads it, and newTick always passes 0.
     */
    public final int mode;

    public SignalPollThread(NetworkActivity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // The first tick comes a second after start, not at once.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The flag is kept, so the next sleep below ends the loop at once.
            Thread.currentThread().interrupt();
        }
        while (activity.receiversRegistered) {
            // Views are only touched on the UI thread.
            activity.runOnUiThread(newTick());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt ends the loop even while the receivers flag is still set.
                break;
            }
        }
    }

    /**
     * One refresh of the screen's cards: BackgroundTask mode 0 with the connectivity and Wi-Fi
     * services and the theme's disabled and emphasis text colours. Each tick gets its own two
     * colour arrays, because the task recycles the arrays it is given.
     */
    public BackgroundTask newTick() {
        Context context = activity.getApplicationContext();
        // The services come from the application context, not the activity.
        return new BackgroundTask(this,
                context.getSystemService(Context.CONNECTIVITY_SERVICE),
                context.getSystemService(Context.WIFI_SERVICE),
                activity.obtainStyledAttributes(new int[] {R.attr.textColorUnavailable}),
                activity.obtainStyledAttributes(new int[] {R.attr.textColorEmphasis}),
                0);
    }
}
