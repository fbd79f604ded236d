/*
 * Robolectric tests for the device page at index 3. openPage can grant permissions, sets the Build
 * identity fields and starts the main screen. It then fakes the telephony service (a CDMA phone
 * with an MEID in slot 0 only, plus a line number) and ANDROID_ID before moving to the page. The
 * tests check the header texts and the first eleven rows with and without the phone permissions.
 * They also run the grant flow, the shake on a denial and the settings dialog on a lasting denial
 * through MainScreen helpers. Finally they check the About-phone button with its toast fallback
 * and the shared text.
 */
package app.deviceinfo;

import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static com.privevel.SIMdeviceinfo.MainScreen.answerPermissions;
import static com.privevel.SIMdeviceinfo.MainScreen.assertTheDialogOpensThisAppsDetailsSettings;
import static com.privevel.SIMdeviceinfo.MainScreen.denyAndCatchAnimation;
import static com.privevel.SIMdeviceinfo.MainScreen.grant;
import static com.privevel.SIMdeviceinfo.MainScreen.page;
import static com.privevel.SIMdeviceinfo.MainScreen.rows;
import static com.privevel.SIMdeviceinfo.MainScreen.sharedText;
import static com.privevel.SIMdeviceinfo.MainScreen.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.TranslateAnimation;


import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The device page (tab 4): header, phone identity rows, permission flow, About-phone settings and share. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoFragmentTest {
    /** The rows of the Build fields that openPage sets. */
    private static final List<String> BUILD_ROWS = Arrays.asList("Model Phone 9", "Brand acmephone",
            "Manufacturer Acme", "Hardware qcom", "Device phone9");

    /**
     * Set by openPage; the tests read strings, requested permissions and started activities
     * through it.
     */
    private MainActivity activity;

    /** Starts the main screen on a CDMA phone with one slot and moves to the device page, which reads it on resume. */
    private DeviceInfoFragment openPage(String... permissions) {
        // Permissions are granted before the activity starts, so the page shows its granted state
        // from its first read.
        if (permissions.length > 0) {
            grant(permissions);
        }
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 9");
        ShadowBuild.setBrand("acmephone");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setDevice("phone9");
        activity = start().get();
        // The telephony shadow belongs to the started activity's context, which the page queries
        // when it resumes.
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // Slot index 0 is labelled "slot 1". Only this slot gets an identifier, so the slot 2 row
        // reads "Unknown" once permission is granted.
        phone.setMeid(0, "A1000012345678");
        phone.setLine1Number("+15550100");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return page(activity, 3);
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void withoutThePhonePermissionsTheIdentityRowsAskForThemAndOnlyTheGrantButtonShows() {
        DeviceInfoFragment page = openPage();

        // The model header joins the manufacturer and the model with a space.
        assertEquals("Acme Phone 9", page.modelText.getText().toString());
        assertEquals("Android 15", page.versionText.getText().toString());
        assertEquals(text(R.string.permission_needed), page.statusText.getText().toString());
        List<String> rows = rows(page.recyclerView);
        assertEquals(BUILD_ROWS, rows.subList(0, 5));
        // Every telephony row, and the status row, reads "Permission needed". The Android ID row
        // shows its value even without permission.
        assertEquals(Arrays.asList("Phone type Permission needed", "IMEI / MEID (slot 1) Permission needed",
                "IMEI / MEID (slot 2) Permission needed", "Phone number Permission needed",
                "Android ID 9774d56d682e549c", "Permission status Permission needed"), rows.subList(5, 11));
        // Without the permissions, only the grant button is visible and both actions are hidden.
        assertEquals(View.VISIBLE, page.grantPermissionButton.getVisibility());
        assertEquals(View.GONE, page.phoneSettingsButton.getVisibility());
        assertEquals(View.GONE, page.shareButton.getVisibility());
    }

    @Test
    public void onACdmaPhoneTheSlotOneRowIsLabelledMeidAndTheBrandRowKeepsTheBrand() {
        DeviceInfoFragment page = openPage(READ_PHONE_STATE, READ_PHONE_NUMBERS);

        // The five Build rows do not change with the permissions.
        List<String> rows = rows(page.recyclerView);
        assertEquals(BUILD_ROWS, rows.subList(0, 5));
        // One slot: the second identifier is not there.
        assertEquals(Arrays.asList("Phone type CDMA", "MEID A1000012345678", "IMEI / MEID (slot 2) Unknown",
                "Phone number +15550100", "Android ID 9774d56d682e549c", "Permission status Granted"),
                rows.subList(5, 11));
        assertEquals(View.GONE, page.grantPermissionButton.getVisibility());
        assertEquals(View.VISIBLE, page.phoneSettingsButton.getVisibility());
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());
    }

    @Test
    public void grantingAsksForPhoneStateAndNumbersThenFillsTheRowsAndShowsTheActions() {
        DeviceInfoFragment page = openPage();
        page.grantPermissionButton.performClick();
        // One request asks for both permissions, in this order.
        assertArrayEquals(new String[] {READ_PHONE_STATE, READ_PHONE_NUMBERS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);

        // Position 8 is the phone number row, after the five Build rows, the phone type and the
        // two slot rows.
        assertEquals("Phone number +15550100", rows(page.recyclerView).get(8));
        assertEquals(text(R.string.permission_granted), page.statusText.getText().toString());
        assertEquals(View.GONE, page.grantPermissionButton.getVisibility());
        assertEquals(View.VISIBLE, page.phoneSettingsButton.getVisibility());
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());
    }

    @Test
    public void aDenialShakesTheGrantButtonAndADenialForGoodOpensThisAppsDetailsSettings() {
        DeviceInfoFragment page = openPage();
        PackageManager packageManager = activity.getPackageManager();
        // With a rationale due for both permissions, a denial counts as one the user can still be
        // asked about again. The page shakes the button and opens no dialog.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(READ_PHONE_NUMBERS, true);
        page.grantPermissionButton.performClick();
        assertTrue(denyAndCatchAnimation(activity, page.grantPermissionButton) instanceof TranslateAnimation);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, page.grantPermissionButton.getVisibility());
        // After the denial, the share button stays hidden.
        assertEquals(View.GONE, page.shareButton.getVisibility());

        // Clearing the rationale for READ_PHONE_NUMBERS alone is enough for the next denial to
        // count as final and open the details-settings dialog.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(READ_PHONE_NUMBERS, false);
        page.grantPermissionButton.performClick();
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertTheDialogOpensThisAppsDetailsSettings(activity);
    }

    @Test
    public void theSettingsButtonOpensAboutPhoneOrToastsWhereNoScreenAnswers() {
        DeviceInfoFragment page = openPage(READ_PHONE_STATE, READ_PHONE_NUMBERS);
        page.phoneSettingsButton.performClick();
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // With checkActivities(true), the About-phone intent finds no screen, and the page toasts
        // the app_name_layout string.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.phoneSettingsButton.performClick();
        assertEquals(text(R.string.app_name_layout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareButtonSendsTheHeaderTheLabelledRowsTheSeparatorAndTheFooter() {
        DeviceInfoFragment page = openPage(READ_PHONE_STATE, READ_PHONE_NUMBERS);
        page.shareButton.performClick();

        // The header resource device_information comes first, followed directly by the joined
        // rows.
        assertEquals(text(R.string.device_information) + String.join("\n", rows(page.recyclerView)) + "\n"
                + "=================\nSent from SIM Device Info\n" + text(R.string.app_on_play), sharedText(activity));
    }
}
