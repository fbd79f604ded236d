/*
 * Checks, on the network screen run under Robolectric, which channel and frequency texts one
 * NetworkScreen.tick shows for each Wi-Fi frequency fed in, from the ends of the 2.4 GHz band to
 * values outside it.
 */
package app.ui;

import static com.privevel.SIMdeviceinfo.activity.NetworkScreen.text;
import static org.junit.Assert.assertEquals;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;
import com.privevel.SIMdeviceinfo.activity.NetworkScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    private ActivityController<NetworkActivity> screen;

    @After
    public void stopPolling() {
        // Pausing, stopping and destroying the screen ends its poll thread, which a pause already
        // stops, before the next test begins.
        screen.pause().stop().destroy();
    }

    @Test
    public void theChannelFollowsTheFrequencyOfThe24GhzBand() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        // The three arrays pair by index: 2484 reads "Channel 14" and "2484 MHz", while 2400 and
        // 5180 show "Not available" in both texts.
        int[] frequencies = {2412, 2467, 2472, 2484, 2400, 5180};
        String[] channels = {"Channel 1", "Channel 12", "Channel 13", "Channel 14", "Not available", "Not available"};
        String[] shown = {"2412 MHz", "2467 MHz", "2472 MHz", "2484 MHz", "Not available", "Not available"};
        for (int i = 0; i < frequencies.length; i++) {
            NetworkScreen.wifi(frequencies[i]);
            NetworkScreen.tick(activity);
            assertEquals(channels[i], text(activity.wifiChannelText));
            assertEquals(shown[i], text(activity.wifiFrequencyText));
        }
    }
}
