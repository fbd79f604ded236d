/*
 * Robolectric tests for the battery page at index 8. The battery helper builds
 * ACTION_BATTERY_CHANGED intents with a level, scale, status, health, plug state and temperature,
 * plus a fixed voltage, present flag and technology. A test sends one intent as a sticky broadcast
 * before the activity starts, or through MainScreen.broadcast once the page is showing, and then
 * reads the page's text views. The tests cover how the BatteryManager constants map to labels and
 * which rows keep their last text when a value is unknown or absent. They also check the
 * temperature format, the usage button's fallback, and that the receiver is registered only while
 * the page is resumed.
 */
package app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {
    /**
     * The page index used by openPage and by the lifecycle test.
     */
    private static final int BATTERY_PAGE = 8;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The temperature is in tenths of a degree, as BatteryManager reports it. EXTRA_PRESENT is
     * always true here, so the absent case builds a bare intent instead.
     */
    private static Intent battery(int level, int scale, int status, int health, int plugged, int temperature) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    private BatteryFragment openPage() {
        return MainScreen.page(MainScreen.start().get(), BATTERY_PAGE);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void eachBatteryBroadcastShowsTheBatteryState() {
        // This broadcast is sticky and is sent before the page exists, so the receiver gets it as
        // soon as it registers. The temperature 253 is read as 25.3°C.
        app.sendStickyBroadcast(battery(45, 100, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB, 253));
        BatteryFragment page = openPage();

        assertEquals("45%", text(page.level_tv));
        assertEquals("45%", text(page.percentIndicator));
        assertEquals(45, page.batteryBar.getProgress());
        assertEquals("Charging", text(page.status_tv));
        assertEquals("Good", text(page.health_tv));
        assertEquals("USB", text(page.plugged_tv));
        assertEquals("4200 mV", text(page.voltage_tv));
        assertEquals("25.3°C", text(page.temperature_tv));
        assertEquals("Li-ion", text(page.technology_tv));
        assertEquals("Yes", text(page.present_tv));
        assertEquals("Voltage: 4200 mV, Temperature: 25.3°C", text(page.summary_tv));

        // A plug value of 0 means no charger, which the page labels "Battery". A temperature of
        // 301 tenths is 30.1°C.
        MainScreen.broadcast(battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_HEALTH_OVERHEAT, 0, 301));
        assertEquals("80%", text(page.level_tv));
        assertEquals(80, page.batteryBar.getProgress());
        assertEquals("Discharging", text(page.status_tv));
        assertEquals("Overheat", text(page.health_tv));
        assertEquals("Battery", text(page.plugged_tv));
        assertEquals("30.1°C", text(page.temperature_tv));
    }

    @Test
    public void theRowsFollowTheBatteryManagerConstants() {
        BatteryFragment page = openPage();
        // The labels run in the order of the health constants from BATTERY_HEALTH_GOOD (2) up to
        // COLD (7). Value 6, unspecified failure, is shown as "Failure".
        String[] health = {"Good", "Overheat", "Dead", "Over voltage", "Failure", "Cold"};
        for (int i = 0; i < health.length; i++) {
            MainScreen.broadcast(battery(50, 100, 2, BatteryManager.BATTERY_HEALTH_GOOD + i, 0, 250));
            assertEquals(health[i], text(page.health_tv));
        }
        // Status 4 (not charging) shares the discharging text; unknown health and status keep the last text.
        int[] status = {2, 3, 4, 5};
        // The statuses are CHARGING (2), DISCHARGING (3), NOT_CHARGING (4) and FULL (5). The loop
        // keeps health at 7, so health stays "Cold" after it.
        String[] statusText = {"Charging", "Discharging", "Discharging", "Full"};
        for (int i = 0; i < status.length; i++) {
            MainScreen.broadcast(battery(50, 100, status[i], 7, 0, 250));
            assertEquals(statusText[i], text(page.status_tv));
        }
        MainScreen.broadcast(battery(50, 100, BatteryManager.BATTERY_STATUS_UNKNOWN,
                BatteryManager.BATTERY_HEALTH_UNKNOWN, 0, 250));
        // Status and health are both UNKNOWN (1), so the rows still show "Full" and "Cold" from
        // the loop above.
        assertEquals("Full", text(page.status_tv));
        assertEquals("Cold", text(page.health_tv));

        // AC (1), USB (2) and WIRELESS (4) are the BatteryManager plug constants; 0 means running
        // on battery.
        int[] plugged = {1, 2, 4, 0};
        String[] pluggedText = {"AC charger", "USB", "Wireless", "Battery"};
        for (int i = 0; i < plugged.length; i++) {
            MainScreen.broadcast(battery(50, 100, 2, 2, plugged[i], 250));
            assertEquals(pluggedText[i], text(page.plugged_tv));
        }
        // The level row is the truncated share of the scale.
        MainScreen.broadcast(battery(1, 3, 2, 2, 0, 250));
        // One unit of a scale of three is 33.3 percent, which is shown as 33%.
        assertEquals("33%", text(page.level_tv));

        // This intent carries only EXTRA_PRESENT set to false. The present row reads "No", and
        // health keeps "Good" from the previous broadcast, whose health was 2.
        MainScreen.broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, false));
        assertEquals("No", text(page.present_tv));
        assertEquals("Good", text(page.health_tv));
    }

    @Test
    public void temperatureIsShownInDegreesFromTenths() {
        BatteryFragment page = openPage();
        // A temperature of five tenths is shown as 0.5°C, and the summary repeats the voltage and
        // temperature in the same format.
        MainScreen.broadcast(battery(50, 100, 2, 2, 0, 5));
        assertEquals("0.5°C", text(page.temperature_tv));
        assertEquals("Voltage: 4200 mV, Temperature: 0.5°C", text(page.summary_tv));
        // No temperature (0) keeps the last one.
        MainScreen.broadcast(battery(50, 100, 2, 2, 0, 0));
        assertEquals("0.5°C", text(page.temperature_tv));
        assertEquals("Voltage: 4200 mV, Temperature: 0.5°C", text(page.summary_tv));
    }

    @Test
    public void theUsageButtonOpensBatteryUsageOrToastsWhereNoneAnswers() {
        BatteryFragment page = openPage();
        MainActivity activity = (MainActivity) page.requireActivity();
        // checkActivities(true) is set before the first click, so nothing resolves the usage
        // intent; the page toasts and starts no activity.
        shadowOf(app).checkActivities(true);
        page.mActionsLayout.performClick();
        assertEquals(app.getString(R.string.battery_no_usage_screen), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering a ResolveInfo for POWER_USAGE_SUMMARY gives the package manager an answer,
        // so the second click starts the usage screen.
        Intent usage = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.BatteryUsage";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(usage, settings);
        page.mActionsLayout.performClick();
        assertEquals(usage.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theReceiverIsRegisteredOnceWhileThePageIsResumed() {
        // The controller is kept so that the test can pause and resume the activity.
        ActivityController<MainActivity> controller = MainScreen.start();
        BatteryFragment page = MainScreen.page(controller.get(), BATTERY_PAGE);
        assertEquals(1, MainScreen.registrations(page.mBatteryReceiver));
        controller.pause();
        assertEquals(0, MainScreen.registrations(page.mBatteryReceiver));
        controller.resume();
        // Idling runs the work queued on the main looper by the resume before the registrations
        // are counted.
        MainScreen.idle();
        assertEquals(1, MainScreen.registrations(page.mBatteryReceiver));
        // Moving to page 0 takes the battery page out of the resumed state, which unregisters its
        // receiver.
        MainScreen.page(controller.get(), 0);
        assertEquals(0, MainScreen.registrations(page.mBatteryReceiver));
    }
}
