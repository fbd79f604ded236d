/*
 * Shows the device's Wi-Fi and mobile-data details with a signal-quality icon and label, and loads
 * interstitial and native ads around them. onCreate binds the views, gives the networkHelper
 * DeviceInfo the telephony and Wi-Fi services, and sets up swipe-to-refresh and the coded click
 * listeners before it starts the ad requests. Each onResume registers every receiver in the
 * receivers list for its action string and starts a new SignalPollThread. onPause unregisters them
 * and interrupts that thread, so the two callbacks must stay paired. The public static getters and
 * getDnsServers give classes that hold this activity access to its helper and views, and
 * getNetworkClass feeds both getSignalLabel and updateMobileIcon.
 */
package com.privevel.SIMdeviceinfo.activity;

import app.delegate.AppPrefs;

import device.DeviceInfo;

import com.google.android.material.color.MaterialColors;

import sim.contacts.ui.InterstitialLoadCallback;

import sim.contacts.ui.NativeAdListener;

import sim.contacts.ui.ButtonBounceInterpolator;

import listeners.RefreshListener;

import app.ui.SignalPollThread;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BatteryReceiver;
import app.ui.IdleCallback;
import app.ui.NetworkClickListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.AdExtras;
import com.google.android.gms.ads.internal.AdLoaderService;
import com.google.android.gms.ads.internal.AdLog;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.AdRequestParams;
import com.google.android.gms.ads.internal.AdRequestParcel;
import com.google.android.gms.ads.internal.AdsExecutors;

import com.google.android.gms.ads.internal.AdsFlag;

import com.google.android.gms.ads.internal.BackgroundLoadSwitch;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.ads.internal.FlagReader;

import com.google.android.gms.ads.internal.NativeAdLoadTask;
import com.google.android.gms.ads.nativead.NativeAd;

public class NetworkActivity extends AppCompatActivity {

    public CardView mobileDataCard;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public FrameLayout adFrame;
    public CardView adLayout;
    public CardView noMobileDataCard;
    public PackageManager packageManager;
    public CardView noWifiCard;
    /**
     * Replaced by a new thread on every onResume and interrupted in onPause; it is null until the
     * first onResume.
     */
    public SignalPollThread signalPollThread;
    /**
     * Destroyed in onDestroy when non-null; nothing in this class assigns it.
     */
    public NativeAd nativeAd;
    /**
     * Read only in onBackPressed: while it is null, back simply finishes the activity, and once
     * set, back shows the ad instead.
     */
    public InterstitialAd interstitialAd;
    public Button dataUsageButton;
    /**
     * Built from this activity alone, unlike networkHelper, which gets its services injected field
     * by field in onCreate.
     */
    public DeviceInfo deviceInfoHelper;
    public View divider;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set up in onCreate with the context and the telephony and Wi-Fi managers; getDnsServers
     * reads its wifiManager, so that method works only after onCreate has run.
     */
    public DeviceInfo networkHelper;
    public CardView wifiCard;
    public TextView connectionText;
    public TextView wifiChannelText;
    public TextView wifiSsidText;
    public TextView wifiIpv4Text;
    public TextView wifiIpv6Text;
    public TextView wifiMacText;
    public TextView wifiGatewayText;
    public TextView wifiSubnetMaskText;
    public TextView wifiDnsServersText;
    public TextView wifiFrequencyText;
    public TextView band5GhzText;
    public TextView wifiDirectText;
    public TextView wifiLinkSpeedText;
    public CardView cardDataUsage;
    public LinearLayout wifiSsidRow;
    public LinearLayout wifiIpv4Row;
    public LinearLayout wifiIpv6Row;
    public LinearLayout wifiMacAddressRow;
    public LinearLayout wifiGatewayRow;
    public LinearLayout wifiSubnetMaskRow;
    public LinearLayout wifiDnsServersRow;
    public View bottomDivider;
    public ImageView noWifiInfoIcon;
    public TextView dataStatusText;
    public TextView simStateText;
    public TextView simOperatorText;
    public TextView dataTypeText;
    public TextView dataNetworkTypeText;
    public TextView dataRoamingText;
    public TextView ssidDetailText;
    public LinearLayout dataIpv4Row;
    public TextView dataIpv4Text;
    public TextView dataIpv6Text;
    public LinearLayout dataIpv6Row;
    public ImageView signalIcon;
    public TextView statusText;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView noMobileDataInfoIcon;
    /**
     * Pairs of intent action string and BroadcastReceiver, filled in the constructor; onResume
     * registers each entry for its key and onPause unregisters each value.
     */
    public final ArrayList receivers;
    /**
     * Set on every loop pass in onResume and onPause, so with an empty receivers list it keeps its
     * previous value.
     */
    public boolean receiversRegistered;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Configured in the constructor.
     */
    public final ButtonBounceInterpolator interpolator;


