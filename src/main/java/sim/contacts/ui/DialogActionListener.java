/*
 * Handles a dialog button by picking one of five actions from an int mode fixed at construction,
 * casting the target object to the type that mode expects. Mode 0 makes the settings screen's
 * number editing view visible again. Modes 1, 2, 3 and every other value open the system
 * app-details screen for this app's own package, each from a different fragment type. Each branch
 * dismisses the dialog after its action.
 */
package sim.contacts.ui;

import app.deviceinfo.DeviceInfoFragment;
import app.deviceinfo.DisplayInfoFragment;
import app.deviceinfo.DeviceSpecFragment;
import app.deviceinfo.SimInfoFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevel.SIMdeviceinfo.SettingsActivity;

import androidx.appcompat.app.AlertDialog;

public final class DialogActionListener implements View.OnClickListener {
   /**
    * Must be the type the mode expects, such as SettingsActivity for 0 or DeviceSpecFragment for
    * 1; any other type makes onClick throw ClassCastException.
    */
   public final Object target;
   public final AlertDialog dialog;
   public final int mode;

   public DialogActionListener(Object target, AlertDialog dialog, int mode) {
      this.mode = mode;
      this.target = target;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      Intent intent;

      switch(this.mode) {
      case 0:
         ((SettingsActivity) this.target).editNumberView.setVisibility(0);
         this.dialog.dismiss();
         return;
      case 2: {
         intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         DeviceInfoFragment fragment = (DeviceInfoFragment) this.target;
         intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
         fragment.startActivity(intent);
         this.dialog.dismiss();
         return;
      }
      case 3: {
         intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         DisplayInfoFragment fragment = (DisplayInfoFragment) this.target;
         intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
         fragment.startActivity(intent);
         this.dialog.dismiss();
         return;
      }
      case 1: {
         intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         DeviceSpecFragment fragment = (DeviceSpecFragment) this.target;
         // This fragment exposes its context as appContext, so the package name for the package:
         // URI is read from there.
         intent.setData(Uri.parse("package:" + fragment.appContext.getPackageName()));
         fragment.startActivity(intent);
         this.dialog.dismiss();
         return;
      }
      default: {
         intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         SimInfoFragment fragment = (SimInfoFragment) this.target;
         intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
         fragment.startActivity(intent);
         this.dialog.dismiss();
      }
      }
   }
}
