/*
 * Shows a screen of live Wi-Fi and mobile-data details and lets the user copy single values to the
 * clipboard. onCreate binds the views, wires the copy and info click handlers, wires a
 * swipe-to-refresh that restarts the activity, and starts the interstitial and native ad requests.
 * onResume registers the connectivity receiver built in the constructor and starts a background
 * thread. About once a second that thread posts a Runnable to the UI thread, which rereads Wi-Fi
 * and mobile state and toggles the four cards. onPause unregisters the receiver, clears
 * receiversRegistered and interrupts the thread, which together end the loop; the static getters
 * and the SIM and DNS helpers are how the Runnable and receiver reach views and data.
 */
package com.privevel.SIMdeviceinfo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.c.l;
import b.p.m;

import c.b.b.a.b.k.d;
import c.b.b.a.e.a.gt;
import c.b.b.a.e.a.ht;
import c.b.b.a.e.a.j50;
import c.b.b.a.e.a.lp;
import c.b.b.a.e.a.mr;
import c.b.b.a.e.a.n80;
import c.b.b.a.e.a.nq;
import c.b.b.a.e.a.tq;
import c.b.b.a.e.a.tt;
import c.b.b.a.e.a.up;
import c.b.b.a.e.a.ut;
import c.b.b.a.e.a.vq;
import common.core.app.ButtonInterpolator;
import common.core.app.DataAlertButtonListener;
import common.core.app.InterstitialLoadCallback;
import common.core.app.NativeAdListener;
import common.core.app.NetworkAdListener;
import common.core.app.WifiAlertButtonListener;
import common.core.app.network.NetworkHelper;
import common.core.app.sim.SimHelper;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * Activity whose fields are the views bound in onCreate plus the helpers and flags shared by the
 * click handlers, the connectivity receiver and the poll thread. The view fields stay null until
 * onCreate has run, so anything that touches them, including the receiver and the poll Runnable,
 * must only run after it; onResume follows onCreate, which is what makes the registration there
 * workable.
 */
public class NetworkActivity extends l {
    /**
     * Two pairs: a content card and an empty card for mobile, and the same for Wi-Fi. The receiver
     * and the poll Runnable set one card of a pair VISIBLE and the other GONE, so a pair never
     * shows both at once after a tick.
     */
    public CardView mobileContentCard, wifiContentCard, emptyMobileCard, emptyWifiCard;


    /**
     * Only released in onDestroy when it is non-null; nothing in onCreate requires it to be set.
     */
    public c.b.b.a.a.z.b_2 adView;
    /**
     * Created in onCreate with this activity. It supplies connection type, addresses, MAC, gateway
     * and mask, and exposes the wifiManager and telephonyManager that getDnsServers and the
     * receiver read directly.
     */
    public NetworkHelper networkHelper;

    public ClipboardManager clipboardManager;
    /**
     * Holds the last clip built by any copy handler; every handler overwrites it just before
     * setting it as the primary clip, so it is not per-row state.
     */
    public ClipData clipData;

    public ImageView wifiMobileIcon,wifiInfoIcon, dataInfoIcon;
    public TextView wifiMobileText, wifiMobileConnectedText, wifiMobileQualityText;
    /**
     * Wi-Fi detail rows, filled on every poll tick while Wi-Fi is connected. When Wi-Fi drops,
     * only the card visibility and the header change, so these keep their last values hidden
     * inside the Wi-Fi card.
     */
    public TextView wifiStatusText, wifiNameText, wifiChannelText, wifiFrequencyText, wifiIpv4Text, wifiIpv6Text, wifiMacText, wifiGatewayText, wifiSubnetMaskText, wifiDnsText, wifiBand5GhzText, wifiLinkSpeedText;
    public FrameLayout adContainer;
    /**
     * Row layouts that act as copy targets: tapping a row animates its TextView and copies that
     * text. wifiNameLayout is also hidden on Android 8.0 or later by the poll.
     */
    public LinearLayout wifiIpv4Layout, wifiIpv6Layout, wifiMacLayout, wifiGatewayLayout, wifiSubnetMaskLayout, wifiDnsLayout, wifiNameLayout;
    public View wifiNameLine, dataIpv6Line;
    /**
     * Mobile-data rows, written by both the connectivity receiver and the poll Runnable, and only
     * when the helper reports connection type 2.
     */
    public TextView dataStatusText, dataSimStatusText, dataSimOperatorText, dataTypeText, networkTypeText, dataRoamingText, dataIpv4Text, dataIpv6Text;
    /**
     * Hidden whenever their address text is empty, so a row with no address never appears. Their
     * copy handlers test for empty text for the same reason.
     */
    public LinearLayout dataIpv4Layout, dataIpv6Layout;
    /**
     * Swipe target whose refresh recreates the whole activity after a two-second delay rather than
     * refreshing values in place.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Kept from onCreateOptionsMenu; its visibility depends on the API level, and the matching
     * item handler checks the same level.
     */
    public MenuItem dataUsageMenuItem;

    // interpolator creates the dash-bouncing buttons motion effect
    public final ButtonInterpolator buttonInterpolator = new ButtonInterpolator(0.2, 30);

    // tells the poll thread when to stop
    public boolean receiversRegistered;
    // will be used to monitor changes to the network
    public Thread pollThread;
    /**
     * Checked for null when the back-to-home item is chosen; when it is null that item just
     * finishes the activity.
     */
    public c.b.b.a.a.x.a_2 interstitialAd;

    /**
     * Set to GONE in onCreate before the native ad request starts.
     */
    public CardView adNetworkCard;
    /**
     * Pairs of intent action and receiver. onResume registers each pair with a filter for its
     * action, and onPause unregisters the same receivers. The constructor adds the single
     * connectivity entry before any lifecycle call.
     */
    public ArrayList<Map.Entry<String, BroadcastReceiver>> receivers = new ArrayList<>();
    /**
     * Created in onCreate and only asked for SIM state or operator name after the READ_PHONE_STATE
     * check passes.
     */
    public SimHelper simHelper;

