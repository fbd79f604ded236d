/*
 * Reacts to switch toggles. Types 0 to 3 all make the same change on the fragment: a checked
 * switch shows listLayout and disables pull-to-refresh, and an unchecked one hides the list and
 * enables it, so refresh is offered only while the list is hidden. Any other type treats the
 * target as SettingsActivity, stores the switch state as the theme_app preference and restarts
 * that activity.
 */
package app.deviceinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.privevel.SIMdeviceinfo.SettingsActivity;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * The target is a SimContactsFragment for types 0 to 3 and a SettingsActivity otherwise. A
     * mismatch fails with ClassCastException at the cast.
     */
    public final Object target;

    public SwitchCheckedListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                SimContactsFragment fragment = (SimContactsFragment) this.target;
                if (z) {
                    fragment.listLayout.setVisibility(View.VISIBLE);
                    fragment.refreshLayout.setEnabled(false);
                    return;
                }
                fragment.listLayout.setVisibility(View.GONE);
                fragment.refreshLayout.setEnabled(true);
                return;
            case 1:
                SimContactsFragment fragment2 = (SimContactsFragment) this.target;
                if (z) {
                    fragment2.listLayout.setVisibility(View.VISIBLE);
                    fragment2.refreshLayout.setEnabled(false);
                    return;
                }
                fragment2.listLayout.setVisibility(View.GONE);
                fragment2.refreshLayout.setEnabled(true);
                return;
            case 2:
                SimContactsFragment fragment3 = (SimContactsFragment) this.target;
                if (z) {
                    fragment3.listLayout.setVisibility(View.VISIBLE);
                    fragment3.refreshLayout.setEnabled(false);
                    return;
                }
                fragment3.listLayout.setVisibility(View.GONE);
                fragment3.refreshLayout.setEnabled(true);
                return;
            case 3:
                SimContactsFragment fragment4 = (SimContactsFragment) this.target;
                if (z) {
                    fragment4.listLayout.setVisibility(View.VISIBLE);
                    fragment4.refreshLayout.setEnabled(false);
                    return;
                }
                fragment4.listLayout.setVisibility(View.GONE);
                fragment4.refreshLayout.setEnabled(true);
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // settings.target must hold a SharedPreferences.Editor. apply() updates the
                // in-memory preferences at once and writes to disk in the background, so the
                // restarted activity already reads the new value.
                SharedPreferences.Editor editorBuilder = (SharedPreferences.Editor) settingsActivity.settings.target;
                editorBuilder.putBoolean("theme_app", z);
                editorBuilder.apply();
                settingsActivity.finish();
                // This is called right after finish() so that the swap uses a fade instead of the
                // default transition.
                settingsActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                settingsActivity.startActivity(new Intent(settingsActivity, settingsActivity.getClass()));
                return;
        }
    }
}
