/*
 * Shows SIM and telephony details as a header card (SIM name, carrier, number) and a list of 18
 * label/value rows drawn by DeviceInfoAdapter. onCreateView builds the labels, finds the views,
 * creates the DeviceInfo reader and TelephonyManager, attaches four SimInfoClickListener actions,
 * then fills the screen through refreshSimViews and refreshInfoRows. onResume runs both refreshes
 * again. Both refreshes check the phone-state permission, and also phone-numbers on Android R and
 * above. When a permission is missing they show placeholders and the grant button.
 * requestMissingPermissions and onRequestPermissionsResult share the permissionCallback field and
 * request code 200.
 */
package app.deviceinfo;

import androidx.core.content.ContextCompat;
import adapter.DeviceInfoAdapter;
import anim.DefaultBounceInterpolator;
import androidx.fragment.app.Fragment;
import com.privevel.SIMdeviceinfo.R;
import androidx.appcompat.app.AlertDialog;
import device.DeviceInfo;
import app.delegate.AppPrefs;
import sim.contacts.ui.DialogActionListener;
import permissions.PermissionCallback;
import android.os.Bundle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SimInfoFragment extends Fragment {
   /**
    * Set in onAttach. Permission checks, the dialog builder and the DeviceInfo reader all use it,
    * so it must be set before onCreateView runs.
    */
   public Context context;
   /**
    * Header texts. Each refresh rewrites all three, either with SIM data or with placeholder
    * strings.
    */
   public TextView nameView, carrierView, numberView;

   /**
    * emptyLayout is shown and dataLayout hidden only when the SIM state is absent; a SIM that is
    * present reverses this.
    */
   public RelativeLayout emptyLayout, dataLayout;
   public CardView cardView;
   public Button grantPermissionButton, networkInfoButton;
   /**
    * Source of every value in the header and the rows. Its telephonyManager field is also cast and
    * read directly in readPhoneNumber and refreshInfoRows.
    */
   public DeviceInfo simInfoReader;
   public TelephonyManager telephonyManager;
   public RecyclerView recyclerView;
   /**
    * Rebuilt from scratch on each refreshInfoRows call. Entry i is shown beside labels entry i, so
    * both lists must keep the same order and length of 18.
    */
   public ArrayList rows;
   public ArrayList labels;
   public AppPrefs prefs;
   /**
    * Hidden when the permission is missing or no SIM is present, and shown otherwise.
    */
   public FloatingActionButton fab;

   /**
    * Stored by requestMissingPermissions and read later in onRequestPermissionsResult. When it is
    * null, permission results are ignored.
    */
   public PermissionCallback permissionCallback;

   // Method to show permission request dialog
   public static void showPermissionDialog(SimInfoFragment fragment) {
      // Both buttons are built with null listeners, so by default a click on either only dismisses
      // the dialog.
      AlertDialog.Builder dialogInfo = new AlertDialog.Builder(fragment.context);
      dialogInfo.setTitle(R.string.permission_confirm_title);
      dialogInfo.setMessage(R.string.permission_confirm_message);
      dialogInfo.setPositiveButton(R.string.reject, null);
      dialogInfo.setNegativeButton(R.string.settings, null);

      final AlertDialog dialog = dialogInfo.create();
      dialog.show();

      // Attach the handler to the dialog's positive button
      Button settingsBtn = dialog.getButton(-1);
      settingsBtn.setOnClickListener(new DialogActionListener(fragment, dialog, 4));
   }

   // Handle permission request results
   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // 200 is the request code used by requestMissingPermissions. Results of any other request
      // are left alone.
      if (requestCode != 200) {
         return;
      }

      LinkedList deniedPermissions = new LinkedList();
      // An empty result array, which the platform delivers when the request is interrupted, leaves
      // allGranted false and so counts as a denial.
      boolean allGranted = grantResults.length > 0;

      for (int idx = 0; idx < grantResults.length; idx++) {
         // Denied names are taken from permissions at the same index as their result.
         if (grantResults.length <= 0 || grantResults[idx] != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permissions[idx]);
            allGranted = false;
         }
      }

      if (permissionCallback != null) {
         if (allGranted) {
            permissionCallback.onPermissionsGranted();
         } else {
            // Check if any permission is permanently denied
            boolean hasPermanentlyDenied = false;
            for (Object perm : deniedPermissions) {
               // After a denial, a false rationale flag means the system will no longer show the
               // prompt, and one such permission is enough. Example: READ_PHONE_STATE denied with
               // rationale false gives onPermissionsPermanentlyDenied. Denied with rationale true
               // gives onPermissionsDenied.
               if (!shouldShowRequestPermissionRationale((String) perm)) {
                  hasPermanentlyDenied = true;
                  break;
               }
            }

            if (hasPermanentlyDenied) {
               permissionCallback.onPermissionsPermanentlyDenied();
            } else {
               permissionCallback.onPermissionsDenied();
            }
         }
      }
   }

   // Mark the call as handled and refresh the UI
   @Override
   public final void onResume() {
      super.onResume();
      // Both refreshes run again on resume, so a permission granted in settings or a SIM change
      // made while paused shows up on return.
      refreshSimViews();
      refreshInfoRows();
   }

   // Request missing permissions
   public final void requestMissingPermissions(String[] requiredPermissions, PermissionCallback callback) {
      // The callback is stored first so the later result handler can reach it. When nothing is
      // missing it is called at once, with no prompt.
      permissionCallback = callback;
      ArrayList missingPermissions = new ArrayList();

      for (int idx = 0; idx < requiredPermissions.length; idx++) {
         Context hostActivity = getActivity();
         String permissionName = requiredPermissions[idx];

         // Runtime permissions only exist from Android M on
         if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(hostActivity, permissionName) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(requiredPermissions[idx]);
         }
      }

      // Only the permissions not yet held are requested, so already-granted ones are not asked for
      // again.
      if (missingPermissions.isEmpty()) {
         if (permissionCallback != null) {
            permissionCallback.onPermissionsGranted();
         }
      } else {
         // Requested with code 200, which onRequestPermissionsResult checks for.
         String[] permissionsArray = (String[]) missingPermissions.toArray(new String[missingPermissions.size()]);
         requestPermissions(permissionsArray, 200);
      }
   }

   public final DefaultBounceInterpolator interpolator = new DefaultBounceInterpolator(1);

   // Refresh SIM card information views
   public final void refreshSimViews() {
      // Four branches: below R with and without runtime permissions, and R and above. The branches
      // with a missing permission return early without touching emptyLayout or dataLayout, so
      // those keep the visibility from the previous refresh.
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt < Build.VERSION_CODES.R) {
         // For older Android versions (below R)
         if (sdkInt >= Build.VERSION_CODES.M) {
            // Below R only READ_PHONE_STATE is checked.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
               // Without the permission, the network button and fab are hidden, the grant button
               // is shown, and all three header texts get placeholder strings.
               networkInfoButton.setVisibility(View.GONE);
               fab.setVisibility(View.GONE);
               grantPermissionButton.setVisibility(View.VISIBLE);
               nameView.setText(getString(R.string.permission_needed));
               carrierView.setText(getString(2131820738));
               numberView.setText(getString(2131820738));
               return;
            } else {
               networkInfoButton.setVisibility(View.VISIBLE);
               fab.setVisibility(View.VISIBLE);
               grantPermissionButton.setVisibility(View.GONE);
               // Only SIM_STATE_ABSENT counts as no SIM. Every other state, such as locked or
               // unknown, goes on to read name, carrier and number.
               if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                  nameView.setText(getString(R.string.sim_no_sim));
                  carrierView.setText(getString(2131820738));
                  numberView.setText(getString(2131821179));
                  fab.setVisibility(View.GONE);
                  emptyLayout.setVisibility(View.VISIBLE);
                  dataLayout.setVisibility(View.GONE);
               } else {
                  nameView.setText(simInfoReader.getSimName());
                  carrierView.setText(simInfoReader.getCarrierName());
                  numberView.setText(readPhoneNumber());
                  // The number is written once and read back. If the text is empty, a fallback
                  // string resource replaces it; otherwise readPhoneNumber is called again for the
                  // final text.
                  numberView.setText(numberView.getText().toString().equals("") ?
                           getString(2131820737) : readPhoneNumber());
                  fab.setVisibility(View.VISIBLE);
                  emptyLayout.setVisibility(View.GONE);
                  dataLayout.setVisibility(View.VISIBLE);
               }
            }
         } else {
            // Before Android M permissions are granted at install time, so no check is made and
            // the granted layout is used directly.
            networkInfoButton.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
            grantPermissionButton.setVisibility(View.GONE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
               nameView.setText(getString(R.string.sim_no_sim));
               carrierView.setText(getString(2131820738));
               numberView.setText(getString(2131821179));
               fab.setVisibility(View.GONE);
               emptyLayout.setVisibility(View.VISIBLE);
               dataLayout.setVisibility(View.GONE);
            } else {
               nameView.setText(simInfoReader.getSimName());
               carrierView.setText(simInfoReader.getCarrierName());
               numberView.setText(readPhoneNumber());
               numberView.setText(numberView.getText().toString().equals("") ?
                        getString(2131820737) : readPhoneNumber());
               fab.setVisibility(View.VISIBLE);
               emptyLayout.setVisibility(View.GONE);
               dataLayout.setVisibility(View.VISIBLE);
            }
         }
      } else {
         // For Android R and above
         if (sdkInt >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. Example: numbers granted (0) and state denied (-1) gives -1, which
            // selects the permission-needed layout.
            int permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
                     + ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
               networkInfoButton.setVisibility(View.GONE);
               fab.setVisibility(View.GONE);
               grantPermissionButton.setVisibility(View.VISIBLE);
               nameView.setText(getString(R.string.permission_needed));
               carrierView.setText(getString(2131820738));
               numberView.setText(getString(2131820738));
               return;
            } else {
               networkInfoButton.setVisibility(View.VISIBLE);
               fab.setVisibility(View.VISIBLE);
               grantPermissionButton.setVisibility(View.GONE);
               if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                  // Only this R-and-above granted path turns the options menu off for a missing
                  // SIM and on for a present one. Other paths leave the menu setting as it was.
                  setHasOptionsMenu(false);
                  nameView.setText(getString(R.string.sim_no_sim));
                  carrierView.setText(getString(2131820738));
                  numberView.setText(getString(2131821179));
                  fab.setVisibility(View.GONE);
                  emptyLayout.setVisibility(View.VISIBLE);
                  dataLayout.setVisibility(View.GONE);
               } else {
                  setHasOptionsMenu(true);
                  nameView.setText(simInfoReader.getSimName());
                  carrierView.setText(simInfoReader.getCarrierName());
                  numberView.setText(readPhoneNumber());
                  numberView.setText(numberView.getText().toString().equals("") ?
                           getString(2131820737) : readPhoneNumber());
                  fab.setVisibility(View.VISIBLE);
                  emptyLayout.setVisibility(View.GONE);
                  dataLayout.setVisibility(View.VISIBLE);
               }
            }
         } else {
            networkInfoButton.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
            grantPermissionButton.setVisibility(View.GONE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
               nameView.setText(getString(R.string.sim_no_sim));
               carrierView.setText(getString(2131820738));
               numberView.setText(getString(2131821179));
               fab.setVisibility(View.GONE);
               emptyLayout.setVisibility(View.VISIBLE);
               dataLayout.setVisibility(View.GONE);
            } else {
               nameView.setText(simInfoReader.getSimName());
               carrierView.setText(simInfoReader.getCarrierName());
               numberView.setText(readPhoneNumber());
               numberView.setText(numberView.getText().toString().equals("") ?
                        getString(2131820737) : readPhoneNumber());
               fab.setVisibility(View.VISIBLE);
               emptyLayout.setVisibility(View.GONE);
               dataLayout.setVisibility(View.VISIBLE);
            }
         }
      }
   }

   // Refresh list of SIM information rows
   public final void refreshInfoRows() {
      // Builds a fresh row list in the same order as the labels in onCreateView and sets a new
      // adapter each time, replacing the previous one.
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt < Build.VERSION_CODES.R) {
         // For older Android versions (below R)
         rows = new ArrayList();
         // Below Android M no runtime check applies, so every value is read from the reader.
         if (sdkInt < Build.VERSION_CODES.M) {
            rows.add(simInfoReader.getSimState());
            rows.add(simInfoReader.getSimName());
            // An empty number falls back to a string resource. readPhoneNumber is called a second
            // time for the non-empty case.
            rows.add(TextUtils.isEmpty(readPhoneNumber()) ? getString(2131820737) : readPhoneNumber());
            rows.add(simInfoReader.getSimCountry());
            rows.add(simInfoReader.getSimSerial());
            rows.add(simInfoReader.getSubscriberId());
            rows.add(simInfoReader.getCarrierName());
            rows.add(simInfoReader.getNetworkOperator());
            rows.add(simInfoReader.getSimOperator());
            // Phone type and network type are turned into text with String.valueOf before being
            // stored in the row list.
            rows.add(String.valueOf(simInfoReader.getPhoneType()));
            rows.add(String.valueOf(simInfoReader.getNetworkType()));
            rows.add(simInfoReader.getNetworkCountry());
            rows.add(simInfoReader.getVoicemailNumber());
            rows.add(simInfoReader.getSoftwareVersion());
            rows.add(simInfoReader.getImei());
            rows.add(simInfoReader.getMccMnc());
            rows.add(simInfoReader.getOsVersion());
            rows.add(simInfoReader.getRoamingState());
         } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
         } else {
            rows.add(simInfoReader.getSimState());
            rows.add(simInfoReader.getSimName());
            rows.add(TextUtils.isEmpty(readPhoneNumber()) ? getString(2131820737) : readPhoneNumber());
            rows.add(simInfoReader.getSimCountry());
            rows.add(simInfoReader.getSimSerial());
            rows.add(simInfoReader.getSubscriberId());
            rows.add(simInfoReader.getCarrierName());
            rows.add(simInfoReader.getNetworkOperator());
            rows.add(simInfoReader.getSimOperator());
            rows.add(String.valueOf(simInfoReader.getPhoneType()));
            rows.add(String.valueOf(simInfoReader.getNetworkType()));
            rows.add(simInfoReader.getNetworkCountry());
            rows.add(simInfoReader.getVoicemailNumber());
            rows.add(simInfoReader.getSoftwareVersion());
            rows.add(simInfoReader.getImei());
            rows.add(simInfoReader.getMccMnc());
            rows.add(simInfoReader.getOsVersion());
            rows.add(simInfoReader.getRoamingState());
         }
         // The adapter pairs labels and rows by position, so adding or reordering a row needs the
         // same change to the label list.
         DeviceInfoAdapter adapter = new DeviceInfoAdapter(getContext(), labels, rows);
         recyclerView.setAdapter(adapter);
      } else {
         // For Android R and above
         rows = new ArrayList();
         if (sdkInt < Build.VERSION_CODES.M) {
            rows.add(simInfoReader.getSimState());
            rows.add(simInfoReader.getSimName());
            rows.add(TextUtils.isEmpty(readPhoneNumber()) ? getString(2131820737) : readPhoneNumber());
            rows.add(simInfoReader.getSimCountry());
            rows.add(simInfoReader.getSimSerial());
            rows.add(simInfoReader.getSubscriberId());
            rows.add(simInfoReader.getCarrierName());
            rows.add(simInfoReader.getNetworkOperator());
            // The SIM operator is read straight from the reader's TelephonyManager here instead of
            // through getSimOperator.
            rows.add(((TelephonyManager) simInfoReader.telephonyManager).getSimOperator());
            rows.add(String.valueOf(simInfoReader.getPhoneType()));
            rows.add(String.valueOf(simInfoReader.getNetworkType()));
            rows.add(simInfoReader.getNetworkCountry());
            rows.add(simInfoReader.getVoicemailNumber());
            rows.add(simInfoReader.getSoftwareVersion());
            rows.add(simInfoReader.getImei());
            rows.add(simInfoReader.getMccMnc());
            rows.add(simInfoReader.getOsVersion());
            rows.add(simInfoReader.getRoamingState());
         } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) +
                  ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
            rows.add(getString(2131820975));
         } else {
            rows.add(simInfoReader.getSimState());
            rows.add(simInfoReader.getSimName());
            rows.add(TextUtils.isEmpty(readPhoneNumber()) ? getString(2131820737) : readPhoneNumber());
            rows.add(simInfoReader.getSimCountry());
            rows.add(simInfoReader.getSimSerial());
            rows.add(simInfoReader.getSubscriberId());
            rows.add(simInfoReader.getCarrierName());
            rows.add(simInfoReader.getNetworkOperator());
            rows.add(simInfoReader.getSimOperator());
            rows.add(String.valueOf(simInfoReader.getPhoneType()));
            rows.add(String.valueOf(simInfoReader.getNetworkType()));
            rows.add(simInfoReader.getNetworkCountry());
            rows.add(simInfoReader.getVoicemailNumber());
            rows.add(simInfoReader.getSoftwareVersion());
            rows.add(simInfoReader.getImei());
            rows.add(simInfoReader.getMccMnc());
            rows.add(simInfoReader.getOsVersion());
            rows.add(simInfoReader.getRoamingState());
         }
         // Same positional pairing as the earlier branch, with a new adapter replacing the old
         // one.
         DeviceInfoAdapter adapter = new DeviceInfoAdapter(getContext(), labels, rows);
         recyclerView.setAdapter(adapter);
      }
   }

   // Read phone number from TelephonyManager or preferences
   public final String readPhoneNumber() {
      // Resolves in up to three steps. getLine1Number runs first, and null becomes a string
      // resource. If the result is "NA", that same resource text or empty, the "sim_number"
      // preference is used. If that preference is unset, a second string resource is returned.
      // Example: the line number reads "" and the preference is unset, so the second resource is
      // returned.
      String phoneNumber = ((TelephonyManager) simInfoReader.telephonyManager).getLine1Number();
      if (phoneNumber == null) phoneNumber = getString(2131821179);
      if (phoneNumber.equals("NA") || phoneNumber.equals(getString(2131821179)) || phoneNumber.isEmpty()) {
         // Use stored phone number from preferences
         String storedNumber = AppPrefs.prefs.getString("sim_number", null);
         phoneNumber = (storedNumber == null) ? getString(2131820737) : storedNumber;
      }
      return phoneNumber;
   }

   // Keep the context handed to the fragment
   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The attached context is kept here because onCreateView and the refresh methods use it;
      // nothing in this fragment clears it.
      this.context = context;
   }

   // Create fragment view
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_sim_info, container, false);
      // The order of this list sets the row order that refreshInfoRows must follow: state, name,
      // number, country, serial, subscriber id, carrier, network operator, SIM operator, phone
      // type, network type, network country, voicemail, software version, IMEI, MCC/MNC, OS
      // version, roaming.
      List infoLabels = Arrays.asList(
               getResources().getString(R.string.sim_label_state),
               getResources().getString(R.string.sim_label_name),
               getResources().getString(R.string.sim_label_number),
               getResources().getString(R.string.sim_label_country),
               getResources().getString(R.string.sim_label_serial),
               getResources().getString(R.string.sim_label_subscriber_id),
               getResources().getString(R.string.sim_label_carrier),
               getResources().getString(R.string.sim_label_network_operator),
               getResources().getString(R.string.sim_label_sim_operator),
               getResources().getString(R.string.sim_label_phone_type),
               getResources().getString(R.string.sim_label_network_type),
               getResources().getString(R.string.sim_label_network_country),
               getResources().getString(R.string.sim_label_voicemail),
               getResources().getString(R.string.sim_label_software_version),
               getResources().getString(R.string.sim_label_imei),
               getResources().getString(R.string.sim_label_mcc_mnc),
               getResources().getString(R.string.sim_label_os_version),
               getResources().getString(R.string.sim_label_roaming)
      );
      // Copied into an ArrayList because the adapter and the label field use ArrayList rather than
      // the fixed-size list from Arrays.asList.
      labels = new ArrayList(infoLabels);

      prefs = new AppPrefs(context);

      // Initialize UI components
      cardView = rootView.findViewById(R.id.cv1);
      recyclerView = rootView.findViewById(R.id.list_item);
      // The list needs a layout manager before an adapter is set in refreshInfoRows.
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      emptyLayout = rootView.findViewById(R.id.empty_container);
      dataLayout = rootView.findViewById(R.id.data_container);
      grantPermissionButton = rootView.findViewById(R.id.open_permission_settings);
      nameView = rootView.findViewById(R.id.sim_name_value);
      carrierView = rootView.findViewById(R.id.carrier_name);
      numberView = rootView.findViewById(R.id.phone_number);
      networkInfoButton = rootView.findViewById(R.id.partner_share_btn);

      // The reader and TelephonyManager must exist before the refresh calls at the end, because
      // both refreshes read from them.
      simInfoReader = new DeviceInfo(context);
      telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      // Set click listeners
      grantPermissionButton.setOnClickListener(new SimInfoClickListener(this, 0));
      cardView.setOnClickListener(new SimInfoClickListener(this, 1));
      networkInfoButton.setOnClickListener(new SimInfoClickListener(this, 2));
      // The fab is looked up here, before the refreshes, because refreshSimViews changes its
      // visibility.
      fab = rootView.findViewById(R.id.partner_share_fab);
      fab.setOnClickListener(new SimInfoClickListener(this, 3));

      // The first fill of the header and rows. onResume later repeats both refreshes with the same
      // checks.
      refreshSimViews();
      refreshInfoRows();

      return rootView;
   }
}
