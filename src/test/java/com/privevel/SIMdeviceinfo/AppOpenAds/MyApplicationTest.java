package com.privevel.SIMdeviceinfo.AppOpenAds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void theAppOpenAdShowsNothingCompletesAndFollowsTheLastStartedActivity() {
        MainActivity main = MainScreen.start().get();
        MyApplication application = (MyApplication) main.getApplication();
        assertSame(main, application.currentActivity);
        boolean[] completed = {false};
        application.appOpenAdManager.showAdIfAvailable(application.currentActivity, () -> completed[0] = true);
        assertTrue(completed[0]);
        assertFalse(application.appOpenAdManager.isShowingAd);
        assertNull(application.appOpenAdManager.appOpenAd);

        Activity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(next, application.currentActivity);
        // An activity that starts while an ad shows is the ad's own: the one under it stays.
        application.appOpenAdManager.isShowingAd = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(next, application.currentActivity);
    }
}
