/*
 * Routes clicks from several unrelated screens through one listener. The constructor stores a
 * target object and a kind number, and onClick casts the target to the type that kind expects and
 * acts on it. The kinds cover a battery usage shortcut, a date picker mode toggle, dialog button
 * messages, closing a dialog activity, running an action and collapsing a toolbar's action view.
 * Kind and target must be paired correctly at construction, because a mismatch surfaces as a
 * ClassCastException on the first click.
 */
package app.deviceinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import action.ActionRunner;
import dialog.AlertButtonHolder;
import com.privevel.SIMdeviceinfo.R;
import screen.DialogActivityHolder;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 4 falls to the default branch, which
     * treats target as a Toolbar.
     */
    public final int kind;
    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BatteryFragment fragment = (BatteryFragment) target;
                // The zoom animation starts on the title before the usage screen is requested,
                // using the fragment's own interpolator.
                Animation slideInRight2 = AnimationUtils.loadAnimation(fragment.rootCtx.getApplicationContext(), R.anim.button_zoom);
                slideInRight2.setInterpolator(fragment.interpolator);
                fragment.titleText.startAnimation(slideInRight2);
                try {
                    MyApplication appInstance = (MyApplication) fragment.requireActivity().getApplication();
                    // Ads are stopped before the external activity is started. If no activity
                    // handles the intent, the toast below is shown, and the stopAd call stays in
                    // effect.
                    appInstance.stopAd();
                    fragment.startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
                    return;

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.rootCtx, R.string.battery_no_usage_screen, 1).show();
                    return;
                }
            case 1:
                widget.DatePickerSelector picker = (widget.DatePickerSelector) target;
                // Toggles between modes 1 and 2; any other mode leaves the picker unchanged.
                if (picker.mode == 2) {
                    picker.setMode(1);
                    return;
                } else if (picker.mode == 1) {
                    picker.setMode(2);
                    return;
                } else {
                    return;
                }
            case 2:
                AlertButtonHolder alertButtonHolder = (AlertButtonHolder) target;
                Message message;
                if (view == alertButtonHolder.button1 && alertButtonHolder.button1Message != null) {
                    // Message.obtain copies the stored message, so the original stays available
                    // for later clicks. A button with no stored message, or a view matching none
                    // of the three, sends nothing here.
                    message = Message.obtain(alertButtonHolder.button1Message);
                } else if (view == alertButtonHolder.button2 && alertButtonHolder.button2Message != null) {
                    message = Message.obtain(alertButtonHolder.button2Message);
                } else if (view == alertButtonHolder.button3 && alertButtonHolder.button3Message != null) {
                    message = Message.obtain(alertButtonHolder.button3Message);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click of this kind, after any button message, with what set to 1
                // and the dialog interface as the object.
                alertButtonHolder.handler.obtainMessage(1, alertButtonHolder.dialogInterface).sendToTarget();
                return;
            case 3:
                DialogActivityHolder dialogHolder = (DialogActivityHolder) target;
                // The holder's state becomes 2 before the activity is asked to finish.
                dialogHolder.state = 2;
                dialogHolder.activity.finish();
                return;
            case 4:
                ActionRunner actionRunner = (ActionRunner) target;
                actionRunner.run();
                return;
            default:
                Toolbar toolbar = (Toolbar) target;
                // With no expanded item, the click does nothing.
                toolbar.collapseActionView();
                return;
        }
    }
}
