package app.delegate;

import androidx.fragment.app.FragmentActivity;

import app.deviceinfo.SimContactsFragment;
import app.deviceinfo.UpdateRunnable;

import java.util.ArrayList;

import sim.contacts.ui.ContactEntry;

/**
 * The SIM contacts page's two bulk actions, run on a worker thread (ConfirmClickListener starts
 * it after its dialog): mode 1 deletes every SIM entry from the SIM, mode 2 copies every SIM entry
 * that is not yet among the phone's contacts into them. The progress dialog that showProgress
 * prepared is shown and advanced once per entry on the UI thread (UpdateRunnable); at the end it
 * is closed and the list reloaded.
 */
public final class ProgressTask implements Runnable {
    /**
     * 1 deletes; any other value copies into the phone's contacts. It must be set before the task
     * starts.
     */
    public int mode;
    public final SimContactsFragment fragment;

    public ProgressTask(SimContactsFragment simContactsFragment) {
        this.fragment = simContactsFragment;
    }

    @Override
    public final void run() {
        final SimContactsFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // A page already detached gets nothing done, and no dialog is shown.
        if (activity == null) {
            return;
        }
        // This first post shows the dialog; each later post with 1 advances it by one entry.
        activity.runOnUiThread(new UpdateRunnable(this, 0));
        // The ListView shows the list simContacts (the SIM entries) held when it was loaded, and
        // its rows read phoneContacts (the phone's contacts): this thread changes neither. Since
        // deleteContact removes from simContacts, that field points at a copy while this runs;
        // the page loads both lists anew at the end.
        ArrayList<ContactEntry> entries = new ArrayList<>(fragment.simContacts);
        fragment.simContacts = new ArrayList<>(entries);
        ArrayList<ContactEntry> inPhone = new ArrayList<>(fragment.phoneContacts);
        for (ContactEntry entry : entries) {
            try {
                if (this.mode == 1) {
                    SimContactsFragment.deleteContact(fragment, entry);
                } else if (!inPhone.contains(entry)) {
                    fragment.phoneContactsManager.insertContact(entry);
                    inPhone.add(entry);
                }
            } catch (Exception e) {
                // An entry that fails is left as it is; the others go on.
            }
            // Posted even when the entry failed, so the dialog still reaches its end.
            activity.runOnUiThread(new UpdateRunnable(this, 1));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed even when the page has been left; only the reload needs the
                // page attached.
                fragment.progressDialog.dismiss();
                if (fragment.isAdded()) {
                    fragment.initContactList();
                }
            }
        });
    }
}
