package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.privevel.SIMdeviceinfo.AboutActivity;

/**
 * OK button of the About screen's parental-consent dialog (mode 0): the notice has been read,
 * so the dialog closes.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public DialogButtonListener(AboutActivity activity, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
