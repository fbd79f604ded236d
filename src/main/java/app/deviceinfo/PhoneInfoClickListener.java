/*
 * Handles three buttons of DeviceInfoFragment, chosen by the action code given at construction.
 * Action 0 spins the grant button and calls the fragment's requestPermissions with
 * READ_PHONE_STATE, plus READ_PHONE_NUMBERS on API 30 and above. It passes a
 * PermissionStateHandler whose mode, 0 or 1, follows the same API split. Action 1 spins the
 * settings button, calls stopAd on the application and opens the device-info settings screen, with
 * a toast if no activity handles it. Any other action builds a plain-text report from the
 * fragment's labels and values and offers it through a share chooser.
 */
package app.deviceinfo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.R;

import java.util.Iterator;

import strings.StringConcat;

public final class PhoneInfoClickListener implements View.OnClickListener {
    public final DeviceInfoFragment fragment;
    public final int action;

    public PhoneInfoClickListener(DeviceInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final DeviceInfoFragment fragment = this.fragment;
                Animation spinAnim = AnimationUtils.loadAnimation(fragment.context, R.anim.spin_clockwise);
                spinAnim.setInterpolator(fragment.interpolator);
                fragment.grantPermissionButton.startAnimation(spinAnim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.requestPermissions(new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_PHONE_NUMBERS
                    }, new PermissionStateHandler(fragment, 0));
                    break;
                } else {
                    fragment.requestPermissions(new String[]{
                            Manifest.permission.READ_PHONE_STATE
                    }, new PermissionStateHandler(fragment, 1));
                }
                break;
            case 1:
                final DeviceInfoFragment fragment2 = this.fragment;
                Animation spinAnim2 = AnimationUtils.loadAnimation(fragment2.context, R.anim.spin_clockwise);
                spinAnim2.setInterpolator(fragment2.interpolator);
                fragment2.phoneSettingsButton.startAnimation(spinAnim2);
                try {
                ((MyApplication) fragment2.requireActivity().getApplication()).stopAd();
                Intent deviceSettingsIntent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                fragment2.startActivity(deviceSettingsIntent);
                } catch (ActivityNotFoundException e) {
                    // If no activity handles the settings intent, the toast shows the
                    // app_name_layout string.
                    Toast.makeText(fragment2.context, R.string.app_name_layout,
                            Toast.LENGTH_LONG).show();
                }

                break;
            default:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                DeviceInfoFragment fragment3 = this.fragment;
                String emailBody = fragment3.getString(R.string.device_information);
                // index walks deviceInfoRows in step with items, so deviceInfoRows must hold at
                // least as many entries as items, or get throws.
                int index = 0;
                Iterator<String> labelIterator = fragment3.items.iterator();
                while (labelIterator.hasNext()) {
                    String line = labelIterator.next();
                    // A null value passes only the label and " \n" to concat; otherwise the label
                    // and a space go into the builder, and appendAndBuild receives the value and
                    // "\n".
                    if (fragment3.deviceInfoRows.get(index) == null) {
                        emailBody = StringConcat.concat(emailBody, line, " \n");
                    } else {
                        emailBody = StringConcat.appendAndBuild(new StringBuilder().append(emailBody).append(line).append(" "), (String) fragment3.deviceInfoRows.get(index), "\n");
                    }
                    index++;
                }
                // After the rows come a separator line, the sent_from_my text followed by the
                // app's display label from its ApplicationInfo, and the app_on_play text.
                StringBuilder returnEmailBody = StringConcat.builderOf(StringConcat.concat(emailBody, "=================\n"));
                returnEmailBody.append(fragment3.getString(R.string.sent_from_my));
                returnEmailBody.append(fragment3.context.getApplicationInfo().loadLabel(fragment3.context.getPackageManager()).toString()).append("\n");
                returnEmailBody = StringConcat.builderOf(returnEmailBody.toString());
                returnEmailBody.append(fragment3.getString(R.string.app_on_play));
                String emailBody2 = returnEmailBody.toString();
                // The subject is empty; the whole report goes in EXTRA_TEXT.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody2);
                // createChooser shows the app picker, titled with the share string, on every tap
                // instead of reusing a default target.
                fragment3.startActivity(Intent.createChooser(shareIntent, fragment3.getString(R.string.share)));
                break;
        }

    }
}
