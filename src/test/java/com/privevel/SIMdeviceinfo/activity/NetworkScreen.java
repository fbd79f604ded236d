package com.privevel.SIMdeviceinfo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.MainScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import app.deviceinfo.SimInfoFragment;

/**
 * Test support for the network screen: opens it, gives the host a connected Wi-Fi or mobile-data
 * network through Robolectric's shadows, and runs the screen's refresh tick.
 */
public final class NetworkScreen {
    /**
     * Fixed values the Wi-Fi setup below hands to the shadows, so tests can compare the screen's
     * cards with them.
     */
    public static final String WIFI_IP = "192.168.1.200";
    public static final String GATEWAY = "192.168.1.254";
    public static final String NETMASK = "255.255.255.0";
    public static final String DNS1 = "8.8.8.8";
    public static final String MAC = "a4:5e:60:12:34:56";
    public static final int LINK_SPEED = 72;

    private NetworkScreen() {
    }

    /** The user's way in: the SIM info page's network button (shown with the phone permissions). */
    public static ActivityController<NetworkActivity> openFromSimPage() {
        MainScreen.grant("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS");
        MainActivity main = MainScreen.start().get();
        SimInfoFragment simPage = MainScreen.page(main, 1);
        simPage.networkInfoButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The null check must come first: the || stops there, so a missing intent reaches the
        // message instead of failing on getComponent().
        if (intent == null || !NetworkActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the network button started " + intent);
        }
        return resume(intent);
    }

    /** The screen as that button starts it, without going through the main screen first. */
    public static ActivityController<NetworkActivity> open() {
        return resume(new Intent(context(), NetworkActivity.class));
    }

    private static ActivityController<NetworkActivity> resume(Intent intent) {
        // setup() runs create, start and resume; the idle after it runs what those steps posted to
        // the main looper, so the views are filled before a test reads them.
        ActivityController<NetworkActivity> controller = Robolectric.buildActivity(NetworkActivity.class, intent).setup();
        MainScreen.idle();
        return controller;
    }

    /** One refresh of the cards, as the poll thread runs it each second. */
    public static void tick(NetworkActivity activity) {
        // Runs the tick on the calling thread, so its effect on the cards can be checked right
        // after, with no wait for the poll thread.
        activity.signalPollThread.newTick().run();
    }

    /**
     * Wi-Fi connected, as the active network, on this frequency: SSID "HomeNet", the addresses
     * above (DNS 2 is the gateway), 5 GHz supported.
     */
    public static void wifi(int frequency) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID("HomeNet");
        shadow.setInetAddress(address(WIFI_IP));
        shadow.setLinkSpeed(LINK_SPEED);
        shadow.setFrequency(frequency);
        shadow.setMacAddress(MAC);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = lowByteFirst(GATEWAY);
        dhcp.netmask = lowByteFirst(NETMASK);
        dhcp.dns1 = lowByteFirst(DNS1);
        dhcp.dns2 = lowByteFirst(GATEWAY);
        WifiManager wifiManager = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        shadowOf(wifiManager).setIs5GHzBandSupported(true);
        // Wi-Fi has no subtype, hence 0.
        network(ConnectivityManager.TYPE_WIFI, 0, true);
    }

    /** Mobile data connected, as the active network, over this TelephonyManager network type. */
    public static void mobileData(int networkType) {
        TelephonyManager telephony = telephony();
        shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
        shadowOf(telephony).setNetworkType(networkType);
        // Both types are set so the screen shows the same type whichever getter it reads.
        shadowOf(telephony).setDataNetworkType(networkType);
        network(ConnectivityManager.TYPE_MOBILE, networkType, true);
    }

    /** Sets the state of one network type; a connected one becomes the active network. */
    public static void network(int type, int subtype, boolean connected) {
        // The network is always marked available; only its connected state changes.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(type, info);
        // A disconnected network does not clear the active one, so an earlier connected network
        // stays active.
        if (connected) {
            shadowOf(connectivity).setActiveNetworkInfo(info);
        }
    }

    public static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static InetAddress address(String ip) {
        try {
            return InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            // A literal IP is parsed without a lookup, so this only fails on a malformed constant,
            // and then the test fails.
            throw new AssertionError(e);
        }
    }

    /** An IPv4 address as Android's DhcpInfo stores it: the first octet in the lowest byte. */
    private static int lowByteFirst(String ip) {
        byte[] b = address(ip).getAddress();
        // The & 0xff keeps bytes at 128 and above from sign-extending: 192 is -64 as a Java byte
        // and would otherwise fill the upper bits.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }
}
