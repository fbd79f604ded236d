/*
 * Saves the number typed in the SIM number dialog when its save button is clicked. Blank or
 * whitespace-only input shakes the field and leaves the dialog open. Otherwise the trimmed number
 * goes to the activity's label, the field and the sim_number preference. The edit and saved-number
 * views are then shown, a toast says added or updated, and the dialog closes.
 */
package sim.contacts.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.SettingsActivity;
import com.privevel.SIMdeviceinfo.R;

import app.delegate.AppPrefs;
import androidx.appcompat.app.AlertDialog;

public final class SaveNumberListener implements View.OnClickListener {
   public final SettingsActivity activity;
   public final EditText input;
   public final AlertDialog dialog;

   public SaveNumberListener(SettingsActivity activity, EditText input, AlertDialog dialog) {
      this.activity = activity;
      this.input = input;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      EditText input = this.input;
      String trimmed = input.getText().toString().trim();
      String number = trimmed;
      String empty = "";
      boolean isEmpty = trimmed.equals(empty);
      if (isEmpty) {
         SettingsActivity context = this.activity;
         Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
         input.startAnimation(animation);
      } else {
         TextView numberText = this.activity.simNumberView;
         numberText.setText(number);
         // Writes the trimmed value back, so the preference below, which is read from the field,
         // gets no surrounding spaces.
         input.setText(number);
         AppPrefs prefs = this.activity.settings;
         String value = input.getText().toString();
         String key = "sim_number";
         SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.target;
         editor.putString(key, value);
         // apply() queues the write to disk in the background and returns at once.
         editor.apply();

         LinearLayout editView = this.activity.editNumberView;
         // 0 is View.VISIBLE; this restores the view that SimNumberClickListener hid when it
         // opened the dialog.
         editView.setVisibility(0);

         TextView numberLabel = this.activity.savedNumberLabel;
         numberLabel.setVisibility(0);

         int messageId;
         // isNewNumber was set when the dialog opened, from whether the field started empty; both
         // branches keep its value and only choose the message.
         if (this.activity.isNewNumber) {
            this.activity.isNewNumber = true;
            messageId = R.string.number_added;
         } else {
            this.activity.isNewNumber = false;
            messageId = R.string.number_updated;
         }

         SettingsActivity owner = this.activity;
         String message = owner.getString(messageId);
         SettingsActivity context = this.activity;
         Toast toast = Toast.makeText(context, message, 0);
         toast.show();

         AlertDialog dialog = this.dialog;
         dialog.dismiss();
      }
   }
}
