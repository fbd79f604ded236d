/*
 * Checks that the features page builds one row per platform feature from the package manager's
 * answers: the test sets five features on Robolectric's package manager, starts the main screen,
 * moves to page index 5 and reads the rendered rows.
 */
package app.deviceinfo;

import static com.privevel.SIMdeviceinfo.MainScreen.page;
import static com.privevel.SIMdeviceinfo.MainScreen.rows;
import static com.privevel.SIMdeviceinfo.MainScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.privevel.SIMdeviceinfo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The features page (tab 6): one labelled supported / not supported row per feature. */
@RunWith(RobolectricTestRunner.class)
public class FeatureListFragmentTest {
    @Test
    public void eachFeatureRowSaysWhetherThePackageManagerHasIt() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Only the features set here have a known answer, and the other rows are expected as Not
        // supported, for example NFC at index 1 and camera flash at 26.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_WIFI, false);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(packageManager).setSystemFeature("android.software.app_widgets", true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        MainActivity activity = start().get();
        FeatureListFragment page = page(activity, 5);

        List<String> rows = rows(page.recyclerView);
        // 38 features, then telephony.
        assertEquals(39, rows.size());
        assertEquals("GPS Supported", rows.get(0));
        assertEquals("NFC Not supported", rows.get(1));
        assertEquals("Wi-Fi Not supported", rows.get(2));
        assertEquals("Front camera Supported", rows.get(25));
        assertEquals("Camera flash Not supported", rows.get(26));
        assertEquals("App widgets Supported", rows.get(37));
        assertEquals("Telephony Supported", rows.get(38));
        // Every row must start with a non-space label and end in one of the two verdicts, so an
        // empty label or any other wording fails the check.
        for (String row : rows) {
            assertTrue(row, row.matches("\\S.* (Supported|Not supported)"));
        }
    }
}
