/*
 * Robolectric tests for the specs overview, the first page of the main screen, which is found by
 * its fragment tag instead of through MainScreen.page. openPage sets the SoC and model fields, RAM
 * figures, StatFs stats for system and shared storage, two installed packages and a rear camera,
 * then starts the activity. The tests check the header texts, the app counter, and the memory and
 * storage bars with their percentages. They also check that the uptime advances with looper time,
 * and run the camera permission flow and the apps-settings button with its toast fallback.
 * openPage must run first, since it sets the activity field.
 */
package app.deviceinfo;

import static android.Manifest.permission.CAMERA;
import static com.privevel.SIMdeviceinfo.MainScreen.answerPermissions;
import static com.privevel.SIMdeviceinfo.MainScreen.assertTheDialogOpensThisAppsDetailsSettings;
import static com.privevel.SIMdeviceinfo.MainScreen.denyAndCatchAnimation;
import static com.privevel.SIMdeviceinfo.MainScreen.grant;
import static com.privevel.SIMdeviceinfo.MainScreen.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.Settings;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The specs overview (tab 1): texts, counter, bars, uptime, the camera permission flow and the apps settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSpecFragmentTest {
    /**
     * Set by openPage and read for started activities, permission requests and strings.
     */
    private MainActivity activity;

    /**
     * Starts the main screen, whose first page this is, on a phone with 1 of 4 GB of RAM free, 0.5 of
     * 2 GB of system and 4 of 8 GB of shared storage free, two more apps installed and two cameras.
     */
    private DeviceSpecFragment openPage(String... permissions) {
        // Permissions are granted before the activity starts, so the page begins in its granted
        // state.
        if (permissions.length > 0) {
            grant(permissions);
        }
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 9");
        ShadowBuild.setSystemOnChipManufacturer("Acme");
        ShadowBuild.setSystemOnChipModel("A1");
        // 4L << 30 is 4 GiB total and 1L << 30 is 1 GiB free. The page shows "Free: 1.00 of 4.00
        // GB" and 75% used.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // The arguments are block count, free blocks and available blocks, with ShadowStatFs's
        // 4096-byte block. Here that gives 2 GiB with 0.5 GiB free, or 75% used. External storage
        // gives 8 GiB with 4 GiB free, or 50%.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 524288, 131072, 131072);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2097152, 1048576, 1048576);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Two packages are added, so with this app installed the counter ends at 3.
        for (String name : new String[] {"com.example.mail", "com.example.maps"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = name;
            shadowOf(packageManager).installPackage(app);
        }
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only a rear camera is registered, at index 0.
        ShadowCamera.addCameraInfo(0, rear);
        activity = start().get();
        // "f0" is the tag that the pager's FragmentStateAdapter gives its item 0.
        return (DeviceSpecFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void theOverviewShowsTheDeviceTheAppCountAndTheMemoryAndStorageBars() {
        DeviceSpecFragment page = openPage();

        assertEquals("Acme Phone 9", page.deviceModel.getText().toString());
        assertEquals("Android 15 (API 35)", page.androidVersion.getText().toString());
        assertEquals("Acme A1", page.socInfo.getText().toString());
        // The resolution and refresh rate are those of Robolectric's default display.
        assertEquals("320 x 470", page.resolutionText.getText().toString());
        assertEquals("60 Hz", page.refreshRateText.getText().toString());
        // The counter has run up to this app and the two installed ones.
        assertEquals("3", page.installedAppCount.getText().toString());
        // Memory is shown with two decimals, while storage is shown with one.
        assertEquals("Free: 1.00 of 4.00 GB", page.memorySizeText.getText().toString());
        assertEquals("75%", page.memoryPercentText.getText().toString());
        assertEquals("Free: 0.5 of 2.0 GB", page.systemSizeText.getText().toString());
        assertEquals("75%", page.systemPercentText.getText().toString());
        assertEquals("Free: 4.0 of 8.0 GB", page.externalSizeText.getText().toString());
        assertEquals("50%", page.externalPercentText.getText().toString());
        assertEquals(75, page.memoryBar.getProgress());
        assertEquals(75, page.systemBar.getProgress());
        assertEquals(50, page.externalBar.getProgress());
        assertEquals(View.GONE, page.secondaryLayout.getVisibility());
    }

    @Test
    public void theUptimeTicksEverySecond() {
        DeviceSpecFragment page = openPage();
        // The pattern allows a few seconds to have passed since start.
        assertTrue(page.uptimeText.getText().toString().matches("00:00:0\\d"));

        // Idling the main looper for 60 seconds advances its clock and runs each one-second tick,
        // so the minute digit becomes 1. The text is passed as the failure message.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(page.uptimeText.getText().toString(), page.uptimeText.getText().toString().matches("00:01:0\\d"));
    }

    @Test
    public void theCameraButtonAsksForTheCameraThenShowsItsMegapixelsAndTheSettingsButton() {
        DeviceSpecFragment page = openPage();
        // Before the permission is granted, the rear camera field shows the permission_denied
        // text.
        assertEquals(text(R.string.permission_denied), page.rearMpText.getText().toString());
        assertEquals(View.VISIBLE, page.requestCameraButton.getVisibility());
        assertEquals(View.GONE, page.cameraSettingsButton.getVisibility());

        page.requestCameraButton.performClick();
        assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);

        // The rear figure depends on the shadow camera's picture size, so only the format is
        // pinned.
        assertTrue(page.rearMpText.getText().toString().matches("\\d+\\.\\d Megapixels"));
        // No front camera: 0 megapixels.
        assertEquals("0.0 Megapixels", page.frontMpText.getText().toString());
        assertEquals(View.GONE, page.requestCameraButton.getVisibility());
        assertEquals(View.VISIBLE, page.cameraSettingsButton.getVisibility());
    }

    @Test
    public void aDenialShakesTheCameraButtonAndADenialForGoodOpensThisAppsDetailsSettings() {
        DeviceSpecFragment page = openPage();
        PackageManager packageManager = activity.getPackageManager();
        // With a rationale due, the denial shakes the button, opens no dialog and leaves the
        // camera text as it was.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(CAMERA, true);
        page.requestCameraButton.performClick();
        assertTrue(denyAndCatchAnimation(activity, page.requestCameraButton) instanceof TranslateAnimation);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, page.requestCameraButton.getVisibility());
        assertEquals(text(R.string.permission_denied), page.rearMpText.getText().toString());

        // Without a rationale, the next denial counts as final and opens the details-settings
        // dialog.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(CAMERA, false);
        page.requestCameraButton.performClick();
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertTheDialogOpensThisAppsDetailsSettings(activity);
    }

    @Test
    public void theSettingsButtonOpensTheAppsListOrToastsWhereNoScreenAnswers() {
        DeviceSpecFragment page = openPage(CAMERA);
        page.cameraSettingsButton.performClick();
        // This button opens the list of apps in settings, not a camera screen.
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.cameraSettingsButton.performClick();
        // When no screen answers, the page toasts the action_unavailable string.
        assertEquals(text(R.string.action_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
