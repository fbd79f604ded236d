package com.privevel.SIMdeviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: runs the main screen as the app does after its splash, and reaches its pages.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** Creates, starts and resumes MainActivity, then runs what it posted. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Moves the pager to a page (TabPagerAdapter's order) and returns that page's fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity activity, int position) {
        activity.viewPager.setCurrentItem(position, false);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
