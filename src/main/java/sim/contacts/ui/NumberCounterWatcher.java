/*
 * Keeps a character counter next to the number field current on every edit. The counter shows the
 * field's length, turns to a warning color past 14 characters and pulses with a zoom animation
 * past 19. The dialog built in SimNumberClickListener applies the same limits once when it opens
 * and then registers this watcher.
 */
package sim.contacts.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.SettingsActivity;
import com.privevel.SIMdeviceinfo.R;

import androidx.core.content.ContextCompat;

public final class NumberCounterWatcher implements TextWatcher {
   public final SettingsActivity activity;
   public final EditText input;
   public final TextView counter;

   public NumberCounterWatcher(SettingsActivity activity, EditText input, TextView counter) {
      this.activity = activity;
      this.input = input;
      this.counter = counter;
   }

   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Reads the field itself rather than s. For a 20-character number the counter reads 20, gets
      // the warning color and animates, while 15 characters get only the color.
      int len = this.input.length();
      TextView counter = this.counter;
      String lenStr = String.valueOf(len);
      counter.setText(lenStr);
      // The warning color is set past 14; at 14 or less the counter gets a plain TextView's
      // color again, the one the layout gives it.
      if (len > 14) {
         SettingsActivity activity = this.activity;
         int color = ContextCompat.getColor(activity, R.color.counter_warning);
         counter = this.counter;
         counter.setTextColor(color);
      } else {
         counter.setTextColor(new TextView(this.activity).getTextColors());
      }

      Animation animation;
      TextView counterView;
      if (len > 19) {
         SettingsActivity context = this.activity;
         animation = AnimationUtils.loadAnimation(context, R.anim.button_zoom);
         animation.setInterpolator(this.activity.interpolator);
         counterView = this.counter;
         counterView.startAnimation(animation);
      } else {
         counterView = this.counter;
         // Stops the pulse as soon as the length drops back to 19 or below.
         counterView.clearAnimation();
      }

   }

   public final void afterTextChanged(Editable s) {
   }
}
