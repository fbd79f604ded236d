/*
 * Carries out the three button actions of DisplayInfoFragment by reading and writing that
 * fragment's fields directly. Kind 0 shakes the grant button, installs the fragment's callback and
 * requests whichever of READ_PHONE_STATE and CAMERA are still missing. Kind 1 opens the system
 * display settings, and any other kind shares the fragment's labels and values as plain text
 * through a chooser.
 */
package app.deviceinfo;

import app.delegate.AppPrefs;
import androidx.core.content.ContextCompat;
import strings.StringConcat;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click handler for the grant, display settings and share buttons of DisplayInfoFragment; kind
 * picks the action.
 */
public final class DisplayInfoClickListener implements View.OnClickListener {
    /**
     * 0 selects the grant action, 1 the display settings action, and any other value the share
     * action.
     */
    public final int kind;
    public final DisplayInfoFragment owner;

    public DisplayInfoClickListener(DisplayInfoFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DisplayInfoFragment fragment = this.owner;
                Animation shakeAnim = AnimationUtils.loadAnimation(fragment.context, R.anim.btn_shake);
                shakeAnim.setInterpolator(fragment.interpolator);
                fragment.grantButton.startAnimation(shakeAnim);
                String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
                // The callback is installed before the check, so it is in place both for an
                // immediate grant and for a later permission result.
                fragment.callback = new AppPrefs(fragment, 17);
                ArrayList needRequest = new ArrayList();
                // The bound 2 is the length of perms.
                for (int i = 0; i < 2; i++) {
                    if (Build.VERSION.SDK_INT >= 23 &&
                            ContextCompat.checkSelfPermission(fragment.getActivity(), perms[i]) != 0) {
                        needRequest.add(perms[i]);
                    }
                }
                // When nothing is missing, including always below API 23, no request is made and
                // the callback is told directly.
                if (needRequest.isEmpty()) {
                    DisplayInfoFragment frag2 = fragment;
                    if (frag2.callback != null) {
                        frag2.callback.onPermissionsGranted();
                    }
                } else {
                    // Sends the missing permissions under request code 200.
                    fragment.requestPermissions((String[]) needRequest.toArray(new String[needRequest.size()]), 200);
                }
                return;
            case 1:
                DisplayInfoFragment frag3 = this.owner;
                Animation btnAnim = AnimationUtils.loadAnimation(frag3.context, R.anim.btn_shake);
                btnAnim.setInterpolator(frag3.interpolator);
                frag3.displaySettingsButton.startAnimation(btnAnim);
                try {
                    ((MyApplication) frag3.requireActivity().getApplication()).stopAd();
                    frag3.startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(frag3.context, R.string.no_settings_app, Toast.LENGTH_LONG).show();
                    return;
                }
            // Covers kind 2 and any other value that is not 0 or 1.
            default:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                DisplayInfoFragment frag4 = this.owner;
                String body = frag4.getString(R.string.display_share_header);
                int idx = 0;
                // One line per label; a missing value leaves only the label.
                Iterator it = frag4.labels.iterator();
                while (it.hasNext()) {
                    String label = (String) it.next();
                    // infoRows must hold at least one entry per label, or get(idx) throws
                    // IndexOutOfBoundsException.
                    if (frag4.infoRows.get(idx) == null) {
                        body = StringConcat.concat(body, label, " \n");
                        idx++;
                    } else {
                        body = StringConcat.appendAndBuild(new StringBuilder().append(body).append(label).append(" "),
                                (String) frag4.infoRows.get(idx), "\n");
                        idx++;
                    }
                }
                // After the rows come a separator line, the "sent from" text followed by the app
                // label read from the PackageManager, and then the store text.
                String msg = StringConcat.builderOf(StringConcat.builderOf(StringConcat.concat(body, "=================\n"))
                        .append(frag4.getString(R.string.sent_from_my))
                        .append(frag4.context.getApplicationInfo().loadLabel(frag4.context.getPackageManager()).toString())
                        .append("\n").toString())
                        .append(frag4.getString(R.string.app_on_play)).toString();
                // The subject is left empty; the whole report travels in EXTRA_TEXT.
                shareIntent.putExtra("android.intent.extra.SUBJECT", "");
                shareIntent.putExtra("android.intent.extra.TEXT", msg);
                frag4.startActivity(Intent.createChooser(shareIntent, frag4.getString(R.string.display_share_chooser)));
                return;
        }
    }
}
