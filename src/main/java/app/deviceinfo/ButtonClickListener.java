/*
 * Routes clicks from the contacts screen's buttons to actions on the SimContactsFragment it holds,
 * with the int type chosen at construction picking the action. Some types only animate allowButton
 * or forward to simSwitch. The permission type requests phone and contacts permissions and hands
 * the result to a RefreshHandler, and the copy type puts the SIM number on the clipboard. The
 * dialog types build an AlertDialog whose buttons are then wired to ConfirmClickListener instances
 * that do the real work. Every branch reads views and fields straight from the fragment, so those
 * must be set before a click arrives.
 */
package app.deviceinfo;


import androidx.appcompat.app.AlertDialog;

import com.privevel.SIMdeviceinfo.R;

import android.content.ClipData;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the listener's life. Values 0 to 9 have
     * their own cases, and any other value, negative included, falls to the promo dialog.
     */
    public final int type;
    public final SimContactsFragment fragment;

    public ButtonClickListener(SimContactsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Animation anim;
        // Types 0 and 3 restart the same pulse on allowButton. Types 1, 2, 4 and 5 forward to
        // simSwitch.performClick() so the switch's own listeners run, not a copy of their logic.
        switch (this.type) {
            case 0:
                SimContactsFragment fragment = this.fragment;
                // The shake animation is loaded from the fragment's activity, so the fragment must
                // be attached when this runs.
                anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                fragment.allowButton.startAnimation(anim);
                return;
            case 1:
                this.fragment.simSwitch.performClick();
                return;
            case 2:
                this.fragment.simSwitch.performClick();
                return;
            case 3:
                SimContactsFragment fragment2 = this.fragment;
                anim = AnimationUtils.loadAnimation(fragment2.getActivity(), R.anim.shake);
                fragment2.allowButton.startAnimation(anim);
                return;
            case 4:
                this.fragment.simSwitch.performClick();
                return;
            case 5:
                this.fragment.simSwitch.performClick();
                return;
            case 6:
                SimContactsFragment fragment3 = this.fragment;
                anim = AnimationUtils.loadAnimation(fragment3.appContext, R.anim.button_zoom);
                anim.setInterpolator(fragment3.interpolator);
                fragment3.allowButton.startAnimation(anim);
                // On API level 30 and above, READ_PHONE_NUMBERS is added to the request and the
                // result goes to a RefreshHandler of type 1. Below it, three permissions are
                // requested and the result goes to type 2.
                if (Build.VERSION.SDK_INT >= 30) {
                    fragment3.requestPermissions(new String[]{"android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, new RefreshHandler(fragment3, 1));
                    return;
                } else {
                    fragment3.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, new RefreshHandler(fragment3, 2));
                    return;
                }
            case 7:
                final SimContactsFragment fragment4 = this.fragment;
                anim = AnimationUtils.loadAnimation(fragment4.appContext, R.anim.button_zoom);
                anim.setInterpolator(fragment4.interpolator);
                fragment4.simNumberText.startAnimation(anim);
                // The clipboard receives the text exactly as shown in simNumberText. The toast
                // appends the copied string to it, so a number 555 shows as 555 followed by that
                // string.
                final String simNum = fragment4.simNumberText.getText().toString();
                // The clip is also kept in fragment.clipData, replacing any earlier one.
                fragment4.clipData = ClipData.newPlainText("text", simNum);
                fragment4.clipboardManager.setPrimaryClip(fragment4.clipData);
                Toast.makeText(fragment4.appContext, new StringBuilder(simNum).append(fragment4.getString(R.string.copied)).toString(), 0).show();
                return;
            case 8:
                final SimContactsFragment fragment5 = this.fragment;
                anim = AnimationUtils.loadAnimation(fragment5.appContext, R.anim.button_zoom);
                anim.setInterpolator(fragment5.interpolator);
                fragment5.deleteAllCard.startAnimation(anim);
                AlertDialog.Builder onDelDialogBuilder = new AlertDialog.Builder(fragment5.appContext);
                onDelDialogBuilder.setTitle(R.string.contacts_delete_all_title);
                onDelDialogBuilder.setCancelable(false);
                onDelDialogBuilder.setMessage(R.string.contacts_delete_all_message);
                // The positive button gets a null listener here and is wired after show(), because
                // AlertDialog.getButton returns null until the dialog is shown. A listener set
                // directly on the button also keeps the dialog open on tap, so
                // ConfirmClickListener dismisses it itself.
                onDelDialogBuilder.setPositiveButton(R.string.contacts_delete_all_positive, null);
                onDelDialogBuilder.setNegativeButton(R.string.contacts_dialog_cancel, null);
                AlertDialog OnDelAlertDialog = onDelDialogBuilder.create();
                OnDelAlertDialog.show();
                // -1 is DialogInterface.BUTTON_POSITIVE. Type 2 makes the confirm delete every
                // contact in the list.
                OnDelAlertDialog.getButton(-1).setOnClickListener(new ConfirmClickListener(fragment5, OnDelAlertDialog, 2));
                return;
            case 9:
                final SimContactsFragment fragment6 = this.fragment;
                anim = AnimationUtils.loadAnimation(fragment6.appContext, R.anim.button_zoom);
                anim.setInterpolator(fragment6.interpolator);
                fragment6.copyAllCard.startAnimation(anim);
                AlertDialog.Builder onAddDialogBuilder = new AlertDialog.Builder(fragment6.appContext);
                onAddDialogBuilder.setTitle(R.string.contacts_copy_all_title);
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so it ends only through one of its two buttons.
                onAddDialogBuilder.setCancelable(false);
                onAddDialogBuilder.setMessage(R.string.contacts_copy_all_message);
                onAddDialogBuilder.setPositiveButton(R.string.contacts_dialog_ok, null);
                onAddDialogBuilder.setNegativeButton(R.string.contacts_dialog_cancel, null);
                AlertDialog OnAddAlertDialog = onAddDialogBuilder.create();
                OnAddAlertDialog.show();
                // Type 3 makes the confirm start the copy-all task.
                OnAddAlertDialog.getButton(-1).setOnClickListener(new ConfirmClickListener(fragment6, OnAddAlertDialog, 3));
                return;
            default:
                // Reached for type 10 and above, or for any negative type.
                SimContactsFragment fragment7 = this.fragment;
                anim = AnimationUtils.loadAnimation(fragment7.appContext, R.anim.button_zoom);
                anim.setInterpolator(fragment7.interpolator);
                fragment7.promoButton.startAnimation(anim);
                AlertDialog.Builder dBuilder = new AlertDialog.Builder(fragment7.appContext);
                dBuilder.setTitle(R.string.contacts_promo_title);
                dBuilder.setCancelable(false);
                dBuilder.setMessage(R.string.contacts_promo_message);
                dBuilder.setPositiveButton(R.string.contacts_promo_positive, null);
                dBuilder.setNegativeButton(R.string.contacts_dialog_cancel, null);
                AlertDialog aDialog = dBuilder.create();
                aDialog.show();
                // Both buttons get handlers here. Type 0 opens the store page; type 1 re-pulses
                // promoButton.
                View positive_button = aDialog.getButton(-1);
                // -2 is DialogInterface.BUTTON_NEGATIVE.
                View negative_button = aDialog.getButton(-2);
                positive_button.setOnClickListener(new ConfirmClickListener(fragment7, aDialog, 0));
                negative_button.setOnClickListener(new ConfirmClickListener(fragment7, aDialog, 1));
                return;
        }
    }
}
