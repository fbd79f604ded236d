/*
 * Handles the two camera buttons of DeviceSpecFragment, chosen by the action code given at
 * construction. Action 0 spins the request button and installs an AppPrefs callback on the
 * fragment. It then either reports the grant straight away or asks the system for the camera
 * permission with request code 200; DeviceSpecFragment.onRequestPermissionsResult passes that
 * answer to the same callback. Any other action spins the settings button, calls stopAd on the
 * application and opens the installed-apps settings screen, showing a toast when no activity can
 * handle it.
 */
package app.deviceinfo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import app.delegate.AppPrefs;

public final class CameraClickListener implements View.OnClickListener {
    public final DeviceSpecFragment fragment;
    public final int action;

    public CameraClickListener(DeviceSpecFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                    final DeviceSpecFragment fragment = this.fragment;
                    Animation spinAnim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.spin_clockwise);
                    spinAnim.setInterpolator(fragment.interpolator);
                    fragment.requestCameraButton.startAnimation(spinAnim);
                    String[] permissions = {
                            Manifest.permission.CAMERA
                    };
                    // Set before the check so both outcomes reach the same callback: the immediate
                    // grant below and the later system result.
                    fragment.permissionCallback = new AppPrefs(fragment, 16);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    int count = permissions.length;
                    for (int index = 0; index < count; index++) {
                        String permission = permissions[index];
                        Context context = fragment.getActivity();
                        // Below API 23 permissions are granted at install, so nothing is collected
                        // and the callback fires directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                            permissionsToRequest.add(permissions[0]);
                    }
                    if (permissionsToRequest.isEmpty()) {
                        if (fragment.permissionCallback != null) {
                            fragment.permissionCallback.onPermissionsGranted();
                            break;
                        }
                        break;
                    }
                    // The code 200 must match the one onRequestPermissionsResult checks; with any
                    // other code the result is ignored and the callback never runs.
                    fragment.requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 200);
                break;
            default:
                final DeviceSpecFragment fragment2 = this.fragment;
                Animation spinAnim2 = AnimationUtils.loadAnimation(fragment2.getActivity(), R.anim.spin_clockwise);
                spinAnim2.setInterpolator(fragment2.interpolator);
                fragment2.cameraSettingsButton.startAnimation(spinAnim2);
                try {
                ((MyApplication) fragment2.requireActivity().getApplication()).stopAd();
                Intent cameraSettingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                fragment2.startActivity(cameraSettingsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment2.getActivity(), R.string.action_unavailable,
                            Toast.LENGTH_LONG).show();
                }

                break;
        }

    }
}
