/*
 * Robolectric tests for the Android system page, reached at index 6 of the main screen. openPage
 * fakes the Build version, security patch, incremental, radio, type, tags and fingerprint through
 * ShadowBuild, then starts the activity and moves to the page. The tests read the rendered list
 * rows, click the device-info settings button in both its started-activity and toast branches, and
 * compare the shared text with the rows. Each test must call openPage first, because it sets the
 * activity field that the assertions read.
 */
package app.deviceinfo;

import static com.privevel.SIMdeviceinfo.MainScreen.page;
import static com.privevel.SIMdeviceinfo.MainScreen.rows;
import static com.privevel.SIMdeviceinfo.MainScreen.sharedText;
import static com.privevel.SIMdeviceinfo.MainScreen.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The Android system page (tab 7): rows from Build and the system properties, device-info settings and share. */
@RunWith(RobolectricTestRunner.class)
public class AndroidInfoFragmentTest {
    /**
     * Set by openPage; the settings and share tests read started activities, toasts and string
     * resources through it.
     */
    private MainActivity activity;

    /**
     * The Build values are set before start() so that the page sees them when it fills its rows.
     */
    private AndroidInfoFragment openPage() {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setVersionCodename("REL");
        ShadowBuild.setVersionSecurityPatch("2025-01-05");
        ShadowBuild.setVersionIncremental("12345678");
        ShadowBuild.setRadioVersion("g5300q-241205");
        ShadowBuild.setType("user");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("acme/phone9/phone9:15/AP4A/12345678:user/release-keys");
        activity = start().get();
        return page(activity, 6);
    }

    @Test
    public void theRowsComeFromBuildAndTheSystemProperties() {
        AndroidInfoFragment page = openPage();
        List<String> rows = rows((RecyclerView) page.getView().findViewById(R.id.android_info_list));

        // Fourteen rows in all; the rows at positions 4, 8, 9 and 13 are counted but their text is
        // not asserted.
        assertEquals(14, rows.size());
        // openPage never sets the API level, so 35 is the SDK level that Robolectric runs under.
        assertEquals(Arrays.asList("Android version 15", "API level 35", "Codename REL", "Security patch 2025-01-05"),
                rows.subList(0, 4));
        // The kernel row is compared with the host JVM's os.version property, so the expectation
        // follows whatever machine runs the suite.
        assertEquals(Arrays.asList("Incremental version 12345678", "Baseband version g5300q-241205",
                "Kernel version " + System.getProperty("os.version")), rows.subList(5, 8));
        assertEquals(Arrays.asList("Build type user", "Build tags release-keys",
                "Fingerprint acme/phone9/phone9:15/AP4A/12345678:user/release-keys"), rows.subList(10, 13));
    }

    @Test
    public void theSettingsButtonOpensDeviceInfoSettingsOrToastsWhereNoScreenAnswers() {
        AndroidInfoFragment page = openPage();
        page.deviceInfoButton.performClick();
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which sends the second click down the toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.deviceInfoButton.performClick();
        assertEquals(activity.getString(R.string.android_info_no_settings), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareButtonSendsTheHeaderTheLabelledRowsTheSeparatorAndTheFooter() {
        AndroidInfoFragment page = openPage();
        page.getView().findViewById(R.id.android_info_share_button).performClick();

        List<String> rows = rows((RecyclerView) page.getView().findViewById(R.id.android_info_list));
        // The expected text is the header resource, then the rows joined by newlines, then a
        // newline, the separator line, the sign-off line and the store resource.
        assertEquals(activity.getString(R.string.android_info_share_header) + String.join("\n", rows) + "\n"
                + "=================\nSent from SIM Device Info\n" + activity.getString(R.string.app_on_play),
                sharedText(activity));
    }
}
