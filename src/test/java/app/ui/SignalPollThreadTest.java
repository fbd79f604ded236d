/*
 * Checks the screen's SignalPollThread lifecycle. The thread is running once the screen is open,
 * and one pass of its loop, run inline, updates the Wi-Fi card. Pausing the screen ends the
 * thread, and resuming starts a different, live one.
 */
package app.ui;

import static com.privevel.SIMdeviceinfo.activity.NetworkScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;
import com.privevel.SIMdeviceinfo.activity.NetworkScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignalPollThreadTest {
    private ActivityController<NetworkActivity> screen;

    @After
    public void stopPolling() {
        screen.pause().stop().destroy();
    }

    @Test
    public void thePollThreadTicksWhileTheScreenIsResumedAndEndsOnPause() throws InterruptedException {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        SignalPollThread thread = activity.signalPollThread;
        assertTrue(thread.isAlive());

        NetworkScreen.wifi(2412);
        // one pass of the thread's loop on this, the UI, thread: the interrupt ends each wait at once
        Thread.currentThread().interrupt();
        // Calling run rather than start means the assertions below need not wait on another
        // thread.
        thread.run();
        // Thread.interrupted both reads and clears the flag, so the interrupt is proved still
        // pending after run and is not left behind for later code.
        assertTrue(Thread.interrupted());
        assertEquals(View.VISIBLE, activity.wifiCard.getVisibility());
        assertEquals("Channel 1", text(activity.wifiChannelText));

        screen.pause();
        // The 10-second bound on join keeps a thread that never ends from hanging the test; the
        // isAlive check fails instead.
        thread.join(10_000);
        assertFalse(thread.isAlive());
        screen.resume();
        // A resumed screen needs a new thread because a Thread that has finished cannot be started
        // again.
        assertNotSame(thread, activity.signalPollThread);
        assertTrue(activity.signalPollThread.isAlive());
    }
}
