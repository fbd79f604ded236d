/*
 * Answers a choice from a contact's dialog menu. Type 0 copies the contact to the clipboard, as
 * name and number or as number alone depending on the item index, and confirms with a short toast.
 * Any other type deletes the contact through the fragment and reloads the list unless the delete
 * throws. It then reports the outcome with a long toast and pulses the contact count.
 */
package app.deviceinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import sim.contacts.ui.ContactEntry;
import com.privevel.SIMdeviceinfo.R;

public final class ContextMenuItemListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SimContactsFragment fragment;
    public final ContactEntry contactEntry;

    public ContextMenuItemListener(SimContactsFragment baseFragment, ContactEntry contactEntry, int i) {
        this.type = i;
        this.fragment = baseFragment;
        this.contactEntry = contactEntry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String buffToCompare;
        boolean deleted = false;
        switch (this.type) {
            case 0:
                SimContactsFragment fragment = this.fragment;
                // i is the index of the tapped menu item: 0 copies name and number, 1 copies only
                // the number, and any other index does nothing. For example, tag Anna and number
                // 555 are copied as Anna, a newline, then 555.
                if (i == 0) {
                    String clipText = contactEntry.tag + "\n" + contactEntry.number;
                    Context context = fragment.getActivity();
                    buffToCompare = contactEntry.tag + "\n" + contactEntry.number + fragment.getString(R.string.copied);
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Clip", clipText));
                    Toast.makeText(context.getApplicationContext(), buffToCompare, Toast.LENGTH_SHORT).show();
                } else if (i == 1) {
                    Context context = fragment.getActivity();
                    buffToCompare = contactEntry.number + fragment.getString(R.string.copied);
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Clip", contactEntry.number));
                    Toast.makeText(context.getApplicationContext(), buffToCompare, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                SimContactsFragment deleteFragment = this.fragment;
                // If deleteContact throws, deleted stays false and refreshContactList is skipped. The
                // user still gets the failure message, never an exception.
                try {
                    deleted = SimContactsFragment.deleteContact(deleteFragment, this.contactEntry);
                    deleteFragment.refreshContactList();
                } catch (Exception unused) {

                }
                // deleted keeps the value returned by deleteContact. A false return therefore
                // shows the failure message even though the list was reloaded.
                buffToCompare = deleteFragment.getString(deleted ? R.string.contacts_deleted : R.string.contacts_delete_failed);
                Toast.makeText(deleteFragment.getActivity(), buffToCompare, Toast.LENGTH_LONG).show();
                Animation anim = AnimationUtils.loadAnimation(deleteFragment.getActivity(), R.anim.button_zoom);
                anim.setInterpolator(deleteFragment.interpolator);
                deleteFragment.contactCountText.startAnimation(anim);
                return;
        }
    }
}
