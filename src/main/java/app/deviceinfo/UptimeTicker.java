package app.deviceinfo;

import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import util.DeviceUtils;

/**
 * The live uptime of the specs page, {@code new UptimeTicker(this, handler, 12, false)}, which
 * DeviceSpecFragment posts on its handler a second after filling the page: each run writes the
 * uptime into the page's uptime text and posts itself again a second later, until the page's view
 * is gone or made anew, or the page is filled again (each fill starts its own; the text's tag
 * names the ticker that is current). The int is not used.
 */
public class UptimeTicker implements Runnable {
    /** The specs page, its uptime text, its handler, and whether the ticking stopped. */
    public DeviceSpecFragment fragment;
    public TextView uptimeText;
    public Handler handler;
    public boolean stopped;

    /**
     * kind is never read.
     */
    public UptimeTicker(DeviceSpecFragment fragment, Handler handler, int kind, boolean stopped) {
        this.fragment = fragment;
        this.uptimeText = fragment.uptimeText;
        this.handler = handler;
        this.stopped = stopped;
        // The tag marks the current ticker, so making a new ticker retires any earlier one on the
        // same text.
        this.uptimeText.setTag(this);
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // Once any check fails the ticker marks itself stopped and does not repost, which ends the
        // chain for good.
        if (stopped || activity == null || fragment.getView() == null || fragment.uptimeText != uptimeText
                || uptimeText.getTag() != this) {
            stopped = true;
            return;
        }
        uptimeText.setText(DeviceUtils.getSummaryText(activity));
        // Each run posts itself again a second later.
        handler.postDelayed(this, 1000);
    }
}
