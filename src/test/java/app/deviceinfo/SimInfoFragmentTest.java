/*
 * Covers the SIM info page (page index 1). Most tests grant or withhold the two phone permissions
 * and start the main screen. They then set the SIM on the shadow of the activity's telephony
 * manager before moving to the page, whose resume reads it. Assertions check the header views, the
 * 18 values in page.rows, which layouts and buttons show, the permission request and its denial
 * paths, and the intents the network and share buttons start.
 */
package app.deviceinfo;

import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static com.privevel.SIMdeviceinfo.MainScreen.answerPermissions;
import static com.privevel.SIMdeviceinfo.MainScreen.assertTheDialogOpensThisAppsDetailsSettings;
import static com.privevel.SIMdeviceinfo.MainScreen.grant;
import static com.privevel.SIMdeviceinfo.MainScreen.page;
import static com.privevel.SIMdeviceinfo.MainScreen.prefs;
import static com.privevel.SIMdeviceinfo.MainScreen.sharedText;
import static com.privevel.SIMdeviceinfo.MainScreen.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;


import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.R;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.Collections;

/** The SIM info page (tab 2): header, info rows, own number, permission flow, network and share buttons. */
@RunWith(RobolectricTestRunner.class)
public class SimInfoFragmentTest {
    private MainActivity activity;

    /** Starts the main screen; the SIM is given on the activity's telephony manager, which the page reads. */
    private ShadowTelephonyManager startWithSim(String... permissions) {
        // A call with no arguments starts with no permissions granted, which the permission tests
        // rely on.
        if (permissions.length > 0) {
            grant(permissions);
        }
        activity = start().get();
        ShadowTelephonyManager sim = shadowOf(activity.getSystemService(TelephonyManager.class));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimOperatorName("Acme Mobile");
        sim.setSimCarrierIdName("Acme");
        sim.setLine1Number("+15550100");
        sim.setSimCountryIso("us");
        sim.setNetworkOperatorName("Acme Net");
        // The operator code is shown split after its first three digits: 310260 becomes the row
        // 310 / 260.
        sim.setNetworkOperator("310260");
        sim.setNetworkCountryIso("us");
        sim.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        sim.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        sim.setIsNetworkRoaming(true);
        return sim;
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void headerAndRowsShowTheSimAndWhatAndroidDoesNotGive() {
        startWithSim(READ_PHONE_STATE, READ_PHONE_NUMBERS);
        // Moving to the page resumes it, and its onResume reads the SIM again.
        SimInfoFragment page = page(activity, 1);

        assertEquals("Acme Mobile", page.nameView.getText().toString());
        assertEquals("Acme", page.carrierView.getText().toString());
        assertEquals("+15550100", page.numberView.getText().toString());
        // Serial, subscriber id, SIM operator code, voicemail, software version and IMEI are not given.
        String unknown = text(R.string.unknown);
        // Traced from the setup: state, SIM name, number, SIM country in upper case, then carrier,
        // network name, phone and data type, network country, the split operator code, the release
        // line, and roaming true as the last row.
        assertEquals(Arrays.asList("Ready", "Acme Mobile", "+15550100", "US", unknown, unknown, "Acme",
                "Acme Net", unknown, "GSM", "LTE", "US", unknown, unknown, unknown, "310 / 260",
                "Android 15 (API 35)", text(R.string.yes)), page.rows);
        // The adapter count is checked separately from page.rows, so the list must show one item
        // per value.
        assertEquals(18, page.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.dataLayout.getVisibility());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
    }

    @Test
    public void withoutASimThePageShowsTheEmptyLayout() {
        // Setup runs with a ready SIM, and the state is changed to absent before the page resumes,
        // so only the state decides that the empty layout shows.
        startWithSim(READ_PHONE_STATE, READ_PHONE_NUMBERS).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        SimInfoFragment page = page(activity, 1);

        assertEquals(text(R.string.sim_no_sim), page.nameView.getText().toString());
        assertEquals(text(R.string.value_unavailable), page.carrierView.getText().toString());
        assertEquals(text(R.string.simple_na), page.numberView.getText().toString());
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.dataLayout.getVisibility());
        assertEquals(View.GONE, page.fab.getVisibility());
    }

