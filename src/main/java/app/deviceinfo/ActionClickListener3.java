package app.deviceinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;

import strings.StringConcat;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The action set in the constructor picks what a click does: 0 opens device settings, 1 only
 * animates, and any other value shares the info as text.
 */
public final class ActionClickListener3 implements View.OnClickListener {
   public final int action;

   public final SimInfoScreen screen;

   public ActionClickListener3(SimInfoScreen simInfoScreen, int action) {
      this.action = action;
      this.screen = simInfoScreen;
   }

   @Override
   public final void onClick(View view) {
      String message;
      switch (this.action) {
         case 0:
            SimInfoScreen mainScreen = this.screen;
            Animation loadAnimation = AnimationUtils.loadAnimation(mainScreen.context, 2130771992);
            loadAnimation.setInterpolator(mainScreen.interpolator);
            mainScreen.deviceInfoButton.startAnimation(loadAnimation);
            try {
               ((MyApplication) mainScreen.requireActivity().getApplication()).stopAd();
               mainScreen.startActivity(new Intent("android.settings.DEVICE_INFO_SETTINGS"));
               return;
            } catch (ActivityNotFoundException exception) {
               // Some devices have no screen for this settings action; a toast is shown instead of
               // crashing.
               Toast.makeText(mainScreen.context, 2131820651, 1).show();
               return;
            }
         case 1:
            SimInfoScreen simInfoScreen = this.screen;
            simInfoScreen.animatedView.startAnimation(AnimationUtils.loadAnimation(simInfoScreen.context, 2130772003));
            return;
         default:
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            SimInfoScreen mainActivity = this.screen;
            String text = mainActivity.getString(2131821152);
            int index = 0;
            // Values are read by the same index as labels, so values must have at least as many
            // entries as labels.
            Iterator it = ((ArrayList) mainActivity.labels).iterator();
            while (it.hasNext()) {
               String label = (String) it.next();
               // A null value still keeps its label, followed by a line break.
               if (mainActivity.values.get(index) == null) {
                  text = StringConcat.concat(text, label, " \n");
                  index++;
               } else {
                  text = StringConcat.appendAndBuild(new StringBuilder().append(text).append(label).append(" "),
                        (String) mainActivity.values.get(index), "\n");
                  index++;
               }
            }
            // The info lines are followed by a divider, a text line with the app's label, and a
            // final text line.
            message = StringConcat.builderOf(StringConcat.builderOf(StringConcat.concat(text, "=================\n"))
                  .append(mainActivity.getString(2131821063))
                  .append(mainActivity.context.getApplicationInfo().loadLabel(mainActivity.context.getPackageManager()).toString())
                  .append("\n").toString()).append(mainActivity.getString(2131821015)).toString();
            intent.putExtra("android.intent.extra.SUBJECT", "");
            intent.putExtra("android.intent.extra.TEXT", message);
            mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(2131821086)));
            return;
      }
   }
}
