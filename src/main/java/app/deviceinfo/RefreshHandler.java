/*
 * Serves the contacts screen as both its pull-to-refresh listener and the receiver of a permission
 * request's result. A refresh schedules a DelayedAction one second later. The permission callbacks
 * switch the fragment between its SIM content with simSwitch and the permission prompt, where
 * allowButton shakes until permission is granted. The type only picks between two branches that
 * make the same view changes; ButtonClickListener uses 1 on API level 30 and above and 2 below.
 */
package app.deviceinfo;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.delegate.DelayedAction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.privevel.SIMdeviceinfo.R;

public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener, permissions.PermissionCallback {
    /**
     * A value of 1 takes the first case of each callback, and any other value takes the default.
     */
    public final int type;
    public final SimContactsFragment fragment;

    public RefreshHandler(SimContactsFragment simContactsFragment, int i) {
        this.type = i;
        this.fragment = simContactsFragment;
    }

    @Override
    public void onRefresh() {
        // A new Handler binds to the calling thread's Looper, here the main thread that delivers
        // refresh callbacks, so the action runs there 1000 ms later. The constant 11 is passed to
        // DelayedAction as given.
        new Handler().postDelayed(new DelayedAction(this, 11), 1000);
    }

    @Override
    public void onPermissionsPermanentlyDenied() {
        // handlePermissionDenied runs first, then the content is hidden and the permission prompt
        // shown. allowButton pulses to draw attention.
        switch (this.type) {
            case 1:
                SimContactsFragment fragment = this.fragment;
                SimContactsFragment.handlePermissionDenied(fragment);
                fragment.simContentLayout.setVisibility(View.GONE);
                fragment.permissionPromptLayout.setVisibility(View.VISIBLE);
                // simSwitch is hidden along with the content, so the list cannot be toggled
                // without permission.
                fragment.simSwitch.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                fragment.allowButton.startAnimation(anim);
                return;
            default:
                SimContactsFragment fragment2 = this.fragment;
                SimContactsFragment.handlePermissionDenied(fragment2);
                fragment2.simContentLayout.setVisibility(View.GONE);
                fragment2.permissionPromptLayout.setVisibility(View.VISIBLE);
                fragment2.simSwitch.setVisibility(View.GONE);
                Animation anim2 = AnimationUtils.loadAnimation(fragment2.getActivity(), R.anim.shake);
                fragment2.allowButton.startAnimation(anim2);
                return;
        }
    }

    @Override
    public void onPermissionsGranted() {
        // This is the inverse of the two denials: content and switch become visible, the prompt is
        // hidden, and the pulse stops before refreshPermissionView() reloads.
        switch (this.type) {
            case 1:
                SimContactsFragment fragment = this.fragment;
                fragment.simContentLayout.setVisibility(View.VISIBLE);
                fragment.permissionPromptLayout.setVisibility(View.GONE);
                fragment.simSwitch.setVisibility(View.VISIBLE);
                // clearAnimation stops the shake that the denial callbacks start on allowButton.
                fragment.allowButton.clearAnimation();
                // refreshPermissionView runs last, once the views are visible again.
                fragment.refreshPermissionView();
                return;
            default:
                SimContactsFragment fragment2 = this.fragment;
                fragment2.simContentLayout.setVisibility(View.VISIBLE);
                fragment2.simSwitch.setVisibility(View.VISIBLE);
                fragment2.permissionPromptLayout.setVisibility(View.GONE);
                fragment2.allowButton.clearAnimation();
                fragment2.refreshPermissionView();
                return;
        }
    }

    @Override
    public void onPermissionsDenied() {
        // Same view changes as onPermissionsPermanentlyDenied() but without handlePermissionDenied.
        switch (this.type) {
            case 1:
                SimContactsFragment fragment = this.fragment;
                fragment.simContentLayout.setVisibility(View.GONE);
                fragment.permissionPromptLayout.setVisibility(View.VISIBLE);
                fragment.simSwitch.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                // Each denial starts a new shake, which replaces any shake still running.
                fragment.allowButton.startAnimation(anim);
                return;
            default:
                SimContactsFragment fragment2 = this.fragment;
                fragment2.simContentLayout.setVisibility(View.GONE);
                fragment2.permissionPromptLayout.setVisibility(View.VISIBLE);
                fragment2.simSwitch.setVisibility(View.GONE);
                Animation anim2 = AnimationUtils.loadAnimation(fragment2.getActivity(), R.anim.shake);
                fragment2.allowButton.startAnimation(anim2);
                return;
        }
    }
}
