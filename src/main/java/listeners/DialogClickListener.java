package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Close button of the network screen's two info dialogs (mode 1: the no-mobile-data card's,
 * mode 2: the no-Wi-Fi card's): the dialog closes.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int mode;

    public DialogClickListener(AlertDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
