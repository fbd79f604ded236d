/*
 * Tests the settings screen under Robolectric. It covers which number the screen shows: the SIM's
 * line number, else the saved sim_number preference, else the no_number text. It also covers how
 * the theme switch stores theme_app and restarts the screen in the other theme, and how home, back
 * and the menu item leave for a fresh main task. The last test checks that both ad loads fail,
 * leaving the ad fields null and the ad card hidden. Most tests build SettingsActivity directly
 * with setup(), which creates, starts and resumes it; only openFromMain goes through the main
 * screen's menu.
 */
package com.privevel.SIMdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The application context: its TelephonyManager and preferences are the ones the activity
     * reads, so each test sets them before building the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens Settings from the main screen's menu item, as the user does once phone access is granted. */
    private SettingsActivity openFromMain() {
        MainActivity main = MainScreen.start().get();
        // The settings item exists only once the main activity is running; the intent it starts is
        // then replayed into a new SettingsActivity, so the screen gets whatever main put in it.
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Runs what the new activity posted to the main looper before the test reads its views.
        MainScreen.idle();
        return settings;
    }

    private void lineNumber(String number) {
        // Both phone permissions are granted so the line number may be read; the shadow's line
        // number is what getLine1Number then returns.
        MainScreen.grant("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    private void savedNumber(String number) {
        // commit() writes at once, so the next activity built already reads the new value.
        MainScreen.prefs().edit().putString("sim_number", number).commit();
    }

    @Test
    public void showsTheLineNumberWithItsStatusIcon() {
        lineNumber("+49 170 1234567");
        SettingsActivity settings = openFromMain();
        assertEquals("+49 170 1234567", settings.simNumberView.getText().toString());
        assertEquals(View.VISIBLE, settings.statusIcon.getVisibility());
    }

    @Test
    public void theOwnNumberFallsBackToTheSavedNumberThenToTheNoNumberText() {
        // With no line number and nothing saved, the no_number text shows and the status icon is
        // gone.
        lineNumber(null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(context.getString(R.string.no_number), settings.simNumberView.getText().toString());
        assertEquals(View.GONE, settings.statusIcon.getVisibility());

        savedNumber("0711 555");
        // Each of these counts as no line number: null, empty, "NA" and the simple_na text. In
        // each case the saved "0711 555" shows, with the icon visible.
        for (String line : new String[] {null, "", "NA", context.getString(R.string.simple_na)}) {
            lineNumber(line);
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // The message names the line value that failed.
            assertEquals("line " + line, "0711 555", settings.simNumberView.getText().toString());
            assertEquals(View.VISIBLE, settings.statusIcon.getVisibility());
        }

        // The saved number never hides a number the SIM reports.
        lineNumber("+1 555 0100");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("+1 555 0100", settings.simNumberView.getText().toString());
    }

    @Test
    public void theThemeSwitchStoresThemeAppAndRestartsTheScreenInTheOtherTheme() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With theme_app unset the screen has the light colour; after the toggle the dark one is
        // expected.
        assertEquals(0xFF0D47A1, emphasis(settings));
        settings.toggleSwitch.performClick();

        assertTrue(MainScreen.prefs().getBoolean("theme_app", false));
        assertTrue(settings.isFinishing());
        // The switch finishes the screen and starts it again; building from that intent checks
        // that the new screen reads the stored value.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        SettingsActivity dark = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        assertTrue(dark.toggleSwitch.isChecked());
        assertEquals(0xFF90CAF9, emphasis(dark));
        // The other screens apply the stored theme on start too.
        assertEquals(0xFF90CAF9, emphasis(MainScreen.start().get()));
        assertEquals(0xFF90CAF9, emphasis(Robolectric.buildActivity(AboutActivity.class).setup().get()));

        // Toggling again stores false and restarts the screen, now with the light colour.
        dark.toggleSwitch.performClick();
        assertFalse(MainScreen.prefs().getBoolean("theme_app", true));
        Intent back = shadowOf(dark).getNextStartedActivity();
        assertEquals(0xFF0D47A1, emphasis(Robolectric.buildActivity(SettingsActivity.class, back).setup().get()));
    }

    /** The colour the screen's theme gives textColorEmphasis (AppTheme and AppTheme.Dark differ in it). */
    private static int emphasis(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final ARGB colour.
        activity.getTheme().resolveAttribute(R.attr.textColorEmphasis, value, true);
        return value.data;
    }

    @Test
    public void homeBackAndTheMenuItemStartANewMainTaskAndFinish() {
        // way 0 is the up arrow, way 1 the action_settings item and way 2 the back key; all three
        // must behave the same.
        for (int way = 0; way < 3; way++) {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            if (way == 0) {
                shadowOf(settings).clickMenuItem(android.R.id.home);
            } else if (way == 1) {
                shadowOf(settings).clickMenuItem(R.id.action_settings);
            } else {
                // A full press, down then up, as the back key sends it.
                settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            Intent main = shadowOf(settings).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The flags are compared exactly, so any extra flag on the intent fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
            // A second read returning null shows that main was started only once.
            assertNull("started once", shadowOf(settings).getNextStartedActivity());
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void theAdRequestsRunThroughTheStandInsAndTheAdCardStaysHidden() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets the ad load callbacks run before the log and the fields are checked.
        MainScreen.idle();
        assertTrue(MainScreen.logged("InterstitialLoadCallback", "Interstitial ad failed to load"));
        assertTrue(MainScreen.logged("SettingsActivity", "Native ad failed to load"));
        assertNull(settings.interstitialAd);
        assertNull(settings.nativeAd);
        assertEquals(View.GONE, settings.adLayout.getVisibility());
    }
}
