/*
 * Reacts to the outcome of a runtime permission request for a SimInfoFragment by switching which
 * of its two buttons is shown. A grant shows the network-info button, hides the grant button,
 * clears its animation and asks the fragment to refresh its SIM views and info rows. A denial does
 * the reverse and pulses the grant button with the click animation. A permanent denial does the
 * same and also opens the fragment's permission dialog first. SimInfoClickListener passes
 * instances of this class to the fragment's requestMissingPermissions.
 */
package app.deviceinfo;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import permissions.PermissionCallback;
import com.privevel.SIMdeviceinfo.R;

public final class PermissionResultCallback implements PermissionCallback {
    /**
     * Selects a switch branch in each callback; case 0 and the default branch run identical steps,
     * so every value behaves the same.
     */
    public final int kind;
    public final SimInfoFragment owner;

    public PermissionResultCallback(SimInfoFragment simInfoFragment, int kind) {
        this.kind = kind;
        this.owner = simInfoFragment;
    }

    @Override
    public final void onPermissionsPermanentlyDenied() {
        Animation animation;
        switch (this.kind) {
            case 0:
                SimInfoFragment simInfoFragment = this.owner;
                SimInfoFragment.showPermissionDialog(simInfoFragment);
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the network-info button is
                // hidden while the grant button is shown.
                simInfoFragment.networkInfoButton.setVisibility(8);
                simInfoFragment.grantPermissionButton.setVisibility(0);
                // The animation is loaded from the fragment's context field, so that field must
                // already be set when a callback fires.
                animation = AnimationUtils.loadAnimation(simInfoFragment.context, R.anim.button_click);
                simInfoFragment.grantPermissionButton.startAnimation(animation);
                return;
            default:
                SimInfoFragment simInfoFragment2 = this.owner;
                SimInfoFragment.showPermissionDialog(simInfoFragment2);
                simInfoFragment2.networkInfoButton.setVisibility(8);
                simInfoFragment2.grantPermissionButton.setVisibility(0);
                animation = AnimationUtils.loadAnimation(simInfoFragment2.context, R.anim.button_click);
                simInfoFragment2.grantPermissionButton.startAnimation(animation);
                return;
        }
    }

    @Override
    public final void onPermissionsGranted() {
        switch (this.kind) {
            case 0:
                SimInfoFragment simInfoFragment = this.owner;
                simInfoFragment.networkInfoButton.setVisibility(0);
                simInfoFragment.grantPermissionButton.setVisibility(8);
                // Stops any pulse started by an earlier denial before the button is hidden.
                simInfoFragment.grantPermissionButton.clearAnimation();
                // Data views are refreshed only on the grant path; both denial paths leave them
                // untouched.
                simInfoFragment.refreshSimViews();
                simInfoFragment.refreshInfoRows();
                return;
            default:
                SimInfoFragment simInfoFragment2 = this.owner;
                simInfoFragment2.networkInfoButton.setVisibility(0);
                simInfoFragment2.grantPermissionButton.setVisibility(8);
                simInfoFragment2.grantPermissionButton.clearAnimation();
                simInfoFragment2.refreshSimViews();
                simInfoFragment2.refreshInfoRows();
                return;
        }
    }

    @Override
    public final void onPermissionsDenied() {
        Animation animation;
        switch (this.kind) {
            case 0:
                SimInfoFragment simInfoFragment = this.owner;
                simInfoFragment.networkInfoButton.setVisibility(8);
                simInfoFragment.grantPermissionButton.setVisibility(0);
                animation = AnimationUtils.loadAnimation(simInfoFragment.context, R.anim.button_click);
                simInfoFragment.grantPermissionButton.startAnimation(animation);
                return;
            default:
                SimInfoFragment simInfoFragment2 = this.owner;
                simInfoFragment2.networkInfoButton.setVisibility(8);
                simInfoFragment2.grantPermissionButton.setVisibility(0);
                animation = AnimationUtils.loadAnimation(simInfoFragment2.context, R.anim.button_click);
                simInfoFragment2.grantPermissionButton.startAnimation(animation);
                return;
        }
    }
}