    /**
     * Returns whatever onCreate stored, so it is null if called before onCreate.
     */
    public static DeviceInfo getNetworkHelper(NetworkActivity activity) {
        return activity.networkHelper;
    }

    /**
     * Joins the DHCP-reported primary and secondary DNS servers of the current Wi-Fi link, each
     * formatted by DeviceInfo.formatIp, into one string, for example "a, b" for servers a and b.
     */
    public static String getDnsServers(NetworkActivity activity) {
        StringBuilder sb = new StringBuilder();
        String[] strArr = new String[2];
        DhcpInfo dhcpInfo = ((WifiManager) activity.networkHelper.wifiManager).getDhcpInfo();
        strArr[0] = DeviceInfo.formatIp(dhcpInfo.dns1);
        strArr[1] = DeviceInfo.formatIp(dhcpInfo.dns2);
        // Both entries are appended without a check, so a server slot that is unset still shows as
        // whatever formatIp returns for it; the fixed two passes also guarantee the buffer ends in
        // ", " before the delete below.
        for (int i = 0; i < 2; i++) {
            sb.append(strArr[i]);
            sb.append(", ");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 2, sb.length());
        return sb.toString();
    }

    public static TextView getBand5GhzText(NetworkActivity activity) {
        return activity.band5GhzText;
    }

    public static TextView getWifiDirectText(NetworkActivity activity) {
        return activity.wifiDirectText;
    }

    public static TextView getWifiChannelText(NetworkActivity activity) {
        return activity.wifiChannelText;
    }

    public static TextView getWifiFrequencyText(NetworkActivity activity) {
        return activity.wifiFrequencyText;
    }

    public static TextView getWifiMacText(NetworkActivity activity) {
        return activity.wifiMacText;
    }

    /**
     * Maps a mobile subtype code, as given by NetworkInfo.getSubtype(), to a coarse class that the
     * callers test against 1, 2 and 3.
     */
    public static int getNetworkClass(int networkType) {
        try {
            // The platform method is hidden and static, so it is looked up by reflection and
            // invoked with a null receiver; any failure, such as the method being absent or access
            // being refused, falls into the catch branch.
            Method method = TelephonyManager.class.getDeclaredMethod("getNetworkClass", Integer.TYPE);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return (Integer) method.invoke(null, Integer.valueOf(networkType));
        } catch (Exception exception) {
            // Fallback when the hidden API is unavailable: 1 = 2G, 2 = 3G, 3 = 4G
            switch (networkType) {
                // For example, subtype 13 returns 3 and subtype 7 returns 1, while a code with no
                // case, such as 19, returns 0, which both callers treat as "no class".
                case 1:  
                case 2:  
                case 4:  
                case 7:  
                case 11:  
                case 16:  
                    return 1;
                case 3:  
                case 5:  
                case 6:  
                case 8:  
                case 9:  
                case 10:  
                case 12:  
                case 14:  
                case 15:  
                case 17:  
                    return 2;
                case 13:  
                case 18:  
                case 20:  
                    return 3;
                default:
                    return 0;
            }
        }
    }

