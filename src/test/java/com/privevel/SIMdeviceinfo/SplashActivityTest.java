/*
 * Checks the launch path. The launcher intent resolves to SplashActivity, which starts
 * MainActivity and finishes. MainActivity, built from that intent, then shows nine tabs whose
 * titles and page fragments follow one fixed order.
 */
package com.privevel.SIMdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void theLauncherOpensTheMainScreenWithItsNinePages() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Setting the package limits resolution to this app's activities, so the manifest's
        // launcher entry is what is checked.
        String launcherActivity = context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcherActivity);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash has already started main by the end of setup(), so its intent can be read at
        // once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the pager attach its fragments before they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Titles and page classes are listed in tab order; entry i of each belongs to tab i.
        int[] titles = {R.string.tab_dashboard, R.string.tab_sim, R.string.tab_sensors, R.string.tab_device,
                R.string.tab_sim_contacts, R.string.tab_features, R.string.tab_os, R.string.tab_display,
                R.string.tab_battery};
        String[] pages = {"DeviceSpecFragment", "SimInfoFragment", "SensorListFragment", "DeviceInfoFragment",
                "SimContactsFragment", "FeatureListFragment", "AndroidInfoFragment", "DisplayInfoFragment",
                "BatteryFragment"};
        assertEquals(9, main.tabLayout.getTabCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(context.getString(titles[i]), main.tabLayout.getTabAt(i).getText().toString());
            // Every page is kept (offscreen limit 9), under the tag FragmentStateAdapter gives it.
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentByTag("f" + i).getClass().getSimpleName());
        }
    }
}
