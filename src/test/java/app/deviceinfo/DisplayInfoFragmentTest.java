/*
 * Robolectric tests for the display and hardware page at index 7. Before starting, openPage sets
 * the screen timeout, brightness mode, StatFs stats for three locations, the ABIs and two cameras.
 * After starting, it sets RAM, the OpenGL ES version and an IMEI, then moves to the page. The
 * tests check the header texts and all 21 rows without permissions, and run the request for phone
 * state and camera through grant, a shake on denial and the dialog on a final denial. They also
 * check the display-settings button with its toast fallback and the shared text. openPage must run
 * first, because it sets the activity field.
 */
package app.deviceinfo;

import static android.Manifest.permission.CAMERA;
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

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The display and hardware page (tab 8): header, rows, phone state + camera flow, display settings and share. */
@RunWith(RobolectricTestRunner.class)
public class DisplayInfoFragmentTest {
    /**
     * Set by openPage and read for requests, started activities and strings.
     */
    private MainActivity activity;

    /**
     * Starts the main screen on a phone with settings, 4 GB of RAM, 2 GB of system, 16 GB of internal
     * and 8 GB of shared storage, two cameras, an IMEI and OpenGL ES 3.2, and moves to the page, which reads them on resume.
     */
    private DisplayInfoFragment openPage(String... permissions) {
        // Permissions are granted before the activity starts, so the page reads the cameras and
        // the ID from the start.
        if (permissions.length > 0) {
            grant(permissions);
        }
        // A timeout of 30000 ms is shown as "30 seconds", and brightness mode 1 (automatic) is
        // shown as "Adaptive".
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_off_timeout", 30000);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness_mode", 1);
        // With ShadowStatFs's 4096-byte block, the root is 2 GiB, data is 16 GiB ("Internal
        // storage 16.0 GB") and shared storage is 8 GiB ("Internal shared storage 8.0 GB").
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 524288, 131072, 131072);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4194304, 1048576, 1048576);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2097152, 1048576, 1048576);
        // The ABIs come back as one row, joined by a comma and a space.
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a", "armeabi-v7a"});
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, rear);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A rear camera is registered at index 0 and a front camera at index 1; both rows stay
        // hidden until CAMERA is granted.
        ShadowCamera.addCameraInfo(1, front);
        activity = start().get();
        // Memory is set after start but before page(), so the page reads it on resume. 4 GiB total
        // is shown as "RAM 4.00 GB".
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in its
        // lower 16 bits, so 0x30002 is read as 3.2.
        gl.reqGlEsVersion = 0x30002;
        shadowOf(activity.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        // The IMEI appears in the Device ID row only once READ_PHONE_STATE is granted.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("490154203237518");
        return page(activity, 7);
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void withoutPermissionsTheRowsShowTheDeviceButNotItsCamerasOrId() {
        DisplayInfoFragment page = openPage();

        // 320 by 470 pixels at 160 dpi is 2 by about 2.94 inches, a diagonal of about 3.55 inches,
        // which is shown as 3.6.
        assertEquals("320 x 470", page.resolutionText.getText().toString());
        assertEquals("3.6 inches", page.screenSizeText.getText().toString());
        assertEquals("60 Hz", page.refreshRateText.getText().toString());
        List<String> rows = rows(page.recyclerView);
        // Only the first fifteen rows are fixed. The next five depend on the host, and the last
        // comes from the faked GL version.
        assertEquals(21, rows.size());
        assertEquals(Arrays.asList("Screen resolution 320 x 470", "Screen size 3.6 inches", "Refresh rate 60 Hz",
                "Screen density 160dpi (mdpi)", "Screen timeout 30 seconds", "Orientation Portrait",
                "Brightness mode Adaptive", "Rear camera No permission", "Front camera No permission", "RAM 4.00 GB",
                "Internal storage 16.0 GB", "Internal shared storage 8.0 GB", "SD card No SD card",
                "Device ID No permission", "CPU cores " + Runtime.getRuntime().availableProcessors() + " cores"),
                rows.subList(0, 15));
        // Processor, frequency, governor and BogoMIPS come from the host's /proc and /sys files.
        assertTrue(rows.get(15).startsWith("Processor "));
        assertEquals("Supported ABIs arm64-v8a, armeabi-v7a", rows.get(16));
        // The pattern accepts any pair of integers, including negative ones.
        assertTrue(rows.get(17).matches("CPU frequency -?\\d+ MHz - -?\\d+ MHz"));
        assertTrue(rows.get(18).startsWith("CPU governor "));
        assertTrue(rows.get(19).startsWith("BogoMIPS "));
        assertEquals("Graphics OpenGL ES 3.2", rows.get(20));
        assertEquals(View.VISIBLE, page.grantButton.getVisibility());
        assertEquals(View.GONE, page.displaySettingsButton.getVisibility());
        assertEquals(View.GONE, page.floatingButton.getVisibility());
    }

    @Test
    public void grantingAsksForPhoneStateAndCameraThenShowsTheCamerasTheIdAndTheActions() {
        DisplayInfoFragment page = openPage();
        page.grantButton.performClick();
        // One request asks for both permissions, phone state first.
        assertArrayEquals(new String[] {READ_PHONE_STATE, CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);

        List<String> rows = rows(page.recyclerView);
        // Positions 7 and 8 are the cameras and position 13 is the device ID. The megapixels
        // depend on the shadow camera, so only their format is checked.
        assertTrue(rows.get(7), rows.get(7).matches("Rear camera \\d+\\.\\d Megapixels"));
        assertTrue(rows.get(8), rows.get(8).matches("Front camera \\d+\\.\\d Megapixels"));
        assertEquals("Device ID 490154203237518", rows.get(13));
        assertEquals(View.GONE, page.grantButton.getVisibility());
        assertEquals(View.VISIBLE, page.displaySettingsButton.getVisibility());
        assertEquals(View.VISIBLE, page.floatingButton.getVisibility());
    }

    @Test
    public void aDenialShakesTheGrantButtonAndADenialForGoodOpensThisAppsDetailsSettings() {
        DisplayInfoFragment page = openPage();
        PackageManager packageManager = activity.getPackageManager();
        // With a rationale due for both permissions, the denial shakes the grant button and opens
        // no dialog.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(CAMERA, true);
        page.grantButton.performClick();
        assertTrue(denyAndCatchAnimation(activity, page.grantButton) instanceof TranslateAnimation);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, page.grantButton.getVisibility());
        assertEquals(View.GONE, page.floatingButton.getVisibility());

        // Clearing only CAMERA's rationale makes the next denial count as final.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(CAMERA, false);
        page.grantButton.performClick();
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertTheDialogOpensThisAppsDetailsSettings(activity);
    }

    @Test
    public void theSettingsButtonOpensDisplaySettingsOrToastsWhereNoScreenAnswers() {
        DisplayInfoFragment page = openPage(READ_PHONE_STATE, CAMERA);
        page.displaySettingsButton.performClick();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // When nothing resolves the display-settings intent, the page toasts the no_settings_app
        // string.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.displaySettingsButton.performClick();
        assertEquals(text(R.string.no_settings_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareButtonSendsTheHeaderEveryLabelledRowTheSeparatorAndTheFooter() {
        DisplayInfoFragment page = openPage(READ_PHONE_STATE, CAMERA);
        // On this page the floating button is the share action.
        page.floatingButton.performClick();

        // All 21 rows follow the display_share_header resource directly, and the separator and
        // footer close the text.
        assertEquals(text(R.string.display_share_header) + String.join("\n", rows(page.recyclerView)) + "\n"
                + "=================\nSent from SIM Device Info\n" + text(R.string.app_on_play), sharedText(activity));
    }
}
