/*
 * Handles taps on NetworkActivity's network screen by reading and writing that activity's fields
 * directly: its views, clipboard manager, shared clipData slot and interpolator. Most taps play a
 * zoom animation on the target view. They then either copy that view's text to the clipboard with
 * a confirmation toast, open the system internet connectivity panel, or show an info dialog whose
 * Close button gets a DialogClickListener. Each of those fields is dereferenced without a null
 * check, so the activity must have set them all before any click arrives.
 */
package app.ui;


import androidx.appcompat.app.AlertDialog;

import listeners.DialogClickListener;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.R;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

/**
 * One listener class serves every clickable row and button on the network screen; action picks the
 * target, and any value from 12 up falls to the subnet-mask row.
 */
public final class NetworkClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so an instance always handles the same target: 0 is the Wi-Fi DNS
     * row, 1 and 2 are the mobile IPv4 and IPv6 addresses, 3 and 4 are the data-usage button, 5
     * and 6 are the mobile-data and Wi-Fi info icons, and 7 to 11 are the Wi-Fi SSID, IPv4, IPv6,
     * MAC and gateway rows.
     */
    public final int action;
    /**
     * Every copy branch overwrites the activity's single clipData field, so after several copies
     * that field holds whichever row was copied last.
     */
    public final NetworkActivity activity;

    public NetworkClickListener(NetworkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each action animates its view; most also copy the view's text to the clipboard.
        switch (action) {
            case 0: {
                NetworkActivity host = activity;
                // A fresh Animation is loaded on each tap and given the activity's interpolator
                // before startAnimation, so the zoom uses that easing from its first frame.
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.wifiDnsServersText.startAnimation(animation);
                final Toast toast;
                // The DNS, SSID, IPv4, IPv6, MAC, gateway and subnet rows check for the unknown
                // placeholder, while the two mobile-data addresses check for empty text. A field
                // showing any other placeholder would be copied as is.
                if (host.wifiDnsServersText.getText().toString().equals(host.getString(R.string.unknown))) {
                    // A duration argument of 0 is Toast.LENGTH_SHORT; every toast in this listener
                    // uses it.
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiDnsServersText.getText().toString();
                    // The label "text" only names the clip. The stored content is the exact string
                    // the view displays.
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    // The toast shows the copied value followed by the copied suffix, for example
                    // a value of "Acme" gives "Acme" plus that string.
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 1: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.dataIpv4Text.startAnimation(animation);
                final Toast toast;
                // Because the check uses equals(""), text made only of spaces still counts as
                // present and is copied.
                if (host.dataIpv4Text.getText().toString().equals("")) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.dataIpv4Text.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 2: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.dataIpv6Text.startAnimation(animation);
                final Toast toast;
                if (host.dataIpv6Text.getText().toString().equals("")) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.dataIpv6Text.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 3: {
                NetworkActivity host = activity;
                // Action 3 only plays the click animation; no copy, intent or dialog follows. With
                // no interpolator set here, the animation keeps whatever its resource defines.
                host.dataUsageButton.startAnimation(AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_click));
                return;
            }
            case 4: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.dataUsageButton.startAnimation(animation);
                try {
                    // This action string opens the system internet connectivity settings panel. A
                    // device with no activity for it throws ActivityNotFoundException, which
                    // becomes the oops toast instead of a crash.
                    host.startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"));
                    return;
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(host.getApplicationContext(), host.getString(R.string.oops), 0).show();
                    return;
                }
            }
            case 5: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.noMobileDataInfoIcon.startAnimation(animation);
                // The builder takes the activity rather than the application context, because an
                // AlertDialog needs an activity window to attach to.
                final AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setTitle(R.string.panel_title_data_saver);
                // A null listener still creates the Close button. That button's own
                // OnClickListener is replaced after show, which bypasses the dialog's automatic
                // dismiss and leaves any closing to DialogClickListener.
                builder.setPositiveButton(R.string.close, null);
                final AlertDialog infoDialog = builder.create();
                infoDialog.show();
                // -1 is DialogInterface.BUTTON_POSITIVE. The button is fetched only after show(),
                // because before then getButton can return null.
                infoDialog.getButton(-1).setOnClickListener(new DialogClickListener(infoDialog, 1));
                return;
            }
            case 6: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.noWifiInfoIcon.startAnimation(animation);
                final AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setTitle(R.string.panel_title_airplane_mode);
                builder.setPositiveButton(R.string.close, null);
                final AlertDialog infoDialog = builder.create();
                infoDialog.show();
                // Same dialog pattern as action 5, but with the airplane-mode title and
                // DialogClickListener mode 2.
                infoDialog.getButton(-1).setOnClickListener(new DialogClickListener(infoDialog, 2));
                return;
            }
            case 7: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                // Actions 7 to 11 and the default branch repeat action 0's copy steps for the
                // other Wi-Fi rows, each comparing against the unknown placeholder string.
                host.wifiSsidText.startAnimation(animation);
                final Toast toast;
                if (host.wifiSsidText.getText().toString().equals(host.getString(R.string.unknown))) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiSsidText.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 8: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.wifiIpv4Text.startAnimation(animation);
                final Toast toast;
                if (host.wifiIpv4Text.getText().toString().equals(host.getString(R.string.unknown))) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiIpv4Text.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 9: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.wifiIpv6Text.startAnimation(animation);
                final Toast toast;
                if (host.wifiIpv6Text.getText().toString().equals(host.getString(R.string.unknown))) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiIpv6Text.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 10: {
                // From API 30 on this row is no longer copyable.
                if (Build.VERSION.SDK_INT >= 30) {
                    // On these levels this tap shows no animation or toast and only turns the row
                    // non-clickable, so later touch taps on the row stop producing clicks.
                    activity.wifiMacAddressRow.setClickable(false);
                    return;
                }
                NetworkActivity host = activity;
                // Below API 30 the row is marked clickable again on each tap; this has an effect
                // only if its clickability was turned off somewhere else.
                host.wifiMacAddressRow.setClickable(true);
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.wifiMacText.startAnimation(animation);
                final Toast toast;
                if (host.wifiMacText.getText().toString().equals(host.getString(R.string.unknown))) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiMacText.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            case 11: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.wifiGatewayText.startAnimation(animation);
                final Toast toast;
                if (host.wifiGatewayText.getText().toString().equals(host.getString(R.string.unknown))) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiGatewayText.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                toast.show();
                return;
            }
            // Reached for action 12 and above and also for any negative action; for example, an
            // action of -1 copies the subnet mask.
            default: {
                NetworkActivity host = activity;
                final Animation animation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.button_zoom);
                animation.setInterpolator(host.interpolator);
                host.wifiSubnetMaskText.startAnimation(animation);
                final Toast toast;
                if (host.wifiSubnetMaskText.getText().toString().equals(host.getString(R.string.unknown))) {
                    toast = Toast.makeText(host.getApplicationContext(), host.getString(R.string.nothing_to_copy), 0);
                } else {
                    final String text = host.wifiSubnetMaskText.getText().toString();
                    host.clipData = ClipData.newPlainText("text", text);
                    host.clipboardManager.setPrimaryClip(host.clipData);
                    toast = Toast.makeText(host.getApplicationContext(), text + host.getString(R.string.copied), 0);
                }
                // This branch ends by falling out of the switch rather than by return, which
                // leaves onClick the same way the other branches do.
                toast.show();
            }
        }
    }
}
