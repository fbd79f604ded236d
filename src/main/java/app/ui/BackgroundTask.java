/*
 * Runs one of four unrelated jobs, chosen by the integer mode, on whatever thread executes it.
 * Mode 0 fills the network screen from Wi-Fi, connectivity and telephony state. Mode 2 records a
 * work item's foreground info, starts its service and settles a result future. Mode 4 initializes
 * a mediation adapter. Any other mode flushes and releases an AudioTrack, notifies a listener,
 * wakes waiters and decrements the shared AudioTrackReleaser counter under its lock. The six
 * fields are untyped slots that each mode casts to its own types, so the caller must fill them in
 * the order that mode expects.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import workinfo.InputData;

import workinfo.WorkStates;
import android.os.ConditionVariable;

import futures.CancelledValue;
import futures.CompletableResult;

import workers.WorkerRuntime;

import foreground.ForegroundIntents;

import processor.ForegroundStore;

import device.DeviceInfo;

import app.delegate.AppPrefs;

import adapters.AdapterException;

import com.google.android.gms.ads.internal.AdLog;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.MediationAdapter;
import com.google.android.gms.internal.ads.AudioTrackConfig;
import com.google.android.gms.internal.ads.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.AdapterInitializer;
import com.google.android.gms.internal.ads.AudioTrackEvent;
import com.google.android.gms.internal.ads.AudioTrackListener;
import com.google.android.gms.internal.ads.AdapterInitializationCallback;
import com.google.android.gms.internal.ads.AudioTrackReleaser;
import com.google.android.gms.internal.ads.AdapterNotImplementedException;
import com.privevel.SIMdeviceinfo.R;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * A cast that does not match the chosen mode throws ClassCastException from run(), except in mode
 * 0, whose catch block swallows it.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Mode 0: colour array for values shown as unknown or no. Mode 2: the InputData. Mode 4: the
     * initialization callback. Audio mode: the Handler the listener event is posted to.
     */
    public final Object extra;
    /**
     * Cases 0, 2 and 4 have their own jobs; every other value, including 1 and 3, runs the audio
     * release in the default branch.
     */
    public final int mode;
    /**
     * Mode 0: NetworkStateHolder whose activity field is cast to NetworkActivity. Mode 2:
     * WorkerRuntime. Mode 4: the list given to the adapter as an ArrayList. Audio mode: the
     * ConditionVariable that is opened.
     */
    public final Object owner;
    /**
     * Mode 0: ConnectivityManager. Mode 2: CompletableResult. Mode 4: AdapterInitializer. Audio
     * mode: the AudioTrack.
     */
    public final Object payload;
    /**
     * Mode 0: colour array for every other value. Mode 2: the Context used to start the service.
     * Mode 4: MediationAdapter. Audio mode: AudioTrackConfig passed into the event.
     */
    public final Object secondExtra;
    /**
     * Mode 0: WifiManager. Mode 2: the work UUID. Mode 4: the adapter class name. Audio mode: the
     * listener, which may be null.
     */
    public final Object value;

    /**
     * Stores each argument in the field of the same name, unlike the seven-argument constructor
     * below.
     */
    public BackgroundTask(Object owner, Object payload, Object value, Object extra, Object secondExtra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.value = value;
        this.extra = extra;
        this.secondExtra = secondExtra;
    }

    @Override
    public final void run() {
        // mode picks which job this runnable performs
        int i = this.mode;
        Object extra = this.extra;
        Object secondExtra = this.secondExtra;
        Object owner = this.owner;
        Object payload = this.payload;
        Object value = this.value;
        // The slots are copied to locals first, and each case casts them to its own types.
        switch (i) {
            case 0:
                WifiManager wifiManager = (WifiManager) value;
                try {
                    // Network type 1 is the platform's Wi-Fi type. If getNetworkInfo returns null,
                    // isConnected() throws, and the catch below ends the run with no view changed.
                    NetworkInfo networkInfo = ((ConnectivityManager) payload).getNetworkInfo(1);
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    boolean isConnected = networkInfo.isConnected();
                    NetworkStateHolder networkStateHolder = (NetworkStateHolder) owner;
                    if (isConnected) {
                        NetworkActivity networkActivity = (NetworkActivity) networkStateHolder.activity;
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE. While Wi-Fi is
                        // connected, the Wi-Fi card and the no-mobile-data card are shown, and the
                        // mobile card and no-Wi-Fi card are hidden.
                        networkActivity.mobileDataCard.setVisibility(8);
                        networkActivity.wifiCard.setVisibility(0);
                        networkActivity.noMobileDataCard.setVisibility(0);
                        networkActivity.noWifiCard.setVisibility(8);
                        networkActivity.statusText.setText(networkActivity.getString(R.string.connected));
                        networkActivity.titleText.setText(networkActivity.getString(R.string.wifi));
                        networkActivity.updateWifiIcon(networkActivity.getApplicationContext());
                        networkActivity.subtitleText.setText(networkActivity.getSignalLabel(networkActivity.getApplicationContext()));
                        networkActivity.connectionText.setText(networkActivity.getString(R.string.wifi));
                        networkActivity.wifiSsidText.setText(connectionInfo.getSSID());
                        // Example: 0x0101A8C0 yields 192, 168, 1, 1, so it shows as 192.168.1.1.
                        // Each shift is masked with 0xff, so a negative int whose top byte is 0xC0
                        // still gives 192 for the last octet.
                        int ipAddress = connectionInfo.getIpAddress();
                        // the address is stored with its first octet in the lowest byte
                        networkActivity.wifiIpv4Text.setText(String.format("%d.%d.%d.%d", ipAddress & 0xff,
                                ipAddress >> 8 & 0xff, ipAddress >> 16 & 0xff, ipAddress >> 24 & 0xff));
                        // The false argument is used for the IPv6 field here, and true is used for
                        // the IPv4 field in the mobile-data block further down.
                        networkActivity.wifiIpv6Text.setText(DeviceInfo.getLocalAddress(false));
                        // The MAC text set here is read back in the colouring block after the
                        // channel switch, so that block must stay after this line.
                        NetworkActivity.getWifiMacText(networkActivity).setText(NetworkActivity.getNetworkHelper(networkActivity).getWifiMacAddress());
                        networkActivity.wifiGatewayText.setText(NetworkActivity.getNetworkHelper(networkActivity).getGateway());
                        networkActivity.wifiSubnetMaskText.setText(NetworkActivity.getNetworkHelper(networkActivity).getSubnetMask());
                        networkActivity.wifiDnsServersText.setText(NetworkActivity.getDnsServers(networkActivity));
                        // The Wi-Fi link speed number and the localized unit string are joined
                        // with no space between them.
                        networkActivity.wifiLinkSpeedText.setText(String.valueOf(connectionInfo.getLinkSpeed()) + networkActivity.getString(R.string.mbps));
                        // The SSID row, its text and the bottom divider are hidden on API 26 and
                        // later and shown on older releases.
                        if (Build.VERSION.SDK_INT >= 26) {
                            networkActivity.wifiSsidRow.setVisibility(8);
                            networkActivity.wifiSsidText.setVisibility(8);
                            networkActivity.bottomDivider.setVisibility(8);
                        } else {
                            networkActivity.wifiSsidRow.setVisibility(0);
                            networkActivity.wifiSsidText.setVisibility(0);
                            networkActivity.bottomDivider.setVisibility(0);
                        }
                        // The 5 GHz query runs only while Wi-Fi is enabled. Otherwise the field
                        // shows the disabled string, which later counts as a positive value and
                        // gets the secondExtra colour.
                        if (wifiManager.isWifiEnabled()) {
                            if (wifiManager.is5GHzBandSupported()) {
                                NetworkActivity.getBand5GhzText(networkActivity).setText(networkActivity.getString(R.string.yes));
                            } else {
                                NetworkActivity.getBand5GhzText(networkActivity).setText(networkActivity.getString(R.string.no));
                            }
                        } else {
                            NetworkActivity.getBand5GhzText(networkActivity).setText(networkActivity.getString(R.string.disabled));
                        }
                        // Wi-Fi Direct support is read from the package manager's system-feature
                        // list, not from WifiManager.
                        if (networkActivity.packageManager.hasSystemFeature("android.hardware.wifi.direct")) {
                            NetworkActivity.getWifiDirectText(networkActivity).setText(networkActivity.getString(R.string.yes));
                        } else {
                            NetworkActivity.getWifiDirectText(networkActivity).setText(networkActivity.getString(R.string.no));
                        }
                        // The frequency in MHz maps to 2.4 GHz channels 1 to 14. Channels 1 to 13
                        // run from 2412 to 2472 in steps of 5, and 2484 is channel 14. Anything
                        // else, such as 5180 on a 5 GHz link, shows the disabled string for both
                        // channel and frequency.
                        switch (connectionInfo.getFrequency()) {
                            case 2412:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_1));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_1));
                                break;
                            case 2417:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_2));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_2));
                                break;
                            case 2422:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_3));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_3));
                                break;
                            case 2427:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_4));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_4));
                                break;
                            case 2432:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_5));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_5));
                                break;
                            case 2437:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_6));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_6));
                                break;
                            case 2442:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_7));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_7));
                                break;
                            case 2447:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_8));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_8));
                                break;
                            case 2452:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_9));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_9));
                                break;
                            case 2457:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_10));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_10));
                                break;
                            case 2462:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_11));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_11));
                                break;
                            case 2467:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_12));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_12));
                                break;
                            case 2472:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_13));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_13));
                                break;
                            case 2484:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.channel_14));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.frequency_14));
                                break;
                            default:
                                NetworkActivity.getWifiChannelText(networkActivity).setText(networkActivity.getString(R.string.disabled));
                                NetworkActivity.getWifiFrequencyText(networkActivity).setText(networkActivity.getString(R.string.disabled));
                                break;
                        }
                        // Colouring is chosen by comparing the text already shown with localized
                        // strings, so it depends on the text set above. Unknown gets the extra
                        // colour and no shadow; any other MAC gets the secondExtra colour and a
                        // shadow.
                        if (NetworkActivity.getWifiMacText(networkActivity).getText().toString().equals(networkActivity.getString(R.string.unknown))) {
                            // Index 0 of each TypedArray supplies the colour state list. Both
                            // arrays must stay unrecycled until the last of these three blocks.
                            NetworkActivity.getWifiMacText(networkActivity).setTextColor(((TypedArray) extra).getColorStateList(0));
                            NetworkActivity.getWifiMacText(networkActivity).setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                        } else {
                            NetworkActivity.getWifiMacText(networkActivity).setTextColor(((TypedArray) secondExtra).getColorStateList(0));
                            // The shadow radius is 0.6 with offset 1,1 in both themes; the dark
                            // theme only switches the shadow colour resource.
                            if (AppPrefs.isDarkTheme()) {
                                NetworkActivity.getWifiMacText(networkActivity).setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(networkActivity.getApplicationContext(), R.color.shadow_solid));
                            } else {
                                NetworkActivity.getWifiMacText(networkActivity).setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(networkActivity.getApplicationContext(), R.color.shadow_dark));
                            }
                        }
                        // Only the no string takes the extra colour. Both yes and disabled take
                        // the secondExtra colour and a shadow.
                        if (NetworkActivity.getBand5GhzText(networkActivity).getText().toString().equals(networkActivity.getString(R.string.no))) {
                            NetworkActivity.getBand5GhzText(networkActivity).setTextColor(((TypedArray) extra).getColorStateList(0));
                            NetworkActivity.getBand5GhzText(networkActivity).setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                        } else {
                            NetworkActivity.getBand5GhzText(networkActivity).setTextColor(((TypedArray) secondExtra).getColorStateList(0));
                            if (AppPrefs.isDarkTheme()) {
                                NetworkActivity.getBand5GhzText(networkActivity).setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(networkActivity.getApplicationContext(), R.color.shadow_solid));
                            } else {
                                NetworkActivity.getBand5GhzText(networkActivity).setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(networkActivity.getApplicationContext(), R.color.shadow_dark));
                            }
                        }
                        // Follows the same rule as the 5 GHz field: only no is muted, and yes gets
                        // the secondExtra colour and a theme-dependent shadow.
                        if (NetworkActivity.getWifiDirectText(networkActivity).getText().toString().equals(networkActivity.getString(R.string.no))) {
                            NetworkActivity.getWifiDirectText(networkActivity).setTextColor(((TypedArray) extra).getColorStateList(0));
                            NetworkActivity.getWifiDirectText(networkActivity).setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                        } else {
                            NetworkActivity.getWifiDirectText(networkActivity).setTextColor(((TypedArray) secondExtra).getColorStateList(0));
                            if (AppPrefs.isDarkTheme()) {
                                NetworkActivity.getWifiDirectText(networkActivity).setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(networkActivity.getApplicationContext(), R.color.shadow_solid));
                            } else {
                                NetworkActivity.getWifiDirectText(networkActivity).setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(networkActivity.getApplicationContext(), R.color.shadow_dark));
                            }
                        }
                        // Each colour array is read by several of the blocks above, so both are
                        // recycled only once the last block has used them.
                        ((TypedArray) extra).recycle();
                        ((TypedArray) secondExtra).recycle();
                    } else {
                        // With Wi-Fi down, the Wi-Fi card and the ad layout are hidden, the
                        // no-Wi-Fi card is shown, and the off icon is chosen by theme. The mobile
                        // card is left for the block below.
                        NetworkActivity networkActivity = (NetworkActivity) networkStateHolder.activity;
                        networkActivity.wifiCard.setVisibility(8);
                        networkActivity.noWifiCard.setVisibility(0);
                        networkActivity.adLayout.setVisibility(8);
                        if (AppPrefs.isDarkTheme()) {
                            networkActivity.signalIcon.setImageResource(R.drawable.wifi_off_solid);
                        } else {
                            networkActivity.signalIcon.setImageResource(R.drawable.wifi_off_lite);
                        }
                        networkActivity.statusText.setText(networkActivity.getString(R.string.disconnected));
                        networkActivity.titleText.setText(networkActivity.getString(R.string.no_wifi));
                        networkActivity.subtitleText.setText(networkActivity.getSignalLabel(networkActivity.getApplicationContext()));
                    }
                    // This runs after either Wi-Fi branch. Data state 2 is the platform's
                    // connected value, and in that case this block overrides the Wi-Fi branch's
                    // cards, status, title and icon, so mobile data takes precedence on screen.
                    int dataState = ((TelephonyManager) NetworkActivity.getNetworkHelper((NetworkActivity) networkStateHolder.activity).telephonyManager).getDataState();
                    NetworkActivity networkActivity = (NetworkActivity) networkStateHolder.activity;
                    // When mobile data is connected, the ad layout is shown again and the Wi-Fi
                    // card is hidden, even if the Wi-Fi branch had just shown it.
                    if (dataState == 2) {
                        networkActivity.mobileDataCard.setVisibility(0);
                        networkActivity.adLayout.setVisibility(0);
                        networkActivity.wifiCard.setVisibility(8);
                        networkActivity.noMobileDataCard.setVisibility(8);
                        networkActivity.noWifiCard.setVisibility(0);
                        networkActivity.dataStatusText.setText(NetworkActivity.getNetworkHelper(networkActivity).getDataStatus(networkActivity.getApplicationContext()));
                        // A result other than 0 (granted) shows the disabled string instead of
                        // asking the helper for SIM state or operator name.
                        networkActivity.simStateText.setText(ContextCompat.checkSelfPermission(networkActivity, "android.permission.READ_PHONE_STATE") != 0 ? networkActivity.getString(R.string.disabled) : networkActivity.deviceInfoHelper.getSimState());
                        networkActivity.simOperatorText.setText(ContextCompat.checkSelfPermission(networkActivity, "android.permission.READ_PHONE_STATE") != 0 ? networkActivity.getString(R.string.disabled) : networkActivity.deviceInfoHelper.getSimName());
                        networkActivity.dataTypeText.setText(NetworkActivity.getNetworkHelper(networkActivity).getDataType());
                        networkActivity.dataNetworkTypeText.setText(NetworkActivity.getNetworkHelper(networkActivity).getNetworkType());
                        // Roaming comes straight from the TelephonyManager held by the network
                        // helper and is shown as one of two localized strings.
                        networkActivity.dataRoamingText.setText(((TelephonyManager) NetworkActivity.getNetworkHelper(networkActivity).telephonyManager).isNetworkRoaming() ? networkActivity.getString(R.string.roaming_yes) : networkActivity.getString(R.string.roaming_no));
                        networkActivity.dataIpv4Text.setText(DeviceInfo.getLocalAddress(true));
                        // An empty IPv4 string hides its whole row rather than showing a blank
                        // value.
                        if (networkActivity.dataIpv4Text.getText().toString().equals("")) {
                            networkActivity.dataIpv4Row.setVisibility(8);
                        } else {
                            networkActivity.dataIpv4Row.setVisibility(0);
                        }
                        networkActivity.dataIpv6Text.setText(DeviceInfo.getLocalAddress(false));
                        // An empty IPv6 string hides both its row and the divider next to it.
                        if (networkActivity.dataIpv6Text.getText().toString().equals("")) {
                            networkActivity.dataIpv6Row.setVisibility(8);
                            networkActivity.divider.setVisibility(8);
                        } else {
                            networkActivity.dataIpv6Row.setVisibility(0);
                            networkActivity.divider.setVisibility(0);
                        }
                        networkActivity.statusText.setText(networkActivity.getString(R.string.connected));
                        networkActivity.titleText.setText(networkActivity.getString(R.string.mobile));
                        networkActivity.updateMobileIcon(networkActivity.getApplicationContext());
                        networkActivity.subtitleText.setText(networkActivity.getSignalLabel(networkActivity.getApplicationContext()));
                        return;
                    }
                    // Mobile data is not connected: the mobile card and the ads are hidden and the
                    // placeholder card is shown. Wi-Fi views set above are left as they are.
                    networkActivity.mobileDataCard.setVisibility(8);
                    networkActivity.noMobileDataCard.setVisibility(0);
                    networkActivity.adLayout.setVisibility(8);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // The future is always settled: it completes with null or fails with the thrown
                // error, so whoever waits on it is released.
                CompletableResult completableResult = (CompletableResult) payload;
                try {
                    // If the future already holds a cancellation value, nothing is stored or
                    // started and the future just completes with null.
                    if (!(completableResult.value instanceof CancelledValue)) {
                        UUID uuid = (UUID) value;
                        String workId = uuid.toString();
                        // The state is looked up by the UUID's string form, which is also the key
                        // used in the registry and the intent.
                        int state = ((WorkerRuntime) owner).store.getState(workId);
                        // A state of 0, or any state WorkStates.isFinished accepts, throws, which
                        // the catch turns into a failure of the future.
                        if (state == 0 || WorkStates.isFinished(state)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((ForegroundStore) ((WorkerRuntime) owner).registry).put(workId, (InputData) extra);
                        Context context = (Context) secondExtra;
                        Intent intent = ForegroundIntents.create(context, workId, (InputData) extra);
                        context.startService(intent);
                    }
                    // This is reached only after startService returns, or directly in the
                    // cancelled case.
                    completableResult.complete(null);
                } catch (Throwable e) {
                    completableResult.fail(e);
                }
                return;
            case 4:
                // All five slots are cast before the try, so a wrong type throws before any
                // callback runs.
                String adapterClassName = (String) value;
                AdapterInitializationCallback initCallback = (AdapterInitializationCallback) extra;
                MediationAdapter mediationAdapter = (MediationAdapter) secondExtra;
                List list = (List) owner;
                AdapterInitializer adapterInitializer = (AdapterInitializer) payload;
                try {
                    // For this adapter class name the initializer is not called at all; only
                    // initCallback.onInitializationSucceeded() runs.
                    if (Objects.equals(adapterClassName, "com.google.ads.mediation.admob.AdMobAdapter")) {
                        initCallback.onInitializationSucceeded();
                        return;
                    }
                    // When contextReference yields null, applicationContext is used as the context instead.
                    Context context = (Context) adapterInitializer.contextReference.get();
                    if (context == null) {
                        context = adapterInitializer.applicationContext;
                    }
                    // The same callback object is passed as the completion callback, and the list
                    // is handed over as an ArrayList.
                    mediationAdapter.initialize(context, (InitializationCompleteCallback) initCallback, (ArrayList) list);
                    return;
                } catch (AdapterNotImplementedException notImplemented) {
                    try {
                        initCallback.onInitializationFailed("Failed to initialize adapter. " + adapterClassName + " does not implement the initialize() method.");
                        return;
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                        return;
                    }
                } catch (RemoteException e) {
                    throw new AdapterException(e);
                }
            default:
                // All five slots are cast before the try, so a wrong cast skips the finally block
                // and leaves the counter unchanged.
                AudioTrack audioTrack = (AudioTrack) payload;
                AudioTrackListener listener = (AudioTrackListener) value;
                Handler listenerHandler = (Handler) extra;
                AudioTrackConfig trackConfig = (AudioTrackConfig) secondExtra;
                ConditionVariable releasedCondition = (ConditionVariable) owner;
                try {
                    // Flush runs before release. If either throws, the finally block still
                    // notifies, opens the condition and adjusts the counter.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The event with code 7 is posted only if there is a listener and the
                    // handler's looper thread is still alive.
                    if (listener != null && listenerHandler.getLooper().getThread().isAlive()) {
                        listenerHandler.post(new AudioTrackEvent(listener, 7, trackConfig));
                    }
                    // The condition is opened after the event is posted and before the counter
                    // changes, so waiters wake even if the executor is then shut down.
                    releasedCondition.open();
                    // The counter is changed only while holding AudioTrackReleaser.LOCK. When the
                    // last holder brings pendingReleases to zero, releaseExecutor is shut down and
                    // cleared, so any later user must create it again rather than reuse it.
                    synchronized (AudioTrackReleaser.LOCK) {
                        // Example: with two releases queued, the first run takes the counter from
                        // 2 to 1 and keeps the executor, and the second takes it from 1 to 0 and
                        // shuts it down.
                        int i2 = AudioTrackReleaser.pendingReleases - 1;
                        AudioTrackReleaser.pendingReleases = i2;
                        if (i2 == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
        }
    }

    /**
     * Rotates the arguments one slot: the first goes to payload, the second to value, the third to
     * extra, the fourth to secondExtra and the fifth to owner. The boolean only selects this
     * overload.
     */
    public BackgroundTask(Object owner, Object payload, Object value, Object extra, Object secondExtra, int mode, boolean dummy) {
        this.mode = mode;
        this.payload = owner;
        this.value = payload;
        this.extra = value;
        this.secondExtra = extra;
        this.owner = secondExtra;
    }
}