    @Test
    public void ownNumberIsTheLineNumberElseTheSavedNumberElseTheNoNumberText() {
        // The settings screen saves the own number under "sim_number" in the app's preferences.
        prefs().edit().putString("sim_number", "+15550199").commit();
        grant(READ_PHONE_STATE, READ_PHONE_NUMBERS);
        activity = start().get();
        // The page was built in the background with an empty number view; the SIM gives no line number.
        SimInfoFragment page = (SimInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // With no line number from the SIM, the saved preference supplies the number.
        assertEquals("+15550199", page.numberView.getText().toString());

        ShadowTelephonyManager sim = shadowOf(activity.getSystemService(TelephonyManager.class));
        sim.setLine1Number("+15550100");
        // Moving to the page resumes it, and the new line number now takes precedence over the
        // saved one.
        page(activity, 1);
        assertEquals("+15550100", page.numberView.getText().toString());

        sim.setLine1Number("");
        prefs().edit().clear().commit();
        // Leaving and returning runs onResume again; with both sources empty, the no-number text
        // shows in the header and in row 2.
        page(activity, 0);
        page(activity, 1);
        assertEquals(text(R.string.no_number), page.numberView.getText().toString());
        assertEquals(text(R.string.no_number), page.rows.get(2));
    }

    @Test
    public void withoutPermissionTheSettingsButtonAsksForPhoneStateAndNumbers() {
        // No permissions are granted, so the page starts in its permission-needed state.
        startWithSim();
        SimInfoFragment page = page(activity, 1);

        assertEquals(text(R.string.permission_needed), page.nameView.getText().toString());
        assertEquals(text(R.string.value_unavailable), page.numberView.getText().toString());
        assertEquals(Collections.nCopies(18, text(R.string.permission_denied)), page.rows);
        assertEquals(View.VISIBLE, page.grantPermissionButton.getVisibility());
        assertEquals(View.GONE, page.networkInfoButton.getVisibility());
        assertEquals(View.GONE, page.fab.getVisibility());

        page.grantPermissionButton.performClick();
        // Compared as an ordered array: phone state first, then phone numbers.
        assertArrayEquals(new String[] {READ_PHONE_STATE, READ_PHONE_NUMBERS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantingShowsTheNetworkAndShareButtonsAndFillsTheRows() {
        startWithSim();
        SimInfoFragment page = page(activity, 1);
        page.grantPermissionButton.performClick();
        // The grant result is delivered to the activity, and the page updates without being moved
        // to again.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(View.VISIBLE, page.networkInfoButton.getVisibility());
        assertEquals(View.VISIBLE, page.fab.getVisibility());
        assertEquals(View.GONE, page.grantPermissionButton.getVisibility());
        assertEquals("Acme Mobile", page.nameView.getText().toString());
        assertEquals("Ready", page.rows.get(0));
    }

    @Test
    public void aDenialLeavesTheRetryStateAndADenialForGoodOffersTheAppSettings() {
        startWithSim();
        SimInfoFragment page = page(activity, 1);
        // A plain denial: Android would still show the rationale, so the page may ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_NUMBERS, true);
        page.grantPermissionButton.performClick();
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);

        // No dialog follows a plain denial, and the button stays for another try.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, page.grantPermissionButton.getVisibility());
        assertEquals(View.GONE, page.networkInfoButton.getVisibility());

        // Denied for good: no rationale any more.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, false);
        // Only phone state loses its rationale here, and that alone is enough for the page to
        // treat the denial as permanent.
        page.grantPermissionButton.performClick();
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertTheDialogOpensThisAppsDetailsSettings(activity);
    }

    @Test
    public void theNetworkButtonOpensTheNetworkScreen() {
        startWithSim(READ_PHONE_STATE, READ_PHONE_NUMBERS);
        SimInfoFragment page = page(activity, 1);
        page.networkInfoButton.performClick();

        // The button starts the network screen by explicit component.
        assertEquals(NetworkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShareButtonSendsTheReportThroughAChooser() {
        startWithSim(READ_PHONE_STATE, READ_PHONE_NUMBERS);
        SimInfoFragment page = page(activity, 1);
        page.fab.performClick();

        // The report is a header, then label and value lines, a separator line and a closing line
        // with the store text; only its start, the roaming line and its end are checked.
        String report = sharedText(activity);
        assertTrue(report, report.startsWith(text(R.string.sim_share_header) + "SIM state Ready\nSIM name Acme Mobile\n"));
        assertTrue(report, report.contains("\nRoaming Yes\n=================\n"));
        assertTrue(report, report.endsWith("Sent from SIM Device Info\n" + text(R.string.app_on_play)));
    }
}