    /**
     * Starts from the unknown label and replaces it only when an active network exists and is
     * connected. Resources come from this activity, while the services come from the context
     * argument.
     */
    public final String getSignalLabel(final Context context) {
        String result = getString(R.string.signal_unknown);
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    final WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
                    // With 5 levels, calculateSignalLevel returns a value from 0 to 4, counted
                    // here from 1 to 5. Level 1 keeps the default label.
                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5) + 1;
                    // For example, a reading for which calculateSignalLevel gives 3 becomes level
                    // 4 and yields the "good" label.
                    if (level == 2) {
                        result = getString(R.string.poor);
                    } else if (level == 3) {
                        result = getString(R.string.moderate);
                    } else if (level == 4) {
                        result = getString(R.string.good);
                    } else if (level == 5) {
                        result = getString(R.string.excellent);
                    } else if (level == 1) {
                        result = getString(R.string.signal_unknown);
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile links are judged by network class alone, not by signal strength:
                    // class 1 is poor, 2 is good and 3 is excellent, and there is no moderate
                    // label. Class 0 or any other value keeps the unknown label.
                    int networkType = getNetworkClass(networkInfo.getSubtype());
                    if (networkType == 1) {
                        result = getString(R.string.poor);
                    } else if (networkType == 2) {
                        result = getString(R.string.good);
                    } else if (networkType == 3) {
                        result = getString(R.string.excellent);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sets signalIcon from the mobile network class only when the active network is mobile;
     * otherwise the icon keeps whatever was last set, for example by updateWifiIcon.
     */
    public final void updateMobileIcon(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int networkType = getNetworkClass(networkInfo.getSubtype());
            // Each class has a pair of drawables: the solid one under the dark theme and the lite
            // one otherwise.
            if (networkType == 1) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_mobile_2g_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_mobile_2g_lite);
                }
            } else if (networkType == 2) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_mobile_3g_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_mobile_3g_lite);
                }
            } else if (networkType == 3) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_mobile_4g_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_mobile_4g_lite);
                }
            } else {
                // Class 0, or any value outside 1 to 3, shows the no-signal pair.
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_mobile_none_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_mobile_none_lite);
                }
            }

        }
    }

    /**
     * Changes the icon only when the active network is Wi-Fi. Level 1, the weakest, falls
     * through to the last pair of drawables.
     */
    public final void updateWifiIcon(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, or a non-Wi-Fi one, the method returns without touching the
        // icon.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
            // For example, a calculateSignalLevel result of 2 becomes level 3 and picks the
            // signal_wifi_3 pair, solid under the dark theme and lite otherwise.
            final int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5) + 1;
            if (level == 2) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_wifi_2_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_wifi_2_lite);
                }

            } else if (level == 3) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_wifi_3_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_wifi_3_lite);
                }
            } else if (level == 4) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_wifi_4_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_wifi_4_lite);
                }
            } else if (level == 5) {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_wifi_5_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_wifi_5_lite);
                }
            } else {
                if (AppPrefs.isDarkTheme()) {
                    signalIcon.setImageResource(R.drawable.signal_wifi_0_solid);
                } else {
                    signalIcon.setImageResource(R.drawable.signal_wifi_0_lite);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first; after it, the interstitial is shown if one is
        // held, and finish() is called only when none is.
        super.onBackPressed();
        if (this.interstitialAd != null) {
            this.interstitialAd.show(NetworkActivity.this);
        } else {
            finish();
        }
        // Applies the same enter and exit animations that onCreate uses, on both the ad path and
        // the finish path.
        overridePendingTransition(R.anim.leftin_activity, R.anim.rightout_activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An AppPrefs is built with this activity before the theme is applied, and the instance is
        // not kept.
        new AppPrefs(this);
        // The theme is applied before setContentView, because views take their colours and
        // attributes from the theme that is active when they are inflated.
        AppPrefs.applyTheme(this);
        setContentView(R.layout.activity_network);
        setSupportActionBar(findViewById(R.id.toolbar));
        overridePendingTransition(R.anim.leftin_activity, R.anim.rightout_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        MobileAds.initialize(this, new IdleCallback());

        // Each field is bound to the id shown, which does not always match the field's name; for
        // example, mobileDataCard holds card_wifi_signal and wifiCard holds card_mobile_network.
        // Follow the id when editing the layout.
        mobileDataCard = (CardView) findViewById(R.id.card_wifi_signal);
        wifiCard = (CardView) findViewById(R.id.card_mobile_network);
        noMobileDataCard = (CardView) findViewById(R.id.card_dns);
        noWifiCard = (CardView) findViewById(R.id.card_gateway);
        cardDataUsage = (CardView) findViewById(R.id.card_data_usage);
        dataUsageButton = (Button) findViewById(R.id.action_data_usage);
        signalIcon = (ImageView) findViewById(R.id.signal_icon);
        statusText = (TextView) findViewById(R.id.status_text);
        titleText = (TextView) findViewById(R.id.network_test_title);
        subtitleText = (TextView) findViewById(R.id.network_test_subtitle);
        adLayout = (CardView) findViewById(R.id.card_ad_slot);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        connectionText = (TextView) findViewById(R.id.carrier_text);
        wifiChannelText = (TextView) findViewById(R.id.signal_text);
        wifiSsidText = (TextView) findViewById(R.id.network_type_text);
        wifiIpv4Text = (TextView) findViewById(R.id.country_text);
        wifiIpv6Text = (TextView) findViewById(R.id.operator_text);
        wifiMacText = (TextView) findViewById(R.id.network_name_text);
        wifiGatewayText = (TextView) findViewById(R.id.mcc_text);
        wifiSubnetMaskText = (TextView) findViewById(R.id.imsi_text);
        wifiDnsServersText = (TextView) findViewById(R.id.imei_text);
        wifiFrequencyText = (TextView) findViewById(R.id.ssid_text);
        band5GhzText = (TextView) findViewById(R.id.connection_type_text);
        wifiDirectText = (TextView) findViewById(R.id.ip_text);
        wifiLinkSpeedText = (TextView) findViewById(R.id.phone_number_text);
        wifiSsidRow = (LinearLayout) findViewById(R.id.row_wifi_detail);
        wifiIpv4Row = (LinearLayout) findViewById(R.id.row_wifi_speed);
        wifiIpv6Row = (LinearLayout) findViewById(R.id.row_wifi_frequency);
        wifiMacAddressRow = (LinearLayout) findViewById(R.id.row_wifi_dns);
        wifiGatewayRow = (LinearLayout) findViewById(R.id.row_wifi_mac);
        wifiSubnetMaskRow = (LinearLayout) findViewById(R.id.row_data_usage);
        wifiDnsServersRow = (LinearLayout) findViewById(R.id.row_mobile_detail);
        bottomDivider = findViewById(R.id.divider_bottom);
        noWifiInfoIcon = (ImageView) findViewById(R.id.share_icon);
        dataStatusText = (TextView) findViewById(R.id.ip_address_text);
        simStateText = (TextView) findViewById(R.id.gateway_text);
        simOperatorText = (TextView) findViewById(R.id.subnet_text);
        dataTypeText = (TextView) findViewById(R.id.mac_text);
        dataNetworkTypeText = (TextView) findViewById(R.id.link_speed_text);
        dataRoamingText = (TextView) findViewById(R.id.frequency_text);
        ssidDetailText = (TextView) findViewById(R.id.ssid_detail_text);
        dataIpv4Row = (LinearLayout) findViewById(R.id.row_wifi);
        dataIpv4Text = (TextView) findViewById(R.id.cellular_address_text);
        dataIpv6Text = (TextView) findViewById(R.id.dns_text);
        dataIpv6Row = (LinearLayout) findViewById(R.id.row_mobile);
        noMobileDataInfoIcon = (ImageView) findViewById(R.id.refresh_icon);
        divider = findViewById(R.id.divider);
        // The helper gets its context and system services by direct field assignment here;
        // getDnsServers depends on wifiManager being set.
        this.networkHelper = new DeviceInfo(8, false);
        this.networkHelper.context = this;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.networkHelper.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The Wi-Fi service is taken from the application context, as in getSignalLabel and
        // updateWifiIcon.
        this.networkHelper.wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        this.packageManager = getPackageManager();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        this.deviceInfoHelper = new DeviceInfo((Context) this);
        // The spinner background comes from the theme attribute networkRefreshBackground and falls
        // back to black if the theme lacks it.
        int nightMode = MaterialColors.getColor(this, R.attr.networkRefreshBackground, Color.BLACK);
        this.refreshLayout.setProgressBackgroundColorSchemeColor(nightMode);
        int[] colorSchemeResources = new int[1];
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.networkRefreshColor});
        // The spinner colour is resolved to a resource id from the networkRefreshColor attribute,
        // with android black as the fallback; the TypedArray must be recycled once it has been
        // read.
        colorSchemeResources[0] = typedArray.getResourceId(0, android.R.color.black);
        typedArray.recycle();
        this.refreshLayout.setColorSchemeResources(colorSchemeResources);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(NetworkActivity.this));

        // Each clickable view gets its own NetworkClickListener code; across this block and the
        // API check below, the codes 0 to 12 are each used once.
        this.noMobileDataInfoIcon.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 5));
        this.noWifiInfoIcon.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 6));
        this.wifiSsidRow.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 7));
        this.wifiIpv4Row.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 8));
        this.wifiIpv6Row.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 9));
        this.wifiMacAddressRow.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 10));
        this.wifiGatewayRow.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 11));
        this.wifiSubnetMaskRow.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 12));
        this.wifiDnsServersRow.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 0));
        this.dataIpv4Row.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 1));
        this.dataIpv6Row.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 2));
        // On API 29 and up, the data-usage button is shown and both the card and the button get
        // codes 3 and 4. Below that, the button is hidden and the card gets no listener. The
        // options menu uses a threshold of 28 for its data-usage item.
        if (Build.VERSION.SDK_INT >= 29) {
            this.dataUsageButton.setVisibility(View.VISIBLE);
            this.cardDataUsage.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 3));
            this.dataUsageButton.setOnClickListener(new NetworkClickListener(NetworkActivity.this, 4));
        } else {
            this.dataUsageButton.setVisibility(View.GONE);
        }
        AppPrefs adRequestBuilder = new AppPrefs(28);
        final AdRequest interstitialRequest = new AdRequest(adRequestBuilder);
        // Loading is asynchronous, and the callback receives this activity and code 2; until
        // interstitialAd is assigned, back presses only finish the activity.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), interstitialRequest, new InterstitialLoadCallback(NetworkActivity.this, 2));
        // The ad card starts hidden, and nothing in this class makes it visible again.
        this.adLayout.setVisibility(View.GONE);

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(NetworkActivity.this, getString(R.string.native_advanced_ad_unit_id));
        // The native-ad callback is an AppPrefs built with this activity and 12, and load events
        // go to a NativeAdListener built with 2.
        adLoaderBuilder.forNativeAd(new AppPrefs(this, 12));
        adLoaderBuilder.withAdListener(new NativeAdListener(2));
        AdLoader adLoader = adLoaderBuilder.build();

        AdExtras adExtras = new AdExtras();
        adExtras.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB"); // List of device test ids
        final AdRequestParams adRequest = new AdRequestParams(adExtras);
        AdLoaderService loaderService = adLoader.service;
        Context context = adLoader.context;
        // The ad flags are loaded before the next line reads them.
        AdsFlag.load(context);
        // The native request runs on the background executor only when both the global switch and
        // the LOAD_NATIVE_IN_BACKGROUND flag are true. Otherwise it goes straight to the loader
        // service on this thread, where a RemoteException is logged and onCreate carries on.
        if (((Boolean) BackgroundLoadSwitch.INSTANCE.value()).booleanValue() && ((Boolean) FlagReader.INSTANCE.reader.get(AdsFlag.LOAD_NATIVE_IN_BACKGROUND)).booleanValue()) {
            AdsExecutors.BACKGROUND.execute(new NativeAdLoadTask(adLoader, 22, adRequest));
        } else {
            try {
                loaderService.loadAd(AdRequestParcel.create(context, adRequest));
            } catch (RemoteException e) {
                AdLog.error("Failed to load ad.", e);
            }
        }
        // Second ad loading
        AdExtras adExtras2 = new AdExtras();
        adExtras2.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB"); // List of device test ids
        final AdRequestParams adRequest2 = new AdRequestParams(adExtras2);
        try {
            // This second request is sent whichever branch ran above, asking the service directly
            // for one ad, so each onCreate issues two native-ad requests.
            loaderService.loadAds(AdRequestParcel.create(context, adRequest2), 1);
        } catch (RemoteException e2) {
            AdLog.error("Failed to load ads.", e2);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_network, menu);
        MenuItem item = menu.findItem(R.id.menu_DataUsageSettings);
        // The data-usage settings entry is shown only on API 28 and up; returning true makes the
        // menu display.
        if (Build.VERSION.SDK_INT >= 28) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return true;
    }


    @Override
    public final void onDestroy() {
        // The native ad is released before the superclass teardown; the check is needed because no
        // ad may ever have been set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // There is no return here, so after onBackPressed the id is still checked below and the
        // method ends with the superclass result.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        if (itemId == R.id.action_view_main) {
            onBackPressed();
            return true;
        } else {
            if (itemId == R.id.menu_wifiSettings) {
                // Each settings entry first calls stopAd, which needs the application object to be
                // a MyApplication, and then starts the system settings screen. A device without
                // that screen raises ActivityNotFoundException, which shows a toast instead of
                // crashing.
                try {
                    ((MyApplication) getApplication()).stopAd();
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_wifi_settings), Toast.LENGTH_SHORT).show();
                }
            }
            if (itemId == R.id.menu_mobileNetwork) {
                try {
                    ((MyApplication) getApplication()).stopAd();
                    startActivity(new Intent("android.settings.NETWORK_OPERATOR_SETTINGS"));
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_network_settings), Toast.LENGTH_SHORT).show();
                }
            }
            if (itemId == R.id.menu_DataUsageSettings) {
                // The SDK check repeats the menu's visibility rule, so the settings screen is
                // never started below API 28 even if the item is somehow selected.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        ((MyApplication) getApplication()).stopAd();
                        startActivity(new Intent("android.settings.DATA_USAGE_SETTINGS"));
                    } catch (ActivityNotFoundException unused3) {
                        Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_network_settings), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (itemId == R.id.menu_apnSettings) {
                try {
                    ((MyApplication) getApplication()).stopAd();
                    startActivity(new Intent("android.settings.APN_SETTINGS"));
                } catch (ActivityNotFoundException unused4) {
                    // Duration 1 is Toast.LENGTH_LONG, and this toast uses the activity as its
                    // context, unlike the other three.
                    Toast.makeText(this, getString(R.string.cannot_open_apn_settings), 1).show();
                }
            }
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        // Unregisters every receiver that onResume registered; each entry must have been
        // registered first, which the onResume and onPause pairing ensures.
        Iterator it = this.receivers.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (AbstractMap.SimpleEntry) it.next();
            unregisterReceiver((BroadcastReceiver) entry.getValue());
            this.receiversRegistered = false;
        }
        // An interrupt only signals the thread. Because a Thread can be started only once,
        // onResume builds a new one each time instead of restarting this one.
        signalPollThread.interrupt();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // For example, the single entry added in the constructor registers its BatteryReceiver for
        // the android.net.conn.CONNECTIVITY_CHANGE action.
        Iterator it = this.receivers.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (AbstractMap.SimpleEntry) it.next();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction((String) entry.getKey());
            registerReceiver((BroadcastReceiver) entry.getValue(), intentFilter);
            this.receiversRegistered = true;
        }
        // A new poll thread is created and started on every resume, and this field holds the
        // thread that the next onPause interrupts.
        SignalPollThread thread = new SignalPollThread(this, 0);
        this.signalPollThread = thread;
        thread.start();
    }

    /**
     * Builds the interpolator and the receivers list when the activity object is created, so both
     * exist before onCreate and onResume run.
     */
    public NetworkActivity() {
        ButtonBounceInterpolator interpolator = new ButtonBounceInterpolator(1);
        // The bounce interpolator uses an amplitude of 0.2 with a frequency of 30.0.
        interpolator.amplitude = 0.2;
        interpolator.frequency = 30.0;
        this.interpolator = interpolator;
        ArrayList arrayList = new ArrayList();
        this.receivers = arrayList;
        // Despite its name, this receiver is registered only for the connectivity-change action
        // below, and it is given this activity and 0.
        BatteryReceiver batteryReceiver = new BatteryReceiver(this, 0);
        arrayList.add(new AbstractMap.SimpleEntry("android.net.conn.CONNECTIVITY_CHANGE", batteryReceiver));
    }
}