    /**
     * Returns the noData string when the permission check result is not
     * PackageManager.PERMISSION_GRANTED, so simHelper is only queried once READ_PHONE_STATE is
     * held. Otherwise it passes simHelper's SIM state text through. It is static and takes the
     * activity so the receiver and the poll Runnable call it the same way.
     */
    public static String getSimState(@NonNull NetworkActivity activity) {
        if (b.i.c.a_2.a(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return activity.getString(R.string.noData);
        } else
            return activity.simHelper.getSimState();
    }

    /**
     * Same permission gate as getSimState. Without READ_PHONE_STATE the operator row shows the
     * noData string instead of asking simHelper.
     */
    public static String getSimOperatorName(@NonNull NetworkActivity activity) {
        if (b.i.c.a_2.a(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return activity.getString(R.string.noData);
        } else
            return activity.simHelper.getSimOperatorName();
    }

    /**
     * Builds a comma-separated text of the two DNS entries from the current DHCP info. Both
     * entries go through NetworkHelper.intToIp and are appended with ", ", then the trailing two
     * characters are removed.
     */
    public static String getDnsServers(@NonNull NetworkActivity activity) {
        StringBuilder stringBuilder = new StringBuilder();

        // DHCP data comes from the wifiManager held by networkHelper; the poll only calls this
        // while Wi-Fi reports connected.
        DhcpInfo dhcp = activity.networkHelper.wifiManager.getDhcpInfo();
        // Exactly two entries are appended, so the buffer ends with ", " and the two-character
        // delete that follows is always within range.
        for (String dnsAddress : new String[]{NetworkHelper.intToIp(dhcp.dns1),
                NetworkHelper.intToIp(dhcp.dns2)}) {
            stringBuilder.append(dnsAddress).append(", ");
        }

        // drop the trailing separator
        stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        // Worked example: converted addresses A and B build "A, B, " and the delete cuts the final
        // comma and space, giving "A, B".
        return stringBuilder.toString();
    }

    /**
     * Applies the fade pair after the back press is handled, so the closing screen uses
     * R.anim.fade_in and R.anim.fade_out instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        // dispatch the back press
        h.a();
        applyFadeTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate must run first; every other call here depends on the activity being
        // initialised.
        super.onCreate(savedInstanceState);
        c.b.b.b.a_2.d(this);
      // The layout must be set before the findViewById calls below, otherwise every lookup returns
      // null and the later listener setup fails.
      setContentView(R.layout.activity_network);
        // Called at creation as well, so the screen also enters with the fade pair.
        applyFadeTransition();

        // Support action bar!
        if (t() != null) {
            t().m(true);
        }

        // Initialize the Mobile Ads SDK.
        m.v(this, new c.b.b.a.a.v.c_2() {
            @Override
            public void a(c.b.b.a.a.v.b_2 initializationStatus) {
            }
        });

        // Binds every view field once. The click handlers, the connectivity receiver and the poll
        // Runnable all read these fields and assume they are non-null.
        mobileContentCard = findViewById(R.id.card_mobile_content);
        wifiContentCard = findViewById(R.id.card_wifi_content);
        emptyMobileCard = findViewById(R.id.empty_card_mobile_content);
        emptyWifiCard = findViewById(R.id.empty_card_wifi_content);
        wifiMobileIcon = findViewById(R.id.img_wifi_mobile);
        wifiMobileText = (TextView) findViewById(R.id.txt_wifi_mobile);
        wifiMobileConnectedText = (TextView) findViewById(R.id.txt_connected_wifi_mobile);
        wifiMobileQualityText = findViewById(R.id.txt_connection_quality_wifi_mobile);
        adNetworkCard = (CardView) findViewById(R.id.card_ad_network);
        refreshLayout = findViewById(R.id.swipe_network_refresh);
        // VIEWS
        wifiStatusText = (TextView) findViewById(R.id.txt_wifi_connection_status);
        wifiChannelText = (TextView) findViewById(R.id.txt_wifi_channel);
        wifiNameText = (TextView) findViewById(R.id.txt_wifi_name);
        wifiIpv4Text = (TextView) findViewById(R.id.txt_wifi_ipv4);
        wifiIpv6Text = (TextView) findViewById(R.id.txt_wifi_ipv6);
        wifiMacText = (TextView) findViewById(R.id.txt_wifi_mAc_address);
        wifiGatewayText = (TextView) findViewById(R.id.txt_wifi_gateway);
        wifiSubnetMaskText = (TextView) findViewById(R.id.txt_wifi_subnet_mask);
        wifiDnsText = (TextView) findViewById(R.id.txt_wifi_dns);
        wifiFrequencyText = (TextView) findViewById(R.id.txt_wifi_frequency);
        wifiBand5GhzText = (TextView) findViewById(R.id.txt_wifi_support5GHzBand);
        wifiLinkSpeedText = (TextView) findViewById(R.id.txt_wifi_link_speed);
        wifiNameLayout = (LinearLayout) findViewById(R.id.layout_wifi_name);
        wifiIpv4Layout = (LinearLayout) findViewById(R.id.layout_wifi_ipv4);
        wifiIpv6Layout = (LinearLayout) findViewById(R.id.layout_wifi_ipv6);
        wifiMacLayout = (LinearLayout) findViewById(R.id.layout_wifi_mAc_address);
        wifiGatewayLayout = (LinearLayout) findViewById(R.id.layout_wifi_gateway);
        wifiSubnetMaskLayout = (LinearLayout) findViewById(R.id.layout_wifi_subnet_mask);
        wifiDnsLayout = (LinearLayout) findViewById(R.id.layout_wifi_dns);
        wifiNameLine = findViewById(R.id.line_wifi_name);
        wifiInfoIcon = (ImageView) findViewById(R.id.ic_wifi_info);

        dataStatusText = (TextView) findViewById(R.id.txt_data_connection_status);
        dataSimStatusText = (TextView) findViewById(R.id.txt_data_sim_status);
        dataSimOperatorText = (TextView) findViewById(R.id.txt_data_sim_operator_name);
        dataTypeText = (TextView) findViewById(R.id.txt_data_type);
        networkTypeText = (TextView) findViewById(R.id.txt_network_type);
        dataRoamingText = (TextView) findViewById(R.id.txt_data_roaming);
        dataIpv4Text = (TextView) findViewById(R.id.txt_data_ipv4);
        dataIpv4Layout = (LinearLayout) findViewById(R.id.layout_data_ipv4);
        dataIpv6Text = (TextView) findViewById(R.id.txt_data_ipv6);
        dataIpv6Layout = (LinearLayout) findViewById(R.id.layout_data_ipv6);
        dataInfoIcon = (ImageView) findViewById(R.id.ic_data_info);
        dataIpv6Line = (View) findViewById(R.id.line_data_ipv6);

        // Created after the views and before onResume; the poll Runnable and the receiver
        // dereference it on every update.
        networkHelper = new NetworkHelper(this);
        // get member of the clipboard
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Created here so getSimState and getSimOperatorName can use it once the permission check
        // passes.
        simHelper = new SimHelper(this);

        // Three colour resources cycle while the refresh spinner is shown.
        refreshLayout.setColorSchemeResources(R.color.load_01, R.color.load_02, R.color.load_03);
        // A refresh does not reread values. It waits two seconds and then replaces this activity
        // with a fresh copy started from the same intent.
        refreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread, so the delayed Runnable also runs there
                // and may touch views and start activities. Example: a pull at time zero restarts
                // the screen at about two seconds.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped before finishing so it is not left running on the
                        // closing instance.
                        refreshLayout.setRefreshing(false);
                        // finish followed by startActivity(getIntent()) recreates the screen with
                        // the same extras. The fade and toast then run from the old instance as it
                        // closes.
                        finish();
                        startActivity(getIntent());
                        applyFadeTransition();
                        Toast.makeText(NetworkActivity.this,R.string.str_refreshed, Toast.LENGTH_SHORT).show();
                    }
                }, 2000);

            }
        } );

        // Opens an explanatory dialog for the mobile-data section after the dash animation starts
        // on the icon.
        dataInfoIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                // The shared ButtonInterpolator shapes the loaded button_dash animation; the same
                // interpolator object is reused by every handler in this screen.
                buttonAnim.setInterpolator(buttonInterpolator);
                dataInfoIcon.startAnimation(buttonAnim);
//Alert Dialog
                b.b.c.i.a_2 dialogBuilder = new b.b.c.i.a_2(NetworkActivity.this);
                // The message resource explains the empty mobile-data state; the Wi-Fi icon uses
                // its own message below.
                dialogBuilder.b(R.string.msg_data_empty_alert);
                // The OK text is set with a null listener; the button handling comes from the
                // DataAlertButtonListener attached after show(), which receives this activity and
                // the dialog.
                dialogBuilder.e(R.string.strOk, null);
                b.b.c.i alertDialog = dialogBuilder.a();
                alertDialog.show();
                alertDialog.c(-1).setOnClickListener(new DataAlertButtonListener(NetworkActivity.this, alertDialog));
                }
        } );
        // Same dialog pattern as the data icon, but with the Wi-Fi message and a
        // WifiAlertButtonListener.
        wifiInfoIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                wifiInfoIcon.startAnimation(buttonAnim);
//Alert Dialog

                b.b.c.i.a_2 dialogBuilder = new b.b.c.i.a_2(NetworkActivity.this);
                dialogBuilder.b(R.string.msg_wifi_empty_alert);
                dialogBuilder.e(R.string.strOk, null);
                b.b.c.i alertDialog = dialogBuilder.a();
                alertDialog.show();
                alertDialog.c(-1).setOnClickListener(new WifiAlertButtonListener(NetworkActivity.this, alertDialog));
                }
        } );


        // The copy handlers for the Wi-Fi rows compare the text with the noData string. A row that
        // shows noData copies nothing and shows nothing_to_copy; any other text is copied exactly
        // as displayed.
        wifiNameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                // The animation runs on the text rather than the row, so the user sees which value
                // is being copied even when nothing is copied.
                wifiNameText.startAnimation(buttonAnim);
                if (wifiNameText.getText().toString().equals(getString(R.string.noData))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = wifiNameText.getText().toString();
                    // The clip label is the fixed string "text"; only the displayed value goes
                    // onto the clipboard.
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    // The toast shows the copied value immediately followed by the
                    // copied_to_clipboard string; any spacing must come from that resource.
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Wifi Layout Click Events
        wifiIpv4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                wifiIpv4Text.startAnimation(buttonAnim);
                // Same rule as the Wi-Fi name row: the noData text means nothing to copy, and any
                // other value, including a short one, is copied.
                if (wifiIpv4Text.getText().toString().equals(getString(R.string.noData))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = wifiIpv4Text.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Copies the Wi-Fi IPv6 text, which the poll fills from networkHelper.getIpAddress(false),
        // the same source as the mobile IPv6 row.
        wifiIpv6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                wifiIpv6Text.startAnimation(buttonAnim);
                if (wifiIpv6Text.getText().toString().equals(getString(R.string.noData))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = wifiIpv6Text.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Copies the MAC text on older releases only.
        wifiMacLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The version test runs on every click, not at setup. On Android 11 or later the
                // first tap only turns clickability off, so that tap and any later ones run no
                // animation and copy nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11 or later: the MAC address cannot be copied
                    wifiMacLayout.setClickable(false);
                } else {
                    // On releases before Android 11 the row stays clickable and behaves like the
                    // other Wi-Fi copy rows.
                    wifiMacLayout.setClickable(true);
                    Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                    buttonAnim.setInterpolator(buttonInterpolator);
                    wifiMacText.startAnimation(buttonAnim);
                    if (wifiMacText.getText().toString().equals(getString(R.string.noData))) {
                        Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                    } else {

                        // Creates a new text clip to put on the clipboard
                        String sel = wifiMacText.getText().toString();
                        clipData = ClipData.newPlainText("text", sel);

                        // Set the clipboard's primary clip.
                        clipboardManager.setPrimaryClip(clipData);
                        // Make a Toast to notify the value was copied to the clipboard
                        StringBuilder copiedText = new StringBuilder();
                        copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                        Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Copies the gateway text that the poll fills from networkHelper.getGateway(); noData
        // means nothing to copy.
        wifiGatewayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                wifiGatewayText.startAnimation(buttonAnim);
                if (wifiGatewayText.getText().toString().equals(getString(R.string.noData))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = wifiGatewayText.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Copies the subnet mask text that the poll fills from networkHelper.getSubnetMask();
        // noData means nothing to copy.
        wifiSubnetMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                wifiSubnetMaskText.startAnimation(buttonAnim);
                if (wifiSubnetMaskText.getText().toString().equals(getString(R.string.noData))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = wifiSubnetMaskText.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Copies the whole joined DNS text built by getDnsServers, both addresses and the
        // separator together.
        wifiDnsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                wifiDnsText.startAnimation(buttonAnim);
                if (wifiDnsText.getText().toString().equals(getString(R.string.noData))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = wifiDnsText.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The mobile rows use empty text, not noData, as the nothing-to-copy case. This matches
        // the receiver and the poll, which hide these rows when the address text is empty.
        dataIpv4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                dataIpv4Text.startAnimation(buttonAnim);
                if (dataIpv4Text.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = dataIpv4Text.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same empty-text rule for IPv6; while the row is hidden the text is empty and a tap would
        // only show nothing_to_copy.
        dataIpv6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_dash);
                buttonAnim.setInterpolator(buttonInterpolator);
                dataIpv6Text.startAnimation(buttonAnim);
                if (dataIpv6Text.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT).show();
                } else {

                    // Creates a new text clip to put on the clipboard
                    String sel = dataIpv6Text.getText().toString();
                    clipData = ClipData.newPlainText("text", sel);

                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);
                    // Make a Toast to notify the value was copied to the clipboard
                    StringBuilder copiedText = new StringBuilder();
                    copiedText.append(sel).append(getString(R.string.copied_to_clipboard));
                    Toast.makeText(getApplicationContext(), copiedText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Load an interstitial ad.
        c.b.b.a.a.e.a_2 requestBuilder = new c.b.b.a.a.e.a_2();
        // One request object built from a default builder; it is used only for the interstitial
        // load below.
        c.b.b.a.a.e request = new c.b.b.a.a.e(requestBuilder);

        // The load result is delivered to an InterstitialLoadCallback that holds this activity,
        // and onCreate does not wait for it. interstitialAd is read later when the back-to-home
        // item is chosen.
        c.b.b.a.a.x.a_2.a(this, getString(R.string.interstitial_ad_unit_id), request, new InterstitialLoadCallback(this));

        // The ad card starts hidden, before the native ad request is issued.
        adNetworkCard.setVisibility(View.GONE);
        // Build the native ad loader and request the native ads.
        String nativeAdUnitId = getString(R.string.native_advanced_ad_unit_id);
        m.e(this, "context cannot be null");
        tq loaderClient = vq.f.b;
        j50 adapterFactory = new j50();
        // Builder for the native ad loader, created with the native ad unit id read just above.
        mr loaderBuilder = (mr) new nq(loaderClient, this, nativeAdUnitId, adapterFactory).d(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        // Each listener is set in its own try block, so a RemoteException while adding one only
        // logs a message and the remaining steps still run.
        try {
            loaderBuilder.R3(new n80(nativeAdListener));
        } catch (RemoteException e) {
            d.N2("Failed to add google native ad listener", e);
        }
        // A NetworkAdListener holding this activity is wrapped and set as the loader's ad
        // listener.
        NetworkAdListener adListener = new NetworkAdListener(this);
        try {
            loaderBuilder.T1(new lp(adListener));
        } catch (RemoteException e) {
            d.N2("Failed to set AdListener.", e);
        }
        c.b.b.a.a.d adLoader;
        try {
            // If building fails, the catch creates a loader around a fresh fallback object, so
            // adLoader is assigned on both paths before the requests below use it.
            adLoader = new c.b.b.a.a.d(this, loaderBuilder.b(), up.a);
        } catch (RemoteException e) {
            d.C2("Failed to build AdLoader.", e);
            ut fallbackLoader = new ut();
            adLoader = new c.b.b.a.a.d(this, new tt(fallbackLoader), up.a);
        }
        // Request options carry one fixed string added to their d list; the second request below
        // adds the same string to its own options object.
        gt requestOptions = new gt();
        requestOptions.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ht requestData = new ht(requestOptions);
        try {
            // The first request goes through the loader's single-request call; a RemoteException
            // is logged and onCreate continues.
            adLoader.c_4.h0(adLoader.a.a(adLoader.b_4, requestData));
        } catch (RemoteException e) {
            d.C2("Failed to load ad.", e);
        }
        gt multiRequestOptions = new gt();
        multiRequestOptions.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ht multiRequestData = new ht(multiRequestOptions);
        try {
            // The second request uses a separate call that is passed the count 1, built from its
            // own options and request data.
            adLoader.c_4.l0(adLoader.a.a(adLoader.b_4, multiRequestData), 1);
        } catch (RemoteException e) {
            d.C2("Failed to load ads.", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The switch and the if chain below are independent: the home id runs onBackPressed in the
        // switch and then still falls through to the final super call.
        int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Back-to-home: calls d on the interstitial with this activity when one is held, otherwise
        // finishes. onBackPressed then runs in both cases, and this is the only item that returns
        // true directly.
        if (itemId == R.id.back_to_home) {
            if (interstitialAd != null) {
                interstitialAd.d(this);
            } else {
                finish();
            }
            onBackPressed();
            return true;
        }
        // Opens system Wi-Fi settings; a device without a handler for the action gets a short
        // toast instead of a crash.
        if (itemId == R.id.action_wifi) {
            try {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_wifi_settings), Toast.LENGTH_SHORT).show();
            }
        }

        // Opens the network operator settings, with the same toast fallback when no activity
        // handles the intent.
        if (itemId == R.id.action_data) {
            try {
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_network_settings), Toast.LENGTH_SHORT).show();
            }
        }
        // Acts only on Android 9 or later, the same level at which onCreateOptionsMenu makes this
        // item visible. On older releases the selection falls through to the super call.
        if (itemId == R.id.action_data_usage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    Intent i = new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_network_settings), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Opens APN settings; the missing-handler case shows a long toast.
        if (itemId == R.id.action_apn) {
            try {
                Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.cannot_open_apn_settings), Toast.LENGTH_LONG).show();
            }
        }
        // Every item except back-to-home ends here, including those that already started a
        // settings screen.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the active connection to a quality string. With no active network, or one that is not
     * connected, the result is poor. Wi-Fi quality comes from RSSI levels, mobile quality from a
     * network class, and any other connected type gives defaultText.
     */
    public String getSignalQuality(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network's type decides which branch is used. Wi-Fi and mobile are tested in
        // that order, and a network of any other type takes the final else.
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Context appcontext = context.getApplicationContext();
                    // The RSSI is bucketed into 5 levels, counted from 1 to 5. Level 1 falls
                    // through to defaultText.
                    int linkSpeed = WifiManager.calculateSignalLevel(((WifiManager) appcontext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi(), 5) + 1;
                    // Worked example: an RSSI in the third of five buckets gives
                    // calculateSignalLevel 2, plus 1 makes 3, which maps to moderate. The top
                    // bucket gives 5 and maps to excellent.
                    if (linkSpeed == 2) {
                        return String.valueOf(getString(R.string.poor));
                    } else if (linkSpeed == 3) {
                        return String.valueOf(getString(R.string.moderate));
                    } else if (linkSpeed == 4) {
                        return String.valueOf(getString(R.string.good));
                    } else if (linkSpeed == 5) {
                        return String.valueOf(getString(R.string.excellent));
                    } else {
                        return String.valueOf(getString(R.string.defaultText));
                    }
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // TelephonyManager comes from the passed context. Its current network type is
                    // the only input to the class mapping below.
                    TelephonyManager connectivityManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    int networkType = connectivityManager.getNetworkType();
                    // network class: 1 = poor, 2 = good, 3 = excellent
                    int linkSpeed = 0;
                    // linkSpeed starts at 0 so that any path that never assigns it, such as
                    // NETWORK_TYPE_UNKNOWN in the fallback, ends at defaultText.
                    try {
                        // Looks up the hidden static getNetworkClass(int) on TelephonyManager by
                        // reflection. It is invoked with a null receiver because it is static, and
                        // any failure in lookup, access or invoke drops into the hand-written
                        // mapping.
                        Method getNetworkClassMethod = TelephonyManager.class.getDeclaredMethod("getNetworkClass", int.class);
                        if (!getNetworkClassMethod.isAccessible()) {
                            getNetworkClassMethod.setAccessible(true);
                        }
                        // The reflected result is used as returned; only values 1, 2 and 3 map to
                        // named qualities below, and any other value gives defaultText.
                        linkSpeed = (int) getNetworkClassMethod.invoke(null, networkType);
                    } catch (Exception ex) {
                        // Fallback mapping from network type to class. 2G-era types map to 1,
                        // 3G-era types to 2, and LTE and IWLAN to 3. Example: NETWORK_TYPE_HSPAP
                        // gives 2, which shows good.
                        switch (networkType) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                linkSpeed = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                linkSpeed = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                linkSpeed = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                linkSpeed = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                linkSpeed = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                linkSpeed = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                linkSpeed = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                linkSpeed = 3;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                linkSpeed = 3;
                                break;
                            // Unknown
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                // Unknown type leaves linkSpeed at its initial 0.
                                break;
                            // Any network type not listed above also ends at 0, so this path shows
                            // defaultText rather than a guessed quality.
                            default:
                                linkSpeed = 0;
                                break;
                        }
                    }
                    // Mobile uses only three named levels, with no moderate. For example, class 3
                    // shows excellent while the Wi-Fi scale needs level 5 for the same word.
                    if (linkSpeed == 1) {
                        return String.valueOf(getString(R.string.poor));
                    } else if (linkSpeed == 2) {
                        return String.valueOf(getString(R.string.good));
                    } else if (linkSpeed == 3) {
                        return String.valueOf(getString(R.string.excellent));
                    } else {
                        return String.valueOf(getString(R.string.defaultText));
                    }
                } else {
                    // A connected network that is neither Wi-Fi nor mobile shows defaultText.
                    return String.valueOf(getString(R.string.defaultText));
                }
            } else {
                // A network that exists but is not connected is reported as poor, not as
                // defaultText.
                return String.valueOf(getString(R.string.poor));
            }
        } else {
            // No active network at all is also reported as poor.
            return String.valueOf(getString(R.string.poor));
        }
    }

    /**
     * Builds the connectivity receiver during construction so that receivers already holds its
     * entry when onResume first registers the list. The receiver body touches view fields, so it
     * must only be registered after onCreate, which the lifecycle order guarantees.
     */
    public NetworkActivity() {
        // updates the mobile data card whenever the connectivity changes
        BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connection type 2 is the value that both this receiver and the poll Runnable
                // treat as the mobile-data case.
                if (networkHelper.getConnectionType() == 2) {
                    //You are connected to mobile data.
                    mobileContentCard.setVisibility(View.VISIBLE);
                    wifiContentCard.setVisibility(View.GONE);
                    emptyMobileCard.setVisibility(View.GONE);
                    emptyWifiCard.setVisibility(View.VISIBLE);
                    dataStatusText.setText(networkHelper.getConnectionStatus(getApplicationContext()));
                    dataSimStatusText.setText(getSimState(NetworkActivity.this));
                    dataSimOperatorText.setText(getSimOperatorName(NetworkActivity.this));
                    dataTypeText.setText(networkHelper.getDataType());
                    networkTypeText.setText(networkHelper.getNetworkType());
                    int roamingText;
                    // Roaming is read straight from networkHelper.telephonyManager here, while the
                    // poll Runnable asks networkHelper.isRoaming(); both paths then show strYes or
                    // strNo.
                    if (networkHelper.telephonyManager.isNetworkRoaming()) {
                        roamingText = R.string.strYes;
                    } else {
                        roamingText = R.string.strNo;
                    }
                    dataRoamingText.setText(getString(roamingText));
                    // getIpAddress(true) fills the IPv4 row and getIpAddress(false) fills the IPv6
                    // row. An empty result hides the row, and for IPv6 its divider line as well.
                    dataIpv4Text.setText(networkHelper.getIpAddress(true));
                    if (dataIpv4Text.getText().toString().equals("")) {
                        dataIpv4Layout.setVisibility(View.GONE);
                    } else {
                        dataIpv4Layout.setVisibility(View.VISIBLE);
                    }
                    dataIpv6Text.setText(networkHelper.getIpAddress(false));
                    if (dataIpv6Text.getText().toString().equals("")) {
                        dataIpv6Layout.setVisibility(View.GONE);
                        dataIpv6Line.setVisibility(View.GONE);
                    } else {
                        dataIpv6Layout.setVisibility(View.VISIBLE);
                        dataIpv6Line.setVisibility(View.VISIBLE);
                    }
                    // The header is switched to the mobile icon and texts. The quality line comes
                    // from getSignalQuality, using the application context.
                    wifiMobileIcon.setImageResource(R.drawable.mobile_data_on_full);
                    wifiMobileText.setText(getString(R.string.mobile));
                    wifiMobileConnectedText.setText(getString(R.string.connected));
                    wifiMobileQualityText.setText(getSignalQuality(getApplicationContext()));
                } else {
                    //You are not connected to mobile data.
                    mobileContentCard.setVisibility(View.GONE);
                    // Only the mobile pair is changed here. The Wi-Fi cards are left as they were,
                    // for the poll Runnable to set.
                    emptyMobileCard.setVisibility(View.VISIBLE);
                }
            }
        };
        // Keyed by the connectivity-change action string; onResume builds its IntentFilter from
        // this key.
        receivers.add(new AbstractMap.SimpleEntry<>("android.net.conn.CONNECTIVITY_CHANGE", connectivityReceiver));
    }

    /**
     * Shared fade transition used on create, on back and on refresh restart.
     */
    public void applyFadeTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.network_info_menu, menu);

        // Kept in a field after inflation; the lookup depends on network_info_menu containing
        // action_data_usage.
        dataUsageMenuItem = menu.findItem(R.id.action_data_usage);
        // data usage is shown on API 28 = Android 9.0 (Pie) or later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Visible on Android 9 or later, matching the API check in onOptionsItemSelected, so a
            // hidden item and a handled item never disagree.
            dataUsageMenuItem.setVisible(true);
        } else {
            dataUsageMenuItem.setVisible(false);
        }
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onDestroy() {
        // The adView call runs only when the field was set, before the activity's own teardown in
        // super.onDestroy.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops updates in order: unregister the receivers, clear the loop flag, then interrupt
        // the thread.
        super.onPause();
        // first unregister the intent receivers
        for (Map.Entry<String, BroadcastReceiver> receiver : receivers) {
            // Unregisters the same receiver objects that onResume registered, so a pause must
            // always follow a matching resume.
            unregisterReceiver(receiver.getValue());
            // Clearing the flag ends the poll loop at its next check even if the interrupt arrives
            // while the thread is not sleeping. The interrupt that follows makes a sleeping thread
            // take the break path at once.
            receiversRegistered = false;
        }
        // Stop the polling Thread
        pollThread.interrupt();
    }

    @Override
    public void onResume() {
        // Registers receivers and starts a fresh poll thread on every resume; the previous thread
        // was stopped in onPause.
        super.onResume();
        for (Map.Entry<String, BroadcastReceiver> receiver : receivers) {
            // One filter per entry, holding just that entry's action, so a receiver only gets the
            // broadcast it was paired with.
            IntentFilter filters = new IntentFilter();
            filters.addAction(receiver.getKey());
            registerReceiver(receiver.getValue(), filters);
            // The flag is set before the thread starts, so the thread's while check sees it as
            // true.
            receiversRegistered = true;
        }
        // we need this to be our "heartbeat", to keep monitoring the network
        // monitor the network until the app is paused or closed
        // This Thread will communicate with the UI Thread through runOnUiThread()
       pollThread = new Thread() {
            // Background loop that does no view work itself. It posts an update Runnable to the UI
            // thread and then sleeps one second until the flag is cleared or a sleep is
            // interrupted.
            public void run() {
                // Instantiate a ConnectivityManager object to access system level network services
                final ConnectivityManager connectivity_manager_object = (ConnectivityManager) NetworkActivity.this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                final WifiManager connectivity_network_wifi_manager = (WifiManager) NetworkActivity.this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            /*
             * pause and then attempt to retrieve the network information. We set the period to be just one second.
             */
                try {
                    // The first update waits one second after resume. An interrupt during this
                    // first sleep only restores the interrupt flag and does not exit; the loop's
                    // flag check then decides.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }

                // Reads a plain boolean written on the UI thread in onPause; the interrupt sent
                // alongside it is what reliably ends a sleeping loop.
                while (receiversRegistered) {
                    // All view updates run on the UI thread. If the thread runs long, several
                    // Runnables may queue, and each one redoes the full update.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole update sits in one try block, so any exception only prints
                            // a stack trace and skips the rest of that tick; the next tick starts
                            // over.
                            try {
                                /*
                                 * NetworkInfo holds the connection state (connected,
                                 * disconnected, roaming, etc), but NOT an IP address.
                                 */
                                NetworkInfo network_info_wifi = connectivity_manager_object.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                // The connection info is read once per tick and supplies SSID,
                                // IPv4, link speed and frequency for this update.
                                WifiInfo mWifiInfo = connectivity_network_wifi_manager.getConnectionInfo();
                                // The Wi-Fi branch runs first and the mobile check below runs
                                // after it. If both report connected, the mobile branch wins:
                                // Wi-Fi content ends hidden and mobile content shown.
                                if (network_info_wifi.isConnected()) {
                                    getMobileContentCard(NetworkActivity.this).setVisibility(View.GONE);
                                    getWifiContentCard(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    getEmptyMobileCard(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    getEmptyWifiCard(NetworkActivity.this).setVisibility(View.GONE);
                                    getWifiMobileIcon(NetworkActivity.this).setImageResource(R.drawable.wifi_data_on_full);
                                    getWifiMobileText(NetworkActivity.this).setText(getString(R.string.wifi));
                                    getWifiMobileConnectedText(NetworkActivity.this).setText(getString(R.string.connected));
                                    // The header quality uses getSignalQuality, which follows the
                                    // active network, so it may rate mobile data even inside this
                                    // Wi-Fi branch.
                                    getWifiMobileQualityText(NetworkActivity.this).setText(getSignalQuality(getApplicationContext()));

                                    getWifiStatusText(NetworkActivity.this).setText(getString(R.string.connected));
                                    // The SSID is written even on Android 8.0 or later, where the
                                    // row holding it is hidden further down.
                                    getWifiNameText(NetworkActivity.this).setText(mWifiInfo.getSSID());
                                    // IPv4 comes from WifiInfo's integer address through
                                    // networkHelper.formatIpAddress; IPv6 uses the same
                                    // getIpAddress(false) source as the mobile row.
                                    getWifiIpv4Text(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).formatIpAddress(mWifiInfo.getIpAddress()));
                                    getWifiIpv6Text(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getIpAddress(false));
                                    getWifiMacText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getMacAddress());
                                    getWifiGatewayText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getGateway());
                                    getWifiSubnetMaskText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getSubnetMask());
                                    // DNS text is rebuilt from DHCP info on every tick through
                                    // getDnsServers.
                                    getWifiDnsText(NetworkActivity.this).setText(getDnsServers(NetworkActivity.this));

                                    // Link speed from WifiInfo is joined with the wifi_mbps string
                                    // and no space is added. Example: 72 becomes "72" followed by
                                    // that unit text.
                                    String linkSpeed = String.valueOf(mWifiInfo.getLinkSpeed());
                                    String linkSpeedUnits = getString(R.string.wifi_mbps);
                                    getWifiLinkSpeedText(NetworkActivity.this).setText(linkSpeed + linkSpeedUnits);

                                    // The check repeats on every tick, so the name row, its text
                                    // and its divider are hidden or shown together.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Android 8.0 (Oreo) or later: hide the Wi-Fi name
                                        getWifiNameLayout(NetworkActivity.this).setVisibility(View.GONE);
                                        getWifiNameText(NetworkActivity.this).setVisibility(View.GONE);
                                        getWifiNameLine(NetworkActivity.this).setVisibility(View.GONE);
                                    } else {
                                        getWifiNameLayout(NetworkActivity.this).setVisibility(View.VISIBLE);
                                        getWifiNameText(NetworkActivity.this).setVisibility(View.VISIBLE);
                                        getWifiNameLine(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    }
                                        // The 5 GHz row is only written on Lollipop or later;
                                        // below that it keeps whatever the layout shows.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            // show whether the 5GHz wifi Band is supported
                                            // ensure wifi is on before trying to check Wi-Fi band support
                                            if (connectivity_network_wifi_manager.isWifiEnabled()) {
                                                // With Wi-Fi enabled the row shows supported or not
                                                // supported; with Wi-Fi disabled it shows noData
                                                // instead of asking.
                                                if (connectivity_network_wifi_manager.is5GHzBandSupported()) {
                                                    getWifiBand5GhzText(NetworkActivity.this).setText(getString(R.string.str_supported));
                                                } else {
                                                    getWifiBand5GhzText(NetworkActivity.this).setText(getString(R.string.str_not_supported));
                                                }
                                            } else {
                                                getWifiBand5GhzText(NetworkActivity.this).setText(getString(R.string.noData));
                                            }
                                        }

                                    // Maps the 2.4 GHz channel centre frequencies in MHz to
                                    // channel and frequency strings. Channels 1 to 13 sit 5 MHz
                                    // apart from 2412 to 2472, and channel 14 is 2484.
                                    switch (mWifiInfo.getFrequency()) {
                                        case 2412:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel1));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency1));
                                            break;

                                        case 2417:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel2));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency2));
                                            break;

                                        case 2422:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel3));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency3));
                                            break;

                                        case 2427:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel4));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency4));
                                            break;

                                        case 2432:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel5));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency5));
                                            break;
                                        // Example: a reported 2437 MHz selects the channel6 and
                                        // channel_frequency6 strings.
                                        case 2437:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel6));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency6));
                                            break;

                                        case 2442:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel7));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency7));
                                            break;

                                        case 2447:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel8));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency8));

                                            break;

                                        case 2452:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel9));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency9));
                                            break;

                                        case 2457:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel10));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency10));
                                            break;

                                        case 2462:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel11));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency11));
                                            break;

                                        case 2467:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel12));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency12));
                                        break;

                                        case 2472:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel13));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency13));
                                            break;

                                        // Channel 14 is the single step that is not 5 MHz from its
                                        // neighbour: 2484 rather than 2477.
                                        case 2484:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.channel14));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.channel_frequency14));
                                            break;

                                        // Any other frequency, including every 5 GHz value, shows
                                        // noData in both the channel and frequency rows.
                                        default:
                                            getWifiChannelText(NetworkActivity.this).setText(getString(R.string.noData));
                                            getWifiFrequencyText(NetworkActivity.this).setText(getString(R.string.noData));
                                    }
                                } else {
                                    // When Wi-Fi is not connected only the Wi-Fi pair and the
                                    // header change; the mobile pair is decided by the check that
                                    // follows.
                                    getWifiContentCard(NetworkActivity.this).setVisibility(View.GONE);
                                    getEmptyWifiCard(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    getWifiMobileIcon(NetworkActivity.this).setImageResource(R.drawable.no_internet_connection);
                                    getWifiMobileText(NetworkActivity.this).setText(getString(R.string.no_internet_connection));
                                    getWifiMobileConnectedText(NetworkActivity.this).setText(getString(R.string.disconnected));
                                    getWifiMobileQualityText(NetworkActivity.this).setText(getSignalQuality(getApplicationContext()));
                                }
                                // Runs on every tick whatever the Wi-Fi result, and uses the same
                                // connection type 2 test as the receiver.
                                if (getNetworkHelper(NetworkActivity.this).getConnectionType() == 2) {
                                    //You are connected to mobile data.
                                    getMobileContentCard(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    getWifiContentCard(NetworkActivity.this).setVisibility(View.GONE);
                                    getEmptyMobileCard(NetworkActivity.this).setVisibility(View.GONE);
                                    getEmptyWifiCard(NetworkActivity.this).setVisibility(View.VISIBLE);

                                    // The status, SIM, type and roaming rows are refreshed
                                    // together each tick; the SIM rows still go through the
                                    // permission gate.
                                    getDataStatusText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getConnectionStatus(getApplicationContext()));
                                    getDataSimStatusText(NetworkActivity.this).setText(getSimState(NetworkActivity.this));
                                    getDataSimOperatorText(NetworkActivity.this).setText(getSimOperatorName(NetworkActivity.this));
                                    getDataTypeText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getDataType());
                                    getNetworkTypeText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getNetworkType());
                                    getDataRoamingText(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).isRoaming() ? getString(R.string.strYes) : getString(R.string.strNo));
                                    getDataIpv4Text(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getIpAddress(true));

                                    // Empty text hides the IPv4 row, the same rule the receiver
                                    // uses, so the copy handler never sees a visible empty row
                                    // from this path.
                                    if (getDataIpv4Text(NetworkActivity.this).getText().toString().equals("")) {
                                        getDataIpv4Layout(NetworkActivity.this).setVisibility(View.GONE);
                                    } else {
                                        getDataIpv4Layout(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    }

                                    // IPv6 also hides its divider line when empty, keeping the row
                                    // and line in step.
                                    getDataIpv6Text(NetworkActivity.this).setText(getNetworkHelper(NetworkActivity.this).getIpAddress(false));
                                    if (getDataIpv6Text(NetworkActivity.this).getText().toString().equals("")) {
                                        getDataIpv6Layout(NetworkActivity.this).setVisibility(View.GONE);
                                        getDataIpv6Line(NetworkActivity.this).setVisibility(View.GONE);
                                    } else {
                                        getDataIpv6Layout(NetworkActivity.this).setVisibility(View.VISIBLE);
                                        getDataIpv6Line(NetworkActivity.this).setVisibility(View.VISIBLE);
                                    }
                                    // set the signal level
                                    getWifiMobileIcon(NetworkActivity.this).setImageResource(R.drawable.mobile_data_on_full);
                                    getWifiMobileText(NetworkActivity.this).setText(getString(R.string.mobile));
                                    getWifiMobileConnectedText(NetworkActivity.this).setText(getString(R.string.connected));
                                    // The header ends showing mobile data whenever this branch
                                    // runs, replacing anything the Wi-Fi branch set on the same
                                    // tick.
                                    getWifiMobileQualityText(NetworkActivity.this).setText(getSignalQuality(getApplicationContext()));

                                } else {
                                    //You are not connected to mobile data.
                                    getMobileContentCard(NetworkActivity.this).setVisibility(View.GONE);
                                    // Outside the mobile case only the mobile pair is changed; the
                                    // header keeps the Wi-Fi branch's values for this tick.
                                    getEmptyMobileCard(NetworkActivity.this).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // Failures are only printed, so a view or service that throws on
                                // one tick does not stop the loop.
                                e.printStackTrace();
                            }
                        }
                    });
                    // One-second period between posts; the sleep is taken after posting, so the
                    // first post comes about one second after start.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and leaves the loop, so an interrupt from
                        // onPause stops the thread even before it next reads the flag.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }

        };
        // Started last, after the receivers are registered and the flag is set, so its first loop
        // check passes.
        pollThread.start();
    }
    /**
     * Static accessors used by the poll Runnable. Each returns the field as bound in onCreate and
     * is null before that.
     */
    public static TextView getWifiSubnetMaskText(NetworkActivity activity) {
        return activity.wifiSubnetMaskText;
    }
    public static TextView getWifiDnsText(NetworkActivity activity) {
        return activity.wifiDnsText;
    }

    public static TextView getDataIpv4Text(NetworkActivity activity) {
        return activity.dataIpv4Text;
    }

    public static TextView getDataIpv6Text(NetworkActivity activity) {
        return activity.dataIpv6Text;
    }

    /**
     * Gives the poll Runnable the helper created in onCreate; the Runnable dereferences it without
     * a null check.
     */
    public static NetworkHelper getNetworkHelper(NetworkActivity activity) {
        return activity.networkHelper;
    }

    /**
     * The four card accessors return the cards whose visibility the poll toggles in pairs.
     */
    public static CardView getMobileContentCard(NetworkActivity activity) {
        return activity.mobileContentCard;
    }

    public static CardView getWifiContentCard(NetworkActivity activity) {
        return activity.wifiContentCard;
    }

    public static CardView getEmptyMobileCard(NetworkActivity activity) {
        return activity.emptyMobileCard;
    }

    public static CardView getEmptyWifiCard(NetworkActivity activity) {
        return activity.emptyWifiCard;
    }

    public static TextView getDataStatusText(NetworkActivity activity) {
        return activity.dataStatusText;
    }

    public static TextView getDataSimStatusText(NetworkActivity activity) {
        return activity.dataSimStatusText;
    }

    public static TextView getDataSimOperatorText(NetworkActivity activity) {
        return activity.dataSimOperatorText;
    }

    public static TextView getDataTypeText(NetworkActivity activity) {
        return activity.dataTypeText;
    }

    public static TextView getNetworkTypeText(NetworkActivity activity) {
        return activity.networkTypeText;
    }

    public static TextView getDataRoamingText(NetworkActivity activity) {
        return activity.dataRoamingText;
    }

    public static LinearLayout getDataIpv4Layout(NetworkActivity activity) {
        return activity.dataIpv4Layout;
    }

    public static LinearLayout getDataIpv6Layout(NetworkActivity activity) {
        return activity.dataIpv6Layout;
    }

    public static View getDataIpv6Line(NetworkActivity activity) {
        return activity.dataIpv6Line;
    }

    /**
     * Header accessors: icon, label, connected text and quality are rewritten on every tick by
     * whichever branch ran last.
     */
    public static ImageView getWifiMobileIcon(NetworkActivity activity) {
        return activity.wifiMobileIcon;
    }

    public static TextView getWifiMobileText(NetworkActivity activity) {
        return activity.wifiMobileText;
    }

    public static TextView getWifiMobileConnectedText(NetworkActivity activity) {
        return activity.wifiMobileConnectedText;
    }

    public static TextView getWifiNameText(NetworkActivity activity) {
        return activity.wifiNameText;
    }

    public static TextView getWifiMobileQualityText(NetworkActivity activity) {
        return activity.wifiMobileQualityText;
    }

    public static TextView getWifiStatusText(NetworkActivity activity) {
        return activity.wifiStatusText;
    }

    public static TextView getWifiLinkSpeedText(NetworkActivity activity) {
        return activity.wifiLinkSpeedText;
    }

    /**
     * The name layout, text and line are returned separately because the poll hides or shows all
     * three together by API level.
     */
    public static LinearLayout getWifiNameLayout(NetworkActivity activity) {
        return activity.wifiNameLayout;
    }

    public static View getWifiNameLine(NetworkActivity activity) {
        return activity.wifiNameLine;
    }

    /**
     * Returns the 5 GHz row, which the poll writes only on Lollipop or later.
     */
    public static TextView getWifiBand5GhzText(NetworkActivity activity) {
        return activity.wifiBand5GhzText;
    }



    /**
     * The channel and frequency accessors are written as a pair by the frequency switch, including
     * the noData default.
     */
    public static TextView getWifiChannelText(NetworkActivity activity) {
        return activity.wifiChannelText;
    }

    public static TextView getWifiFrequencyText(NetworkActivity activity) {
        return activity.wifiFrequencyText;
    }

    /**
     * Returns the IPv4 row text filled from WifiInfo's address, which its copy handler compares
     * with noData.
     */
    public static TextView getWifiIpv4Text(NetworkActivity activity) {
        return activity.wifiIpv4Text;
    }

    public static TextView getWifiIpv6Text(NetworkActivity activity) {
        return activity.wifiIpv6Text;
    }

    /**
     * Returns the MAC text; its row is only copyable below Android 11.
     */
    public static TextView getWifiMacText(NetworkActivity activity) {
        return activity.wifiMacText;
    }

    /**
     * Returns the gateway text filled from networkHelper.getGateway() on each connected tick.
     */
    public static TextView getWifiGatewayText(NetworkActivity activity) {
        return activity.wifiGatewayText;
    }
}
