/*
 * Drives the clickable parts of the network screen under Robolectric and reads their effects back
 * through Robolectric shadows. It checks the clipboard and latest toast after tapping copy rows,
 * the AlertDialog that the not-connected cards' info icons open, and the intent or toast from the
 * data-usage button. Each test opens the screen with NetworkScreen.open and feeds it Wi-Fi and
 * mobile-data state where needed. It then runs a NetworkScreen.tick so the texts fill in before
 * clicking.
 */
package app.ui;

import static com.privevel.SIMdeviceinfo.activity.NetworkScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;
import com.privevel.SIMdeviceinfo.activity.NetworkScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkClickListenerTest {
    private ActivityController<NetworkActivity> screen;

    @After
    public void stopPolling() {
        // Each test's screen is paused, stopped and destroyed here, which ends its poll thread
        // before the next test starts.
        screen.pause().stop().destroy();
    }

    @Test
    public void eachCopyRowCopiesTheValueItShows() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Before any Wi-Fi state is fed in, the gateway click only toasts and leaves the clipboard
        // with no primary clip at all.
        activity.wifiGatewayRow.performClick();
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());
        assertNull(clipboard.getPrimaryClip());

        // A Wi-Fi frequency and an LTE mobile-data type are fed in so that the tick fills the
        // rows' texts.
        NetworkScreen.wifi(2437);
        NetworkScreen.mobileData(TelephonyManager.NETWORK_TYPE_LTE);
        NetworkScreen.tick(activity);
        // the host's own interfaces give the IPv6 and the mobile-data addresses; make them distinct
        activity.wifiIpv6Text.setText("2001:db8::7");
        activity.dataIpv4Text.setText("10.64.12.9");
        activity.dataIpv6Text.setText("2001:db8::9");
        // rows and values pair by index, so each click must put the text of its own row's value
        // into the clipboard. Distinct values are what let a row that copies the wrong field show
        // up.
        View[] rows = {activity.wifiSsidRow, activity.wifiIpv4Row, activity.wifiIpv6Row, activity.wifiGatewayRow,
                activity.wifiSubnetMaskRow, activity.wifiDnsServersRow, activity.dataIpv4Row, activity.dataIpv6Row};
        TextView[] values = {activity.wifiSsidText, activity.wifiIpv4Text, activity.wifiIpv6Text, activity.wifiGatewayText,
                activity.wifiSubnetMaskText, activity.wifiDnsServersText, activity.dataIpv4Text, activity.dataIpv6Text};
        for (int i = 0; i < rows.length; i++) {
            // Each clip is checked before the next click replaces it, and the toast repeats the
            // same text.
            rows[i].performClick();
            assertEquals(text(values[i]), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(text(values[i]) + " copied to the clipboard", ShadowToast.getTextOfLatestToast());
        }
        // Android hides the Wi-Fi MAC address from API 30 on: its row stops being copyable
        activity.wifiMacAddressRow.performClick();
        assertFalse(activity.wifiMacAddressRow.isClickable());
        // The clip is still the one left by the loop's last row, the data IPv6 text, which shows
        // that the MAC row's click copied nothing.
        assertEquals(text(activity.dataIpv6Text), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theInfoIconsOfTheNotConnectedCardsOpenADialogThatCloses() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        // icons and texts pair by index. Each title is only required to start with its sentence,
        // so more text may follow it.
        View[] icons = {activity.noMobileDataInfoIcon, activity.noWifiInfoIcon};
        String[] texts = {"Mobile data is off.", "Wi-Fi is not connected."};
        for (int i = 0; i < icons.length; i++) {
            icons[i].performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The title is found by AppCompat's alertTitle id because the dialog is an androidx
            // AlertDialog.
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            assertTrue(text(title).startsWith(texts[i]));
            assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // Clicking the positive Close button must dismiss the dialog, and this is checked
            // before the next icon opens another one.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void theDataUsageButtonOpensTheInternetPanelOrToasts() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.dataUsageButton.getVisibility());
        // The first click is expected to start the internet connectivity settings panel.
        activity.dataUsageButton.performClick();
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY",
                shadowOf(activity).getNextStartedActivity().getAction());

        // With checkActivities on, Robolectric throws when a started intent matches no activity.
        // The second click therefore takes the screen's failure path and shows the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.dataUsageButton.performClick();
        assertEquals("Oops, this device cannot open the internet panel", ShadowToast.getTextOfLatestToast());
    }
}
