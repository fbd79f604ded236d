/*
 * Handles clicks on a SimInfoFragment's controls; the action number fixed at construction picks
 * the behaviour. Action 0 animates the grant button and requests phone-state access, plus
 * phone-number access on API 30 and above, sending the result to a PermissionResultCallback.
 * Action 1 pulses whichever button matches the current permission state. Action 2 opens
 * NetworkActivity. Any other value shares a text report built from the fragment's labels and rows.
 */
package app.deviceinfo;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privevel.SIMdeviceinfo.activity.NetworkActivity;
import com.privevel.SIMdeviceinfo.R;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public final class SimInfoClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 all fall through to the share report.
     */
    public final int action;
    public final SimInfoFragment owner;

    public SimInfoClickListener(SimInfoFragment simInfoFragment, int action) {
        this.action = action;
        this.owner = simInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        Animation animation;
        switch (this.action) {
            case 0:
                Animation loadAnimation = AnimationUtils.loadAnimation(this.owner.getActivity(), R.anim.button_zoom);
                loadAnimation.setInterpolator(this.owner.interpolator);
                this.owner.grantPermissionButton.startAnimation(loadAnimation);
                if (Build.VERSION.SDK_INT >= 30) {
                    // PermissionResultCallback runs the same steps for kinds 0 and 1, so both API
                    // paths end in the same handling.
                    this.owner.requestMissingPermissions(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS"}, new PermissionResultCallback(this.owner, 0));
                    return;
                } else {
                    this.owner.requestMissingPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionResultCallback(this.owner, 1));
                    return;
                }
            case 1:
                View targetView;
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // checkSelfPermission returns 0 when granted and -1 when denied, so the
                        // sum is 0 only when both are held; with one missing it is -1 and the
                        // grant button is pulsed instead of the network button.
                        int missingCount = ContextCompat.checkSelfPermission(this.owner.context, "android.permission.READ_PHONE_NUMBERS") + ContextCompat.checkSelfPermission(this.owner.context, "android.permission.READ_PHONE_STATE");
                        animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.button_click);
                        if (missingCount != 0) {
                            targetView = this.owner.grantPermissionButton;
                        } else {
                            targetView = this.owner.networkInfoButton;
                        }
                        targetView.startAnimation(animation);
                        return;
                    }
                    animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.button_click);
                    targetView = this.owner.networkInfoButton;
                    targetView.startAnimation(animation);
                    return;
                } else if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this.owner.context, "android.permission.READ_PHONE_STATE") != 0) {
                        animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.button_click);
                        targetView = this.owner.grantPermissionButton;
                        targetView.startAnimation(animation);
                        return;
                    }
                    animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.button_click);
                    targetView = this.owner.networkInfoButton;
                    targetView.startAnimation(animation);
                    return;
                } else {
                    // Below API 23 permissions are granted at install, so the network button is
                    // the one pulsed.
                    animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.button_click);
                    targetView = this.owner.networkInfoButton;
                    targetView.startAnimation(animation);
                    return;
                }
            case 2:
                Animation loadAnimation2 = AnimationUtils.loadAnimation(this.owner.getActivity(), R.anim.button_zoom);
                loadAnimation2.setInterpolator(this.owner.interpolator);
                this.owner.networkInfoButton.startAnimation(loadAnimation2);
                // The zoom animation started above and the activity launch run together; the
                // intent uses the fragment's context.
                this.owner.startActivity(new Intent(this.owner.context, NetworkActivity.class));
                return;
            default:
                String mimeType = "text/plain";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeType);
                String report = this.owner.getString(R.string.sim_share_header);
                String subject = "";
                int index = 0;
                // Walks labels and rows in step, so rows needs an entry at every label index. A
                // null row leaves just the label. For example, labels Operator: and Country: with
                // rows X and null add Operator: X\nCountry: \n after the header.
                for (String label : (ArrayList<String>) this.owner.labels) {
                    if (this.owner.rows.get(index) == null) {
                        report = report + label + " \n";
                        index++;
                    } else {
                        report = report + label + " " + (String) this.owner.rows.get(index) + "\n";
                        index++;
                    }
                }
                // Appends a separator line and a footer built from string resources and the app's
                // label from the package manager.
                String shareText = report + "=================\n" + this.owner.getString(R.string.sent_from_my) + this.owner.context.getApplicationInfo().loadLabel(this.owner.context.getPackageManager()).toString() + "\n" + this.owner.getString(R.string.app_on_play);
                String subjectKey = "android.intent.extra.SUBJECT";
                String textKey = "android.intent.extra.TEXT";
                intent.putExtra(subjectKey, subject);
                intent.putExtra(textKey, shareText);
                this.owner.startActivity(Intent.createChooser(intent, this.owner.getString(R.string.sim_share_chooser)));
                return;
        }
    }
}
