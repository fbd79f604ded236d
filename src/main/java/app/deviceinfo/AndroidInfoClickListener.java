/*
 * Handles clicks for one view of AndroidInfoFragment, picking its behaviour from the action code
 * given at construction. Code 0 animates the device-info button and opens the system device-info
 * settings screen. Code 1 plays a rotation on the fragment's animated view. Any other code builds
 * a plain-text report from the fragment's labels and values and offers it through a share chooser.
 */
package app.deviceinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import strings.StringConcat;
import com.privevel.SIMdeviceinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AndroidInfoClickListener implements View.OnClickListener {
   /**
    * Fixed per instance: 0 opens settings, 1 rotates the icon, and any other value, including
    * negatives, shares the report.
    */
   public final int action;

   public final AndroidInfoFragment fragment;

   public AndroidInfoClickListener(AndroidInfoFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      String message;
      switch (this.action) {
         case 0:
            AndroidInfoFragment fragment = this.fragment;
            // The zoom animation runs on the button with the fragment's interpolator and starts
            // before the settings screen opens.
            Animation loadAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.button_zoom);
            loadAnimation.setInterpolator(fragment.interpolator);
            fragment.deviceInfoButton.startAnimation(loadAnimation);
            try {
               ((MyApplication) fragment.requireActivity().getApplication()).stopAd();
               fragment.startActivity(new Intent("android.settings.DEVICE_INFO_SETTINGS"));
               return;
            } catch (ActivityNotFoundException exception) {
               Toast.makeText(fragment.context, R.string.android_info_no_settings, 1).show();
               return;
            }
         case 1:
            AndroidInfoFragment fragment2 = this.fragment;
            fragment2.animatedView.startAnimation(AnimationUtils.loadAnimation(fragment2.context, R.anim.icon_rotate));
            return;
         default:
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            AndroidInfoFragment fragment3 = this.fragment;
            String text = fragment3.getString(R.string.android_info_share_header);
            int index = 0;
            // The value for each label is read at the same position, so values must have at least
            // as many entries as labels. A null value writes the label alone and still moves the
            // index forward, so later pairs stay aligned.
            Iterator it = ((ArrayList) fragment3.labels).iterator();
            while (it.hasNext()) {
               String label = (String) it.next();
               if (fragment3.values.get(index) == null) {
                  text = StringConcat.concat(text, label, " \n");
                  index++;
               } else {
                  text = StringConcat.appendAndBuild(new StringBuilder().append(text).append(label).append(" "),
                        (String) fragment3.values.get(index), "\n");
                  index++;
               }
            }
            // After the label lines comes a separator line, then the "sent from" text with the
            // app's display label from the package manager, then the store text.
            message = StringConcat.builderOf(StringConcat.builderOf(StringConcat.concat(text, "=================\n"))
                  .append(fragment3.getString(R.string.sent_from_my))
                  .append(fragment3.context.getApplicationInfo().loadLabel(fragment3.context.getPackageManager()).toString())
                  .append("\n").toString()).append(fragment3.getString(R.string.app_on_play)).toString();
            intent.putExtra("android.intent.extra.SUBJECT", "");
            intent.putExtra("android.intent.extra.TEXT", message);
            fragment3.startActivity(Intent.createChooser(intent, fragment3.getString(R.string.android_info_share_chooser)));
            return;
      }
   }
}
