/*
 * Handles taps on the settings screen's SIM number entries. Mode 0 builds and shows the number
 * edit dialog; any other mode forwards the tap to the activity's firstRow view. The dialog
 * prefills the number, labels its save button Add or Update and records that choice in isNewNumber
 * for SaveNumberListener. It then wires the focus, counter, cancel and save listeners from this
 * package and hides the activity's editNumberView until a button shows it again.
 */
package sim.contacts.ui;

import app.delegate.AppPrefs;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.privevel.SIMdeviceinfo.R;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.SettingsActivity;

public final class SimNumberClickListener implements View.OnClickListener {
   public final int mode;
   public final SettingsActivity activity;

   public SimNumberClickListener(SettingsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final void onClick(View v) {
      SettingsActivity activity = this.activity;

      switch(this.mode) {
      case 0:
         View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_sim_number, null);
         AlertDialog.Builder kBuilder = new AlertDialog.Builder(activity);
         AlertDialog dialog = kBuilder.create();
         LinearLayout caretLayout = dialogView.findViewById(R.id.number_hint_layout);
         TextView counterTextView = dialogView.findViewById(R.id.number_counter);
         EditText input = dialogView.findViewById(R.id.number_input);
         Button cancel = dialogView.findViewById(R.id.number_cancel);
         Button save = dialogView.findViewById(R.id.number_save);
         Window window = dialog.getWindow();
         if (window != null) {
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the dialog resizes instead of being covered when
            // the keyboard appears.
            window.setSoftInputMode(16);
         }

         input.setText(activity.getSimNumber());
         String simDef = activity.getString(R.string.simple_na);
         String simNotFound = activity.getString(R.string.no_number);
         // True when the number is neither the not-available text nor the no-number text.
         // Otherwise the stored sim_number preference is used; it may be null, which leaves the
         // field empty.
         boolean simDefOrNotFound = !input.getText().toString().equals(simDef) && !input.getText().toString().equals(simNotFound);
         String s;
         if (simDefOrNotFound) {
            s = activity.getSimNumber();
         } else {
            s = AppPrefs.prefs.getString("sim_number", null);
         }

         input.setText(s);
         if (input.getText().toString().equals("")) {
            save.setText(activity.getString(R.string.number_add));
            activity.isNewNumber = true;
         } else {
            save.setText(activity.getString(R.string.number_update));
            activity.isNewNumber = false;
         }

         input.setSelection(input.getText().length());
         // The watcher is added only later, so the counter's starting text, color and animation
         // are set here by hand with the same 14 and 19 limits; at 14 or less the layout's color
         // stays.
         int len = input.length();
         counterTextView.setText(String.valueOf(len));
         if (len > 14) {
            int color = ContextCompat.getColor(activity, R.color.counter_warning);
            counterTextView.setTextColor(color);
         }

         Animation animation;
         if (len > 19) {
            animation = AnimationUtils.loadAnimation(activity, R.anim.button_zoom);
            animation.setInterpolator(activity.interpolator);
            counterTextView.startAnimation(animation);
         } else {
            counterTextView.clearAnimation();
         }

         View.OnFocusChangeListener focusListener = new LayoutFocusListener(caretLayout);
         input.setOnFocusChangeListener(focusListener);
         TextWatcher counterWatcher = new NumberCounterWatcher(activity, input, counterTextView);
         input.addTextChangedListener(counterWatcher);
         cancel.setOnClickListener(new DialogActionListener(activity, dialog, 0));
         SaveNumberListener saveNumberListener = new SaveNumberListener(activity, input, dialog);
         save.setOnClickListener(saveNumberListener);
         // Not cancelable, so back presses and outside taps cannot close it. Only cancel or a
         // non-empty save dismiss it, and both make editNumberView visible again.
         dialog.setCancelable(false);
         dialog.setView(dialogView);
         dialog.show();
         activity.editNumberView.setVisibility(8);
         return;
      default:
         activity.firstRow.performClick();
      }

   }
}
