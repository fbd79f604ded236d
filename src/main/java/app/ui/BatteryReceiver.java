/*
 * Routes broadcasts to one of several handlers, chosen by the kind number fixed at construction.
 * The object passed as target is cast to the type that branch expects, so each receiver instance
 * serves exactly one target. Kind 0 refreshes the mobile-data cards of a NetworkActivity, 1 and 2
 * fill battery views from the battery intent's extras, and the higher kinds forward the broadcast
 * to monitor, listener and registry objects. Any kind without its own case, including 7, reaches
 * the default branch, which tracks whether the user is present on a ScreenStateTracker.
 */
package app.ui;

import device.DeviceInfo;

import app.logging.AppLogger;

import app.deviceinfo.SensorListFragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.PlayerAudioAttributes;
import com.google.android.gms.internal.ads.StateListener;
import com.google.android.gms.internal.ads.AudioCapabilities;
import com.google.android.gms.internal.ads.RoutedAudioDevice;
import com.google.android.gms.internal.ads.AudioCapabilitiesReceiver;
import com.google.android.gms.internal.ads.LocalBroadcastRegistry;
import com.google.android.gms.internal.ads.BroadcastListener;
import com.privevel.SIMdeviceinfo.R;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

import app.refresh.Refresher;

import app.network.ChangeHandler;

import app.network.NetworkMonitor;

import app.deviceinfo.BatteryFragment;

