/*
 * Reacts to a permission outcome on a DeviceInfoFragment by switching between the grant button and
 * the settings and share actions. Granted shows the actions, stops the grant button's animation
 * and refreshes both the status views and the rows. Denied and permanently denied hide the actions
 * and shake the grant button, and permanently denied first opens the fragment's confirm dialog.
 */
package app.deviceinfo;

import android.view.animation.AnimationUtils;

import permissions.PermissionCallback;

import com.privevel.SIMdeviceinfo.R;

public final class PermissionStateHandler implements PermissionCallback {

    /**
     * Selects the switch case, but case 0 and default run the same steps in every method, so any
     * value behaves the same.
     */
    public final int kind;
    public final DeviceInfoFragment owner;

    public PermissionStateHandler(DeviceInfoFragment deviceInfoFragment, int i) {
        this.kind = i;
        this.owner = deviceInfoFragment;
    }

    @Override // permissions.PermissionCallback
    public final void onPermissionsDenied() {
        switch (this.kind) {
            case 0:
                DeviceInfoFragment deviceInfoFragment = this.owner;
                deviceInfoFragment.phoneSettingsButton.setVisibility(8);
                deviceInfoFragment.shareButton.setVisibility(8);
                deviceInfoFragment.grantPermissionButton.setVisibility(0);
                // The shake animation is loaded with getActivity() as its context.
                deviceInfoFragment.grantPermissionButton.startAnimation(AnimationUtils.loadAnimation(deviceInfoFragment.getActivity(), R.anim.shake));
                return;
            default:
                DeviceInfoFragment deviceInfoFragment2 = this.owner;
                deviceInfoFragment2.phoneSettingsButton.setVisibility(8);
                deviceInfoFragment2.shareButton.setVisibility(8);
                deviceInfoFragment2.grantPermissionButton.setVisibility(0);
                deviceInfoFragment2.grantPermissionButton.startAnimation(AnimationUtils.loadAnimation(deviceInfoFragment2.getActivity(), R.anim.shake));
                return;
        }
    }

    @Override // permissions.PermissionCallback
    public final void onPermissionsGranted() {
        switch (this.kind) {
            case 0:
                DeviceInfoFragment deviceInfoFragment = this.owner;
                deviceInfoFragment.phoneSettingsButton.setVisibility(0);
                deviceInfoFragment.shareButton.setVisibility(0);
                deviceInfoFragment.grantPermissionButton.setVisibility(8);
                // Stops any shake left running from an earlier denial before the button is hidden.
                deviceInfoFragment.grantPermissionButton.clearAnimation();
                // updateStatusViews() sets the button visibility again from the real permission
                // state, and populateDeviceInfo() replaces the placeholder rows with phone values.
                deviceInfoFragment.updateStatusViews();
                deviceInfoFragment.populateDeviceInfo();
                return;
            default:
                DeviceInfoFragment deviceInfoFragment2 = this.owner;
                deviceInfoFragment2.phoneSettingsButton.setVisibility(0);
                deviceInfoFragment2.shareButton.setVisibility(0);
                deviceInfoFragment2.grantPermissionButton.setVisibility(8);
                deviceInfoFragment2.grantPermissionButton.clearAnimation();
                deviceInfoFragment2.updateStatusViews();
                deviceInfoFragment2.populateDeviceInfo();
                return;
        }
    }

    @Override // permissions.PermissionCallback
    public final void onPermissionsPermanentlyDenied() {
        switch (this.kind) {
            case 0:
                DeviceInfoFragment deviceInfoFragment = this.owner;
                // The dialog is opened before the buttons are switched; showConfirmDialog() builds
                // it with the fragment's stored context.
                DeviceInfoFragment.showConfirmDialog(deviceInfoFragment);
                deviceInfoFragment.phoneSettingsButton.setVisibility(8);
                deviceInfoFragment.shareButton.setVisibility(8);
                deviceInfoFragment.grantPermissionButton.setVisibility(0);
                // Uses the context saved on attach rather than getActivity(), so the animation does not
                // depend on what getActivity() returns at this point.
                deviceInfoFragment.grantPermissionButton.startAnimation(AnimationUtils.loadAnimation(deviceInfoFragment.context, R.anim.shake));
                return;
            default:
                DeviceInfoFragment deviceInfoFragment2 = this.owner;
                DeviceInfoFragment.showConfirmDialog(deviceInfoFragment2);
                deviceInfoFragment2.phoneSettingsButton.setVisibility(8);
                deviceInfoFragment2.shareButton.setVisibility(8);
                deviceInfoFragment2.grantPermissionButton.setVisibility(0);
                deviceInfoFragment2.grantPermissionButton.startAnimation(AnimationUtils.loadAnimation(deviceInfoFragment2.context, R.anim.shake));
                return;
        }
    }
}
