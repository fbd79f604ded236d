/*
 * Checks how MyApplication tracks the current activity and drives its appOpenAdManager. The first
 * test calls showAdIfAvailable directly, then watches currentActivity follow each newly set-up
 * activity except while an ad counts as showing. The second test sends the process lifecycle down
 * to CREATED and back to RESUMED. It then counts the manager's log lines to see exactly one new
 * load.
 */
package com.privevel.SIMdeviceinfo.AppOpenAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void theAppOpenAdShowsNothingCompletesAndFollowsTheLastStartedActivity() {
        MainActivity main = MainScreen.start().get();
        MyApplication application = (MyApplication) main.getApplication();
        assertSame(main, application.currentActivity);
        // A one-element array lets the lambda set a flag the test can read, since a lambda may
        // only capture effectively final locals.
        boolean[] completed = {false};
        application.appOpenAdManager.showAdIfAvailable(application.currentActivity, () -> completed[0] = true);
        // With no ad held, the completion callback must already have run when showAdIfAvailable
        // returns, and nothing is marked as showing.
        assertTrue(completed[0]);
        assertFalse(application.appOpenAdManager.isShowingAd);
        assertNull(application.appOpenAdManager.appOpenAd);

        // Setting up any new activity makes it the application's currentActivity.
        Activity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(next, application.currentActivity);
        // An activity that starts while an ad shows is the ad's own: the one under it stays.
        application.appOpenAdManager.isShowingAd = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(next, application.currentActivity);
    }

    @Test
    public void comingBackFromHomeAsksTheAppOpenAdManagerAndLoadsAnAdForNextTime() {
        ActivityController<MainActivity> main = MainScreen.start();
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());
        // Pausing and stopping the only activity lets the process lifecycle fall to CREATED once
        // its delay passes.
        main.pause().stop();
        // The process lifecycle reports the pause 700 ms after the last activity paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        // The manager's existing log lines are counted now, so that only those written on coming
        // back are measured.
        int loads = ShadowLog.getLogsForTag("AppOpenAdManager").size();

        // Restarting, starting and resuming the same activity is the return from home this test
        // measures, and the process lifecycle must reach RESUMED again.
        main.restart().start().resume();
        MainScreen.idle();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());
        // Nothing was held, so nothing shows and one load (the stand-in's no-fill) is made.
        MyApplication application = (MyApplication) main.get().getApplication();
        assertFalse(application.appOpenAdManager.isShowingAd);
        assertEquals(loads + 1, ShadowLog.getLogsForTag("AppOpenAdManager").size());
    }
}
