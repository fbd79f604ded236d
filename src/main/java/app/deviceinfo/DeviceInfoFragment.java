/*
 * Shows a device summary and a list of labelled hardware and phone values, and manages the phone
 * permissions some of those values need. onAttach() stores the context that onCreateView() and
 * both refresh methods read, and onCreateView() and onResume() each call updateStatusViews() and
 * then populateDeviceInfo(). requestPermissions() stores a PermissionCallback and asks only for
 * missing permissions under request code 200. onRequestPermissionsResult() then reports the
 * outcome to that callback as granted, denied or permanently denied. The label list items and the
 * value list deviceInfoRows are paired by index inside a DeviceInfoAdapter that is built anew on
 * every refresh.
 */
package app.deviceinfo;

import androidx.core.content.ContextCompat;
import adapter.DeviceInfoAdapter;
import anim.DefaultBounceInterpolator;
import permissions.PermissionCallback;
import androidx.fragment.app.Fragment;
import util.DeviceUtils;
import device.DeviceInfo;
import sim.contacts.ui.DialogActionListener;
import android.os.Bundle;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privevel.SIMdeviceinfo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DeviceInfoFragment extends Fragment {
    public Button grantPermissionButton;
    public TelephonyManager telephonyManager;
    /**
     * Label strings built in onCreateView(); index 6 may be overwritten with "MEID" and keeps that
     * value until onCreateView() builds the list again.
     */
    public ArrayList items;
    /**
     * Row values, replaced by a new list on every populateDeviceInfo() call and paired with items
     * by index.
     */
    public ArrayList deviceInfoRows;
    public DeviceInfo deviceInfoHelper;
    public RecyclerView recyclerView;
    public final DefaultBounceInterpolator interpolator = new DefaultBounceInterpolator(1);
    public TextView versionText;
    public TextView modelText;
    public TextView statusText;
    public Button phoneSettingsButton;
    /**
     * Set in onAttach() and null before it; every permission check here and the TelephonyManager
     * lookup read it.
     */
    public Context context;
    public FloatingActionButton shareButton;
    /**
     * Set by requestPermissions() and read by onRequestPermissionsResult(); while it is null,
     * permission results are ignored.
     */
    public PermissionCallback permissionCallback;

    /**
     * Every branch writes the same model text ("MANUFACTURER MODEL") and "Android " plus the
     * release string; only button visibility differs, where 0 is View.VISIBLE and 8 is View.GONE.
     */
    public final void updateStatusViews() {
        // The grant button replaces the other actions while a phone permission is missing.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 23) {
                // checkSelfPermission() returns 0 when granted and -1 when denied, so the sum is 0
                // only when both are granted: one denied gives -1, both denied give -2.
                int permState = 0 + ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_NUMBERS);
                if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE) + permState == 0) {
                    this.phoneSettingsButton.setVisibility(0);
                    this.shareButton.setVisibility(0);
                    this.grantPermissionButton.setVisibility(8);
                    String model = Build.MANUFACTURER + " " + Build.MODEL;
                    this.modelText.setText(model);
                    this.versionText.setText("Android " + Build.VERSION.RELEASE);
                } else {
                    this.phoneSettingsButton.setVisibility(8);
                    this.shareButton.setVisibility(8);
                    this.grantPermissionButton.setVisibility(0);
                    String model = Build.MANUFACTURER + " " + Build.MODEL;
                    this.modelText.setText(model);
                    this.versionText.setText("Android " + Build.VERSION.RELEASE);
                }
            } else {
                this.phoneSettingsButton.setVisibility(0);
                this.shareButton.setVisibility(0);
                this.grantPermissionButton.setVisibility(8);
                String model = Build.MANUFACTURER + " " + Build.MODEL;
                this.modelText.setText(model);
                this.versionText.setText("Android " + Build.VERSION.RELEASE);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 to 29 only READ_PHONE_STATE decides which buttons show.
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE) == 0) {
                this.phoneSettingsButton.setVisibility(0);
                this.shareButton.setVisibility(0);
                this.grantPermissionButton.setVisibility(8);
                String model = Build.MANUFACTURER + " " + Build.MODEL;
                this.modelText.setText(model);
                this.versionText.setText("Android " + Build.VERSION.RELEASE);
            } else {
                this.phoneSettingsButton.setVisibility(8);
                this.shareButton.setVisibility(8);
                this.grantPermissionButton.setVisibility(0);
                String model = Build.MANUFACTURER + " " + Build.MODEL;
                this.modelText.setText(model);
                this.versionText.setText("Android " + Build.VERSION.RELEASE);
            }
        } else {
            // Below API 23 there are no runtime permissions, so the actions are shown as if
            // granted.
            this.phoneSettingsButton.setVisibility(0);
            this.shareButton.setVisibility(0);
            this.grantPermissionButton.setVisibility(8);
            String model = Build.MANUFACTURER + " " + Build.MODEL;
            this.modelText.setText(model);
            this.versionText.setText("Android " + Build.VERSION.RELEASE);
        }
        // Runs after whichever branch was taken, so the status text is refreshed on every call.
        this.statusText.setText(DeviceUtils.statusDetail(getActivity()));
    }

    /**
     * Static so the permission callback can open it for a given fragment. The positive button is
     * labelled with R.string.reject and the negative one with R.string.settings; both start with
     * null listeners, so the negative button only dismisses.
     */
    public static void showConfirmDialog(DeviceInfoFragment deviceInfoFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(deviceInfoFragment.context);
        builder.setTitle(R.string.permission_confirm_title);
        builder.setMessage(R.string.permission_confirm_message);
        builder.setPositiveButton(R.string.reject, null);
        builder.setNegativeButton(R.string.settings, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton() returns null until the dialog is shown, so this must follow show(); -1 is
        // AlertDialog.BUTTON_POSITIVE, and DialogActionListener receives the fragment, the dialog
        // and kind 2.
        dialog.getButton(-1).setOnClickListener(new DialogActionListener(deviceInfoFragment, dialog, 2));
    }

    /**
     * Runs before onCreateView(), which is why the context field is already set when the views and
     * TelephonyManager are set up.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Any value other than the four listed constants yields "UNKNOWN"; populateDeviceInfo()
     * compares the result with "CDMA".
     */
    public static String phoneTypeName(TelephonyManager telephonyManager) {
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_NONE:
                return "NONE";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Only request code 200 is handled, the code requestPermissions() below uses; results for any
     * other code are dropped.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // An empty grantResults array, as on a cancelled request, leaves allGranted false and
            // no denied entries, so the callback gets onPermissionsDenied(). Example: permissions
            // {READ_PHONE_STATE, READ_PHONE_NUMBERS} with results {0, -1} put only
            // READ_PHONE_NUMBERS in the denied list.
            boolean allGranted = grantResults.length > 0;
            LinkedList deniedPermissions = new LinkedList();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length <= 0 || grantResults[i] != 0) {
                    deniedPermissions.add(permissions[i]);
                    allGranted = false;
                }
            }
            if (this.permissionCallback != null) {
                if (allGranted) {
                    this.permissionCallback.onPermissionsGranted();
                } else {
                    // A denied permission without a rationale can only be granted from the settings.
                    Iterator it = deniedPermissions.iterator();
                    while (it.hasNext()) {
                        // The first denied permission without a rationale decides the outcome; the
                        // return keeps onPermissionsDenied() from being called as well.
                        if (!shouldShowRequestPermissionRationale((String) it.next())) {
                            this.permissionCallback.onPermissionsPermanentlyDenied();
                            return;
                        }
                    }
                    this.permissionCallback.onPermissionsDenied();
                }
            }
        }
    }

    /**
     * Re-reads the permission state each time the fragment resumes, so a grant or revoke made
     * while it was away shows up in the buttons and rows.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateStatusViews();
        populateDeviceInfo();
    }

    /**
     * The callback is stored before any check so that onRequestPermissionsResult() can reach it
     * later. Only permissions not yet granted are collected; with a null callback an all-granted
     * request does nothing.
     */
    public final void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.permissionCallback = callback;
        ArrayList missingPermissions = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            // Below API 23 nothing is collected, so the callback is told at once that everything
            // is granted.
            if (Build.VERSION.SDK_INT >= 23 &&
                    ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != 0) {
                missingPermissions.add(permissions[i]);
            }
        }
        if (missingPermissions.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionsGranted();
            }
        } else {
            // Request code 200 is the only code onRequestPermissionsResult() handles.
            requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 200);
        }
    }

    /**
     * Row order: 0 MODEL, 1 BRAND, 2 MANUFACTURER, 3 HARDWARE, 4 DEVICE, 5 phone type, 6
     * primaryPhoneInfo(), 7 secondaryPhoneInfo(), 8 DeviceInfo.phoneInfo(), 9 contextDetail(), 10
     * statusDetail(). The list and the adapter are rebuilt on every call.
     */
    public final void populateDeviceInfo() {
        String phoneTypeStr;
        String meid;
        // Without the phone permissions the restricted rows show a placeholder text.
        if (Build.VERSION.SDK_INT >= 30) {
            this.deviceInfoRows = new ArrayList();
            if (Build.VERSION.SDK_INT >= 23) {
                // Nonzero as soon as either permission is denied, by the same sum as in
                // updateStatusViews().
                int denyCode = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_NUMBERS) + ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
                if (denyCode != 0) {
                    this.deviceInfoRows.add(Build.MODEL);
                    this.deviceInfoRows.add(Build.BRAND);
                    this.deviceInfoRows.add(Build.MANUFACTURER);
                    this.deviceInfoRows.add(Build.HARDWARE);
                    this.deviceInfoRows.add(Build.DEVICE);
                    // The same string fills indexes 5 to 8, so the two detail rows added after the
                    // branch keep indexes 9 and 10.
                    this.deviceInfoRows.add(getString(2131820547));
                    this.deviceInfoRows.add(getString(2131820547));
                    this.deviceInfoRows.add(getString(2131820547));
                    this.deviceInfoRows.add(getString(2131820547));
                } else {
                    this.deviceInfoRows.add(Build.MODEL);
                    this.deviceInfoRows.add(Build.BRAND);
                    this.deviceInfoRows.add(Build.MANUFACTURER);
                    this.deviceInfoRows.add(Build.HARDWARE);
                    this.deviceInfoRows.add(Build.DEVICE);
                    meid = phoneTypeName(telephonyManager);
                    this.deviceInfoRows.add(meid);
                    if (meid.equals("CDMA")) {
                        // For a CDMA phone the label of the slot 1 identifier row reads "MEID".
                        this.items.set(6, "MEID");
                    }
                    // This is row 6, the value shown under the label at items index 6 that the
                    // CDMA case relabels.
                    this.deviceInfoRows.add(this.deviceInfoHelper.primaryPhoneInfo());
                    this.deviceInfoRows.add(this.deviceInfoHelper.secondaryPhoneInfo());
                    this.deviceInfoRows.add(DeviceInfo.phoneInfo(this.context));
                }
                // These two rows are added whatever the permission state, giving 11 rows to match
                // the 11 labels from onCreateView().
                this.deviceInfoRows.add(DeviceUtils.contextDetail(this.context));
                this.deviceInfoRows.add(DeviceUtils.statusDetail(getActivity()));
            } else {
                this.deviceInfoRows.add(Build.MODEL);
                this.deviceInfoRows.add(Build.BRAND);
                this.deviceInfoRows.add(Build.MANUFACTURER);
                this.deviceInfoRows.add(Build.HARDWARE);
                this.deviceInfoRows.add(Build.DEVICE);
                meid = phoneTypeName(telephonyManager);
                this.deviceInfoRows.add(meid);
                if (meid.equals("CDMA")) {
                    this.items.set(6, "MEID");
                }
                this.deviceInfoRows.add(this.deviceInfoHelper.primaryPhoneInfo());
                this.deviceInfoRows.add(this.deviceInfoHelper.secondaryPhoneInfo());
                this.deviceInfoRows.add(DeviceInfo.phoneInfo(this.context));
                this.deviceInfoRows.add(DeviceUtils.contextDetail(this.context));
                this.deviceInfoRows.add(DeviceUtils.statusDetail(getActivity()));
            }
            // A new adapter is made with the current label and row lists; the old adapter keeps
            // its own references.
            DeviceInfoAdapter deviceInfoAdapter = new DeviceInfoAdapter(getContext(), this.items, this.deviceInfoRows);
            this.recyclerView.setAdapter(deviceInfoAdapter);
            return;
        } else {
            // Below API 30 only READ_PHONE_STATE gates the phone rows.
            this.deviceInfoRows = new ArrayList();
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE) != 0) {
                    this.deviceInfoRows.add(Build.MODEL);
                    this.deviceInfoRows.add(Build.BRAND);
                    this.deviceInfoRows.add(Build.MANUFACTURER);
                    this.deviceInfoRows.add(Build.HARDWARE);
                    this.deviceInfoRows.add(Build.DEVICE);
                    this.deviceInfoRows.add(getString(2131820547));
                    this.deviceInfoRows.add(getString(2131820547));
                    this.deviceInfoRows.add(getString(2131820547));
                    this.deviceInfoRows.add(getString(2131820547));
                } else {
                    this.deviceInfoRows.add(Build.MODEL);
                    this.deviceInfoRows.add(Build.BRAND);
                    this.deviceInfoRows.add(Build.MANUFACTURER);
                    this.deviceInfoRows.add(Build.HARDWARE);
                    this.deviceInfoRows.add(Build.DEVICE);
                    phoneTypeStr = phoneTypeName(this.telephonyManager);
                    this.deviceInfoRows.add(phoneTypeStr);
                    if (phoneTypeStr.equals("CDMA")) {
                        this.items.set(6, "MEID");
                    }
                    this.deviceInfoRows.add(this.deviceInfoHelper.primaryPhoneInfo());
                    this.deviceInfoRows.add(this.deviceInfoHelper.secondaryPhoneInfo());
                    this.deviceInfoRows.add(DeviceInfo.phoneInfo(this.context));
                }
                this.deviceInfoRows.add(DeviceUtils.contextDetail(this.context));
                this.deviceInfoRows.add(DeviceUtils.statusDetail(getActivity()));
            } else {
                // Below API 23 the phone rows are read without any permission check.
                this.deviceInfoRows.add(Build.MODEL);
                this.deviceInfoRows.add(Build.BRAND);
                this.deviceInfoRows.add(Build.MANUFACTURER);
                this.deviceInfoRows.add(Build.HARDWARE);
                this.deviceInfoRows.add(Build.DEVICE);
                phoneTypeStr = phoneTypeName(this.telephonyManager);
                this.deviceInfoRows.add(phoneTypeStr);
                if (phoneTypeStr.equals("CDMA")) {
                    this.items.set(6, "MEID");
                }
                this.deviceInfoRows.add(this.deviceInfoHelper.primaryPhoneInfo());
                this.deviceInfoRows.add(this.deviceInfoHelper.secondaryPhoneInfo());
                this.deviceInfoRows.add(DeviceInfo.phoneInfo(this.context));
                this.deviceInfoRows.add(DeviceUtils.contextDetail(this.context));
                this.deviceInfoRows.add(DeviceUtils.statusDetail(getActivity()));
            }
            DeviceInfoAdapter deviceInfoAdapter = new DeviceInfoAdapter(getContext(), this.items, this.deviceInfoRows);
            this.recyclerView.setAdapter(deviceInfoAdapter);
            return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_info, container, false);
        // Eleven labels in display order; each is shown next to the deviceInfoRows entry with the
        // same index.
        List basicInfo = Arrays.asList(getResources().getString(R.string.screen_resolution),
                getResources().getString(R.string.screen_height), getResources().getString(R.string.screen_width), getResources().getString(R.string.refresh_rate),
                getResources().getString(R.string.supported_abis), getResources().getString(R.string.screen_density),
                getResources().getString(R.string.android_id),
                getResources().getString(R.string.product_name), getResources().getString(R.string.bootloader), getResources().getString(R.string.tags),
                getResources().getString(R.string.socket));
        // The labels are copied into a new ArrayList, so items.set(6, ...) changes this list and
        // not basicInfo.
        this.items = new ArrayList(basicInfo);
        this.grantPermissionButton = (Button) root.findViewById(R.id.permissionButton);
        this.phoneSettingsButton = (Button) root.findViewById(R.id.settingsButton);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // Supplies primaryPhoneInfo() and secondaryPhoneInfo() for rows 6 and 7.
        DeviceInfo deviceInfo = new DeviceInfo(getContext());
        this.deviceInfoHelper = deviceInfo;
        // Relies on the context that onAttach() stored, so it runs only after attach.
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.statusText = (TextView) root.findViewById(R.id.permissionStatusValue);
        this.modelText = (TextView) root.findViewById(R.id.deviceModelValue);
        this.versionText = (TextView) root.findViewById(R.id.osVerionValue);
        // PhoneInfoClickListener gets this fragment and kind 0 for the grant button, 1 for the
        // settings button and 2 for the share button.
        this.grantPermissionButton.setOnClickListener(new PhoneInfoClickListener(this, 0));
        this.phoneSettingsButton.setOnClickListener(new PhoneInfoClickListener(this, 1));
        FloatingActionButton fab = (FloatingActionButton) root.findViewById(R.id.share_fabButton);
        this.shareButton = fab;
        fab.setOnClickListener(new PhoneInfoClickListener(this, 2));
        // The views are filled once here and again in onResume().
        updateStatusViews();
        populateDeviceInfo();
        return root;
    }
}