import app.screen.ScreenStateTracker;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Chooses the switch branch in onReceive; it must match the runtime type of target, or the
     * cast in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing is cast here, so a wrong target or kind pairing only fails when the first broadcast
     * arrives.
     */
    public BatteryReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int state;
        int healthRes, pluggedRes, statusRes;
        String technology;
        int temp, volt, level;
        // Every branch returns without falling through, so exactly one handler runs per broadcast.
        switch (this.kind) {

            case 0: {
                // getDataState() == 2 is TelephonyManager.DATA_CONNECTED. The visibility codes
                // below are View.VISIBLE (0) and View.GONE (8).
                if (((TelephonyManager) ((NetworkActivity) this.target).networkHelper.telephonyManager).getDataState() == 2) {
                    ((NetworkActivity) this.target).mobileDataCard.setVisibility(0);
                    ((NetworkActivity) this.target).adLayout.setVisibility(0);
                    ((NetworkActivity) this.target).wifiCard.setVisibility(8);
                    ((NetworkActivity) this.target).noMobileDataCard.setVisibility(8);
                    ((NetworkActivity) this.target).noWifiCard.setVisibility(0);
                    ((NetworkActivity) this.target).dataStatusText.setText(((NetworkActivity) this.target).networkHelper.getDataStatus(((NetworkActivity) this.target).getApplicationContext()));
                    ((NetworkActivity) this.target).simStateText.setText(ContextCompat.checkSelfPermission(((NetworkActivity) this.target), "android.permission.READ_PHONE_STATE") != 0 ? ((NetworkActivity) this.target).getString(R.string.disabled) : ((NetworkActivity) this.target).deviceInfoHelper.getSimState());
                    ((NetworkActivity) this.target).simOperatorText.setText(ContextCompat.checkSelfPermission(((NetworkActivity) this.target), "android.permission.READ_PHONE_STATE") != 0 ? ((NetworkActivity) this.target).getString(R.string.disabled) : ((NetworkActivity) this.target).deviceInfoHelper.getSimName());
                    ((NetworkActivity) this.target).dataTypeText.setText(((NetworkActivity) this.target).networkHelper.getDataType());
                    ((NetworkActivity) this.target).dataNetworkTypeText.setText(((NetworkActivity) this.target).networkHelper.getNetworkType());
                    ((NetworkActivity) this.target).dataRoamingText.setText(((NetworkActivity) this.target).getString(((TelephonyManager) ((NetworkActivity) this.target).networkHelper.telephonyManager).isNetworkRoaming() ? R.string.yes : R.string.no));
                    ((NetworkActivity) this.target).dataIpv4Text.setText(DeviceInfo.getLocalAddress(true));
                    // An empty address string hides its row, so a device without a local IPv4
                    // address shows no blank line.
                    if (((NetworkActivity) this.target).dataIpv4Text.getText().toString().equals("")) {
                        ((NetworkActivity) this.target).dataIpv4Row.setVisibility(8);
                    } else {
                        ((NetworkActivity) this.target).dataIpv4Row.setVisibility(0);
                    }
                    ((NetworkActivity) this.target).dataIpv6Text.setText(DeviceInfo.getLocalAddress(false));
                    // The divider follows the IPv6 row because that row is hidden together with
                    // it.
                    if (((NetworkActivity) this.target).dataIpv6Text.getText().toString().equals("")) {
                        ((NetworkActivity) this.target).dataIpv6Row.setVisibility(8);
                        ((NetworkActivity) this.target).divider.setVisibility(8);
                    } else {
                        ((NetworkActivity) this.target).dataIpv6Row.setVisibility(0);
                        ((NetworkActivity) this.target).divider.setVisibility(0);
                    }
                    ((NetworkActivity) this.target).titleText.setText(((NetworkActivity) this.target).getString(R.string.mobile));
                    ((NetworkActivity) this.target).statusText.setText(((NetworkActivity) this.target).getString(R.string.connected));
                    ((NetworkActivity) this.target).updateMobileIcon(((NetworkActivity) this.target).getApplicationContext());
                    ((NetworkActivity) this.target).subtitleText.setText(((NetworkActivity) this.target).getSignalLabel(((NetworkActivity) this.target).getApplicationContext()));
                    // The connected branch returns before the subtitle or icon could be reset;
                    // only this branch updates the header texts.
                    return;
                } else {
                    ((NetworkActivity) this.target).mobileDataCard.setVisibility(8);
                    ((NetworkActivity) this.target).adLayout.setVisibility(8);
                    ((NetworkActivity) this.target).noMobileDataCard.setVisibility(0);
                    // Only the mobile cards and ad layout are switched here; the wifi and no-wifi
                    // cards keep whatever visibility they had.
                    return;
                }
            }
            case 1: {
                // When the battery is absent, only present_tv changes, and the detail fields keep
                // their previous text.
                if (intent.getBooleanExtra("present", false)) {
                    ((BatteryFragment) this.target).present_tv.setText(R.string.battery_present_yes);
                    // Maps the health extra to a string resource; any code outside 2..7, including
                    // the default 0, gives -1 and leaves health_tv unchanged.
                    switch (intent.getIntExtra("health", 0)) {
                        case 2:
                            healthRes = R.string.battery_health_good;
                            break;
                        case 3:
                            healthRes = R.string.battery_health_overheat;
                            break;
                        case 4:
                            healthRes = R.string.battery_health_dead;
                            break;
                        case 5:
                            healthRes = R.string.battery_health_over_voltage;
                            break;
                        case 6:
                            healthRes = R.string.battery_health_unspecified_failure;
                            break;
                        case 7:
                            healthRes = R.string.battery_health_cold;
                            break;
                        default:
                            healthRes = -1;
                            break;
                    }
                    if (healthRes != -1) {
                        ((BatteryFragment) this.target).health_tv.setText(((BatteryFragment) this.target).rootCtx.getString(healthRes));
                    }
                    // Both level and scale must be present; for example level 45 with scale 50
                    // gives (int)(0.9 * 100) = 90, shown as "90%".
                    level = intent.getIntExtra("level", -1);
                    int maxLevel = intent.getIntExtra("scale", -1);
                    if (level != -1 && maxLevel != -1) {
                        ((BatteryFragment) this.target).level_tv.setText(((int) ((((float) level) / ((float) maxLevel)) * 100.0f)) + "%");
                    }
                    int plugState = intent.getIntExtra("plugged", 0);
                    // Plug code 1 is shown as AC, 2 as USB and 4 as wireless; every other value,
                    // including the default 0, falls through to none.
                    pluggedRes = plugState != 1 ? plugState != 2 ? plugState != 4 ? R.string.battery_plugged_none : R.string.battery_plugged_wireless : R.string.battery_plugged_usb : R.string.battery_plugged_ac;
                    ((BatteryFragment) this.target).plugged_tv.setText(((BatteryFragment) this.target).rootCtx.getString(pluggedRes));
                    // Status 1 keeps the old text, 2 shows charging, 5 shows full, and every other
                    // value, including 3, 4 and the -1 default, shows discharging.
                    int status = intent.getIntExtra("status", -1);
                    if (status != 1) {
                        if (status != 2) {
                            statusRes = R.string.battery_status_discharging;
                            if (status != 3 && status == 5) {
                                statusRes = R.string.battery_status_full;
                            }
                        } else {
                            statusRes = R.string.battery_status_charging;
                        }
                    } else {
                        statusRes = -1;
                    }
                    if (statusRes != -1) {
                        ((BatteryFragment) this.target).status_tv.setText(((BatteryFragment) this.target).rootCtx.getString(statusRes));
                    }
                    // The Bundle is checked for null before reading; only an exactly empty
                    // technology string is skipped.
                    if (intent.getExtras() != null && !"".equals(technology = intent.getExtras().getString("technology"))) {
                        ((BatteryFragment) this.target).technology_tv.setText(technology);
                    }
                    // Temperature arrives in tenths of a degree, so 315 becomes "31.5°C"; zero or
                    // negative readings leave the text as it was.
                    temp = intent.getIntExtra("temperature", 0);
                    if (temp > 0) {
                        ((BatteryFragment) this.target).temperature_tv.setText((((float) temp) / 10.0f) + "°C");
                    }
                    volt = intent.getIntExtra("voltage", 0);
                    if (volt > 0) {
                        ((BatteryFragment) this.target).voltage_tv.setText(volt + " mV");
                    }
                } else {
                    ((BatteryFragment) this.target).present_tv.setText(R.string.battery_present_no);
                }
                ((BatteryFragment) this.target).scale = intent.getIntExtra("level", -1);
                ((BatteryFragment) this.target).percentIndicator.setText(((BatteryFragment) this.target).scale + "%");
                // Voltage and temperature are read again because this part runs whether or not the
                // battery is present. The summary is built only for a positive temperature, and
                // voltage is included even if it is 0.
                int mVolt = intent.getIntExtra("voltage", 0);
                int mTemp = intent.getIntExtra("temperature", 0);
                if (mTemp > 0) {
                    String temperatureText = (mTemp / 10.0f) + "°C";
                    ((BatteryFragment) this.target).summary_tv.setText(((BatteryFragment) this.target).getString(R.string.battery_summary_voltage) + mVolt + ((BatteryFragment) this.target).getString(R.string.millivolt_unit) + ((BatteryFragment) this.target).getString(R.string.battery_summary_temperature) + temperatureText);
                }
                // Animates the bar's progress property from 0 up to the stored level over 800 ms.
                // The setProgress call after start assigns that final value directly as well.
                ObjectAnimator lbattery = ObjectAnimator.ofInt(((BatteryFragment) this.target).batteryBar, "progress", 0, ((BatteryFragment) this.target).scale);
                lbattery.setDuration(800);
                lbattery.start();
                ((BatteryFragment) this.target).batteryBar.setProgress(((BatteryFragment) this.target).scale);
                return;
            }
            case 2:
                // Uses the same tenths-of-a-degree conversion as the battery branch, for example
                // 287 becomes "28.7°C", and writes only the footer of the sensor list.
                int temp2 = intent.getIntExtra("temperature", 0);
                if (temp2 > 0) {
                    String temperatureText2 = (temp2 / 10.0f) + "°C";
                    ((SensorListFragment) this.target).footerText.setText(((SensorListFragment) this.target).getString(R.string.battery_summary_temperature) + temperatureText2);
                    return;
                }
                return;
            case 3:
                // A null intent is dropped rather than passed to handleIntent.
                if (intent != null) {
                    ((ChangeHandler) this.target).handleIntent(intent);
                    return;
                }
                return;
            case 4:
                // Only the connectivity-change action gets past this guard; a null intent, a null
                // action or any other action returns silently.
                if (intent == null || intent.getAction() == null || !intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    return;
                }
                AppLogger.get().debug(NetworkMonitor.TAG, "Network broadcast received");
                ((NetworkMonitor) this.target).setState(((NetworkMonitor) this.target).getActiveNetworkState());
                return;
            case 5:
                ((BroadcastListener) this.target).onBroadcast();
                return;
            case 6:
                ((StateListener) this.target).onStateChanged(3);
                return;
            case 8:
                // Skips the sticky broadcast that is replayed at registration, so
                // onAudioCapabilitiesChanged runs only for changes that happen after the receiver
                // is registered.
                if (!isInitialStickyBroadcast()) {
                    ((AudioCapabilitiesReceiver) this.target).onAudioCapabilitiesChanged(AudioCapabilities.fromIntent(context, intent, (PlayerAudioAttributes) ((AudioCapabilitiesReceiver) this.target).audioAttributes, (RoutedAudioDevice) ((AudioCapabilitiesReceiver) this.target).routedDevice));
                    return;
                }
                return;
            case 9:
                ((Refresher) this.target).refresh();
                return;
            case 10:
                // Holding the registry's monitor keeps the receivers map from changing while it is
                // scanned; the lock is reentrant, so a receiver called below may re-enter
                // synchronized code on the same registry.
                synchronized (((LocalBroadcastRegistry) this.target)) {
                    // Matching receivers are collected first and called only after the scan ends,
                    // so a receiver that changes the WeakHashMap during delivery cannot break the
                    // iteration with a ConcurrentModificationException.
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) ((LocalBroadcastRegistry) this.target).receivers).entrySet()) {
                        // A receiver is picked when its IntentFilter lists the broadcast's action;
                        // a receiver whose filter does not match is skipped.
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Delivery follows the map's iteration order and still runs under the registry
                    // lock.
                    for (int index = 0; index < arrayList.size(); index++) {
                        ((BroadcastReceiver) arrayList.get(index)).onReceive(context, intent);
                    }
                }
                return;
            default:
                // USER_PRESENT sets the flag and SCREEN_OFF clears it; any other action leaves
                // userPresent unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateTracker) this.target).userPresent = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateTracker) this.target).userPresent = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
