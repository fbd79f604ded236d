/*
 * Carries out the confirmed choice from a dialog's button and then dismisses that dialog, with the
 * type picking the action. The actions are: open the store page, re-pulse promoButton, start a
 * delete-all or copy-all ProgressTask on a new thread, or open this app's system settings page.
 * Each branch ends with dismiss(), since this listener replaces the button's own dismissing
 * handler.
 */
package app.deviceinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.delegate.ProgressTask;

import androidx.appcompat.app.AlertDialog;
import com.privevel.SIMdeviceinfo.R;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Chooses the branch. Values 0 to 3 have their own cases, and every other value opens the app
     * details settings.
     */
    public final int type;
    public final AlertDialog dialog;
    public final SimContactsFragment fragment;

    public ConfirmClickListener(SimContactsFragment fragment, AlertDialog alertDialog, int i) {
        this.type = i;
        this.fragment = fragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // ACTION_VIEW on an https URI lets the system pick whichever installed app handles
                // it. promoButton's animation is cleared once the page is opened.
                Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.simtoolmanager");
                Intent okIntent = new Intent();
                okIntent.setAction("android.intent.action.VIEW");
                okIntent.setData(storeUri);
                this.fragment.startActivity(okIntent);
                this.fragment.promoButton.clearAnimation();
                this.dialog.dismiss();
                return;
            case 1:
                SimContactsFragment fragment = this.fragment;
                Animation okAnim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                fragment.promoButton.startAnimation(okAnim);
                this.dialog.dismiss();
                return;
            case 2:
                SimContactsFragment fragment2 = this.fragment;
                ContactAdapter adapter = fragment2.contactAdapter;
                // A null adapter means no list has been built yet. In that case nothing is started
                // and no message is shown; only the dialog closes.
                if (adapter != null) {
                    if (adapter.items.size() > 0) {
                        // The progress maximum is simContacts.size(), not the adapter's item
                        // count.
                        fragment2.showProgress(R.string.contacts_progress_delete_all, fragment2.simContacts.size());
                        ProgressTask task = new ProgressTask(fragment2);
                        // mode tells ProgressTask which job to run: 1 here for deleting, 2 below
                        // for copying. It is set before start() so the new thread is sure to see
                        // it.
                        task.mode = 1;
                        new Thread(task).start();
                    } else {
                        Toast.makeText(fragment2.getActivity(), fragment2.getString(R.string.contacts_none_to_process), 0).show();
                    }
                }
                this.dialog.dismiss();
                return;
            case 3:
                SimContactsFragment fragment3 = this.fragment;
                // Copy-all starts at once, without looking at the adapter's items. Its progress
                // maximum is simContacts.size(), as for delete-all.
                fragment3.showProgress(R.string.contacts_progress_copy_all, fragment3.simContacts.size());
                ProgressTask task2 = new ProgressTask(fragment3);
                task2.mode = 2;
                new Thread(task2).start();
                this.dialog.dismiss();
                return;
            default:
                Intent actionIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package: URI built from this app's own package name opens its details page,
                // where the user can grant permissions by hand.
                actionIntent.setData(Uri.parse("package:" + this.fragment.appContext.getPackageName()));
                this.fragment.startActivity(actionIntent);
                this.dialog.dismiss();
                return;
        }
    }
}
