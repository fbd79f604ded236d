/*
 * Tests the network screen under Robolectric: its Wi-Fi and mobile-data cards, the status header
 * and signal icon, the signal label, the settings menu, the ways to leave the screen and
 * pull-to-refresh. Each test first sets the host's network state through NetworkScreen's shadow
 * helpers. It then refreshes the screen by one poll tick, a connectivity broadcast or the refresh
 * listener. Finally it reads the views' text, visibility, text colour and drawable resource. The
 * screen field holds the open controller so that the @After method can take it down.
 */
package com.privevel.SIMdeviceinfo.activity;

import static com.privevel.SIMdeviceinfo.activity.NetworkScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.R;

import device.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {
    /**
     * Every test must assign this, or stopPolling throws a NullPointerException.
     */
    private ActivityController<NetworkActivity> screen;

    @After
    public void stopPolling() {
        // Takes the last opened screen through pause, stop and destroy.
        screen.pause().stop().destroy();
    }

    @Test
    public void theSimPagesNetworkButtonOpensTheWifiCardWhileWifiIsConnected() {
        screen = NetworkScreen.openFromSimPage();
        NetworkActivity activity = screen.get();
        // With Wi-Fi Direct reported missing, its row is expected to read "No".
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.wifi.direct", false);
        // 2437 MHz is channel (2437 - 2407) / 5 = 6 in the 2.4 GHz band, hence "Channel 6" below.
        NetworkScreen.wifi(2437);
        // Runs one refresh on the test thread, so the views are updated as soon as it returns.
        NetworkScreen.tick(activity);

        assertEquals(View.VISIBLE, activity.wifiCard.getVisibility());
        assertEquals(View.GONE, activity.noWifiCard.getVisibility());
        assertEquals("Connected", text(activity.statusText));
        assertEquals("Wi-Fi", text(activity.titleText));
        // The signal level is at its top, so the label is "excellent".
        assertEquals("Signal: excellent", text(activity.subtitleText));
        assertEquals(R.drawable.signal_wifi_5_lite, icon(activity.signalIcon));
        assertEquals("\"HomeNet\"", text(activity.wifiSsidText));
        // addresses print first octet first, also where an octet is 128 or more
        assertEquals(NetworkScreen.WIFI_IP, text(activity.wifiIpv4Text));
        // The IPv6 address comes from the host's own interfaces, so the expected value is read the
        // same way the screen reads it.
        assertEquals(DeviceInfo.getLocalAddress(false), text(activity.wifiIpv6Text));
        assertEquals(NetworkScreen.MAC, text(activity.wifiMacText));
        assertEquals(NetworkScreen.GATEWAY, text(activity.wifiGatewayText));
        assertEquals(NetworkScreen.NETMASK, text(activity.wifiSubnetMaskText));
        // The DNS row joins dns1 and dns2 with ", "; dns2 was set to the gateway.
        assertEquals(NetworkScreen.DNS1 + ", " + NetworkScreen.GATEWAY, text(activity.wifiDnsServersText));
        assertEquals(NetworkScreen.LINK_SPEED + " Mbps", text(activity.wifiLinkSpeedText));
        assertEquals("Channel 6", text(activity.wifiChannelText));
        assertEquals("2437 MHz", text(activity.wifiFrequencyText));
        // the tick ran to its end: the last colour blocks gave 5 GHz "Yes" the emphasis colour and
        // Wi-Fi Direct "No" the unavailable one
        assertEquals("Yes", text(activity.band5GhzText));
        assertEquals(0xFF0D47A1, activity.band5GhzText.getCurrentTextColor());
        assertEquals("No", text(activity.wifiDirectText));
        assertEquals(0xFF757575, activity.wifiDirectText.getCurrentTextColor());

        // With connected false, network() replaces only the Wi-Fi entry and leaves the active
        // network as it was.
        NetworkScreen.network(ConnectivityManager.TYPE_WIFI, 0, false);
        NetworkScreen.tick(activity);
        assertEquals(View.GONE, activity.wifiCard.getVisibility());
        assertEquals(View.VISIBLE, activity.noWifiCard.getVisibility());
        assertEquals("Disconnected", text(activity.statusText));
        assertEquals("No Wi-Fi", text(activity.titleText));
        // The signal icon switches to the Wi-Fi off drawable.
        assertEquals(R.drawable.wifi_off_lite, icon(activity.signalIcon));
    }

    @Test
    public void theMobileCardShowsTheConnectedDataWithThePhonePermission() {
        // The permission is granted before opening, so the screen may read telephony data.
        MainScreen.grant("android.permission.READ_PHONE_STATE");
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        // SIM ready, operator "Acme" and roaming feed the "Ready", "Acme" and "Yes" rows.
        shadowOf(NetworkScreen.telephony()).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(NetworkScreen.telephony()).setSimOperatorName("Acme");
        shadowOf(NetworkScreen.telephony()).setIsNetworkRoaming(true);
        // LTE is expected to show as "4G" with the 4G icon and an excellent signal.
        NetworkScreen.mobileData(TelephonyManager.NETWORK_TYPE_LTE);
        NetworkScreen.tick(activity);

        assertEquals(View.VISIBLE, activity.mobileDataCard.getVisibility());
        assertEquals(View.GONE, activity.noMobileDataCard.getVisibility());
        assertEquals("Connected", text(activity.statusText));
        assertEquals("Mobile data", text(activity.titleText));
        assertEquals("Signal: excellent", text(activity.subtitleText));
        assertEquals(R.drawable.signal_mobile_4g_lite, icon(activity.signalIcon));
        assertEquals("Connected", text(activity.dataStatusText));
        assertEquals("Ready", text(activity.simStateText));
        assertEquals("Acme", text(activity.simOperatorText));
        assertEquals("4G", text(activity.dataTypeText));
        assertEquals("LTE", text(activity.dataNetworkTypeText));
        assertEquals("Yes", text(activity.dataRoamingText));
        String ipv4 = DeviceInfo.getLocalAddress(true);
        assertEquals(ipv4, text(activity.dataIpv4Text));
        // An address row hides when the host has no such address, so the expected visibility
        // follows the string.
        assertEquals(ipv4.isEmpty() ? View.GONE : View.VISIBLE, activity.dataIpv4Row.getVisibility());
        String ipv6 = DeviceInfo.getLocalAddress(false);
        assertEquals(ipv6, text(activity.dataIpv6Text));
        assertEquals(ipv6.isEmpty() ? View.GONE : View.VISIBLE, activity.dataIpv6Row.getVisibility());

        // Only the data state changes; the next tick swaps the data card for the no-data card.
        shadowOf(NetworkScreen.telephony()).setDataState(TelephonyManager.DATA_DISCONNECTED);
        NetworkScreen.tick(activity);
        assertEquals(View.GONE, activity.mobileDataCard.getVisibility());
        assertEquals(View.VISIBLE, activity.noMobileDataCard.getVisibility());
    }

    @Test
    public void theConnectivityReceiverRefreshesTheMobileCardWithoutThePhonePermission() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        // Android refuses the network type to an app without READ_PHONE_STATE
        shadowOf(NetworkScreen.telephony()).setReadPhoneStatePermission(false);
        // UMTS is expected to map to the 3G icon and a "good" signal.
        NetworkScreen.mobileData(TelephonyManager.NETWORK_TYPE_UMTS);
        // The refresh comes from the screen's connectivity receiver instead of a tick;
        // MainScreen.broadcast idles the looper so the receiver runs.
        MainScreen.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(View.VISIBLE, activity.mobileDataCard.getVisibility());
        assertEquals(View.GONE, activity.noMobileDataCard.getVisibility());
        assertEquals("Connected", text(activity.statusText));
        assertEquals("Mobile data", text(activity.titleText));
        assertEquals("Signal: good", text(activity.subtitleText));
        assertEquals(R.drawable.signal_mobile_3g_lite, icon(activity.signalIcon));
        assertEquals("Connected", text(activity.dataStatusText));
        for (String value : new String[] {text(activity.simStateText), text(activity.simOperatorText),
                text(activity.dataTypeText), text(activity.dataNetworkTypeText)}) {
            // Each value the telephony shadow refuses without the permission shows "Not
            // available".
            assertEquals("Not available", value);
        }
        // Roaming still reads as "No".
        assertEquals("No", text(activity.dataRoamingText));

        shadowOf(NetworkScreen.telephony()).setDataState(TelephonyManager.DATA_DISCONNECTED);
        MainScreen.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.GONE, activity.mobileDataCard.getVisibility());
        assertEquals(View.VISIBLE, activity.noMobileDataCard.getVisibility());
    }

    @Test
    public void theQualityTextFollowsTheWifiLevelOrTheMobileNetworkClass() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        // 2412 MHz is channel 1; the frequency does not affect the label checked here.
        NetworkScreen.wifi(2412);
        // Robolectric's level is the percentage of the top level (4 of 0-4)
        float[] percents = {0f, 0.25f, 0.5f, 0.75f, 1f};
        String[] wifiTexts = {"Signal: unknown", "Signal: poor", "Signal: moderate", "Signal: good", "Signal: excellent"};
        try {
            for (int i = 0; i < percents.length; i++) {
                // The percents 0, 0.25, 0.5, 0.75 and 1 give levels 0 to 4, which map to unknown,
                // poor, moderate, good and excellent in that order.
                ShadowWifiManager.setSignalLevelInPercent(percents[i]);
                assertEquals(wifiTexts[i], activity.getSignalLabel(activity));
            }
        } finally {
            // Restores the full level even if an assertion above fails.
            ShadowWifiManager.setSignalLevelInPercent(1f);
        }
        // mobileData makes mobile the active network, so from here the label follows the network
        // class, not the Wi-Fi level set above.
        int[] types = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_UNKNOWN};
        String[] mobileTexts = {"Signal: poor", "Signal: good", "Signal: excellent", "Signal: unknown"};
        for (int i = 0; i < types.length; i++) {
            NetworkScreen.mobileData(types[i]);
            assertEquals(mobileTexts[i], activity.getSignalLabel(activity));
        }
    }

    @Test
    public void theMenuOpensTheSettingsScreensAfterResettingTheAppOpenAdOrToasts() {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        MyApplication app = (MyApplication) activity.getApplication();
        int[] items = {R.id.menu_wifiSettings, R.id.menu_mobileNetwork, R.id.menu_DataUsageSettings, R.id.menu_apnSettings};
        String[] actions = {"android.settings.WIFI_SETTINGS", "android.settings.NETWORK_OPERATOR_SETTINGS",
                "android.settings.DATA_USAGE_SETTINGS", "android.settings.APN_SETTINGS"};
        String[] toasts = {"Cannot open the Wi-Fi settings", "Cannot open the network settings",
                "Cannot open the network settings", "Cannot open the APN settings"};
        for (int i = 0; i < items.length; i++) {
            // Set before each click, so each item is shown to clear the app-open ad flag on its
            // own.
            app.appOpenAdManager.isShowingAd = true;
            shadowOf(activity).clickMenuItem(items[i]);
            assertFalse(app.appOpenAdManager.isShowingAd);
            // Each item starts the settings screen whose action string is listed at the same
            // index.
            assertEquals(actions[i], shadowOf(activity).getNextStartedActivity().getAction());
        }
        // a device where no screen answers these actions
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // A failed start leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeBackAndTheMainMenuItemLeaveTheScreen() {
        screen = NetworkScreen.open();
        shadowOf(screen.get()).clickMenuItem(android.R.id.home);
        assertTrue(screen.get().isFinishing());
        // Each controller is taken down before the next open, since @After only handles the last
        // one.
        screen.pause().stop().destroy();

        screen = NetworkScreen.open();
        // clickMenuItem returns whether the item was handled.
        assertTrue(shadowOf(screen.get()).clickMenuItem(R.id.action_view_main));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        screen = NetworkScreen.open();
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void pullToRefreshUpdatesTheCardsAndStopsTheSpinner() throws Exception {
        screen = NetworkScreen.open();
        NetworkActivity activity = screen.get();
        NetworkScreen.wifi(2462);
        // The spinner is turned on first, so the last assertion shows that the refresh turned it
        // off.
        activity.refreshLayout.setRefreshing(true);
        // the listener the screen gave its SwipeRefreshLayout, as a pull calls it
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();

        assertEquals(View.VISIBLE, activity.wifiCard.getVisibility());
        assertEquals(NetworkScreen.WIFI_IP, text(activity.wifiIpv4Text));
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    private static int icon(ImageView view) {
        // Gives the resource id the drawable was created from, for comparison with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
