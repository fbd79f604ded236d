/*
 * Builds a screen of display and hardware facts: onCreateView inflates the layout, builds a fixed
 * list of 21 row labels and a DisplayInfo helper from the attached context, then fills the header
 * texts and a RecyclerView whose values come from loadDeviceInfo. loadDeviceInfo reads the
 * display, system settings, memory and storage statistics, CPU files under /sys and helper
 * utilities, and appends each value in the same order as the labels, so DeviceInfoAdapter can pair
 * them by position. onResume repeats the fill and re-checks the phone-state and camera
 * permissions, which decide which buttons are visible. Permission request results reach the
 * optional callback as granted, denied or permanently denied.
 */
package app.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privevel.SIMdeviceinfo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import device.DisplayInfo;
import androidx.fragment.app.Fragment;
import util.DeviceUtils;
import androidx.core.content.ContextCompat;
import adapter.DeviceInfoAdapter;
import permissions.PermissionCallback;
import anim.DefaultBounceInterpolator;

/**
 * Relies on onAttach running before onCreateView, since the stored context feeds DisplayInfo and
 * every permission check.
 */
public class DisplayInfoFragment extends Fragment {
    public final DefaultBounceInterpolator interpolator = new DefaultBounceInterpolator(1);
    /**
     * Receives the outcome of request code 200 in onRequestPermissionsResult; while it is null,
     * results are dropped.
     */
    public PermissionCallback callback;
    public DisplayInfo displayInfo;
    public Context context;
    public RecyclerView recyclerView;
    public TextView resolutionText;
    public TextView screenSizeText;
    public TextView refreshRateText;
    public Button grantButton;
    public Button displaySettingsButton;
    public FloatingActionButton floatingButton;
    /**
     * Row labels built in onCreateView; the label at position i names the value at position i of
     * infoRows.
     */
    public ArrayList labels;
    /**
     * Row values, rebuilt from an empty list on every loadDeviceInfo call.
     */
    public ArrayList infoRows;
    /**
     * These sizes start at 0.0 and persist across loads, so a read that throws keeps the last
     * computed value rather than resetting it.
     */
    public double externalStorageGb;
    /**
     * Holds whole mebibytes, not gigabytes; the RAM row divides by 1024 when formatting it.
     */
    public double ramGb;
    public double secondaryStorageGb;
    public double internalStorageGb;

    /**
     * Returns the volume roots of app-specific external directories that are removable or appear
     * in the SECONDARY_STORAGE environment variable; the result can be empty.
     */
    public static String[] getSecondaryStorageRoots(Context context) {
        String secondaryEnv = System.getenv("SECONDARY_STORAGE");
        ArrayList storagePaths = new ArrayList();

        for(File dir : context.getExternalFilesDirs(null)) {
            // Cuts the path at "/Android" to keep the volume root, e.g.
            // "/storage/sdcard1/Android/data/x/files" becomes "/storage/sdcard1".
            String dirPath = dir.getPath().split("/Android")[0];
            // && binds tighter than ||, so a removable directory is always kept, and a
            // non-removable one only when the variable is set and contains its root.
            if (Environment.isExternalStorageRemovable(dir) || secondaryEnv != null && secondaryEnv.contains(dirPath)) {
                storagePaths.add(dirPath);
            }
        }

        return (String[])storagePaths.toArray(new String[0]);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled; results for any other code are ignored.
        if (requestCode == 200) {
            LinkedList permissionsList = new LinkedList();
            // Starts true only for a non-empty result array, so a request that returns no results
            // never counts as granted.
            boolean allGranted = grantResults.length > 0;

            for(int i = 0; i < grantResults.length; ++i) {
                // Any result that is not 0 (PERMISSION_GRANTED) counts as a denial. An empty
                // result array (a cancelled request) leaves allGranted false.
                if (grantResults.length <= 0 || grantResults[i] != 0) {
                    // Relies on permissions and grantResults having the same length, pairing each
                    // denied result with its name.
                    permissionsList.add(permissions[i]);
                    allGranted = false;
                }
            }

            if (this.callback != null) {
                Iterator iterator;
                if (allGranted) {
                    this.callback.onPermissionsGranted();
                } else {
                    iterator = permissionsList.iterator();

                    // Walks the denied permissions: if every one still allows a rationale, the
                    // loop runs out and reports a plain denial; the first one whose rationale
                    // check returns false ends the loop and falls through to a permanent denial.
                    // E.g. denied [CAMERA] with rationale true gives onPermissionsDenied; with
                    // false, onPermissionsPermanentlyDenied.
                    do {
                        if (!iterator.hasNext()) {
                            this.callback.onPermissionsDenied();
                            return;
                        }
                    } while(this.shouldShowRequestPermissionRationale((String)iterator.next()));

                    this.callback.onPermissionsPermanentlyDenied();
                }
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updatePermissionState();
        this.updateHeaderTexts();
        this.loadDeviceInfo();
        if (Build.VERSION.SDK_INT >= 23) {
            // Granted is 0 and denied is -1, so the sum is 0 only when both permissions are
            // granted; one of each gives -1.
            int permissionStatus = ContextCompat.checkSelfPermission(DisplayInfoFragment.this.context, "android.permission.READ_PHONE_STATE") + ContextCompat.checkSelfPermission(DisplayInfoFragment.this.context, "android.permission.CAMERA");
            // Repeats the floating-button decision of updatePermissionState with the same
            // two-permission test.
            this.floatingButton.setVisibility(permissionStatus == 0 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Shows the grant button while either permission is missing on API 23 or later, and the
     * settings and floating buttons otherwise; below API 23 the permissions are not checked at
     * runtime.
     */
    public final void updatePermissionState() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") + ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.displaySettingsButton.setVisibility(8);
            this.floatingButton.setVisibility(8);
            this.grantButton.setVisibility(0);
        } else {
            this.displaySettingsButton.setVisibility(0);
            this.floatingButton.setVisibility(0);
            this.grantButton.setVisibility(8);
        }

    }

    public final void loadDeviceInfo() {
        // A fresh list each call keeps repeated onResume calls from piling up duplicate rows.
        this.infoRows = new ArrayList();
        ArrayList infoRows = this.infoRows;

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Each add below must keep the same order as the labels built in onCreateView, or values
        // end up under the wrong labels.
        infoRows.add(this.displayInfo.getResolution());
        infoRows.add(this.displayInfo.getScreenSize());
        infoRows.add(this.displayInfo.getRefreshRate());

        // Screen density
        StringBuilder densityBuilder = new StringBuilder();
        DisplayMetrics dpiMetrics = new DisplayMetrics();
        ((WindowManager) this.displayInfo.windowManager).getDefaultDisplay().getMetrics(dpiMetrics);
        // densityDpi is the integer dots-per-inch value, written before the bucket suffix.
        densityBuilder.append(dpiMetrics.densityDpi + "dpi ");
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.displayInfo.windowManager;
        wm.getDefaultDisplay().getMetrics(metrics);
        wm.getDefaultDisplay().getMetrics(new DisplayMetrics());
        double density = metrics.density;
        // Picks the highest bucket whose density factor is reached, e.g. a density of 2.75 gives
        // "(xhdpi)" and 3.0 gives "(xxhdpi)"; below 0.75 no suffix is added.
        String dpi_suffix = density >= 4.0 ? "(xxxhdpi)" : (density >= 3.0 ? "(xxhdpi)" : (density >= 2.0 ? "(xhdpi)" : (density >= 1.5 ? "(hdpi)" : (density >= 1.0 ? "(mdpi)" : (density >= 0.75 ? "(ldpi)" : "") ) ) ) );
        infoRows.add(densityBuilder.append(dpi_suffix).toString());

        // Screen timeout
        String screenTimeout;
        try {
            // The setting holds milliseconds and integer division drops the remainder, e.g. 30000
            // becomes "30" plus the seconds unit; if the read throws, the row is empty.
            screenTimeout = (Settings.System.getInt(DisplayInfoFragment.this.context.getContentResolver(), "screen_off_timeout")  / 1000) + getString(R.string.display_unit_seconds);
        } catch (Exception e) {
            e.printStackTrace();
            screenTimeout = "";
        }
        infoRows.add(screenTimeout);

        // Orientation
        Context helperContext = (Context) this.displayInfo.context;
        Object windowService = helperContext.getSystemService("window");
        Objects.requireNonNull(windowService);
        ((WindowManager) windowService).getDefaultDisplay().getRefreshRate();
        int config = helperContext.getResources().getConfiguration().orientation;
        String orientation = "";
        // Configuration orientation values: 1 is portrait, 2 landscape and 0 undefined; any other
        // value leaves the row empty.
        if (config == 1) {
            orientation = "Portrait";
        } else if (config == 2) {
            orientation = "Landscape";
        } else if (config == 0) {
            orientation = "Undefined";
        }
        infoRows.add(orientation);

        // Brightness mode
        String brightness_default = "";
        try {
            // Mode 1 is automatic brightness and 0 is manual; if the setting cannot be read, the
            // exception is caught and the row stays empty.
            if (Settings.System.getInt(DisplayInfoFragment.this.context.getContentResolver(), "screen_brightness_mode") == 1) {
                brightness_default = "Adaptive";
            } else if (Settings.System.getInt(DisplayInfoFragment.this.context.getContentResolver(), "screen_brightness_mode") == 0) {
                brightness_default = "Manual";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoRows.add(brightness_default);

        // Cameras
        String frontCamera;
        // Both branches add two rows, rear camera (index 0) then front camera (index 1), so the
        // row count matches with or without camera permission.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
            this.infoRows.add(this.getString(R.string.permission_denied));
            frontCamera = this.getString(R.string.permission_denied);
        } else {
            this.infoRows.add(decimalFormat.format(DisplayInfo.getCameraMegapixels(0)) + " Megapixels");
            StringBuilder cameraBuilder = new StringBuilder();
            frontCamera = cameraBuilder.append(decimalFormat.format(DisplayInfo.getCameraMegapixels(1))).append(" Megapixels").toString();
        }
        infoRows.add(frontCamera);

        // RAM
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager)DisplayInfoFragment.this.context.getSystemService("activity");
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes; dividing by 1024 twice gives whole mebibytes, e.g.
            // 3,900,000,000 bytes becomes 3719, shown below as "3.63 GB".
            ramGb = (double)(memoryInfo.totalMem / 1024L / 1024L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoRows.add(String.format(Locale.US, "%.2f", new Object[]{ramGb / 1024.0}) + " GB");

        // Internal storage
        try {
            String internal = Environment.getDataDirectory().getAbsolutePath();
            StatFs stat = new StatFs(internal);
            // Block size times block count is the volume size in bytes, done in double; e.g.
            // 4096-byte blocks times 15,000,000 blocks is about 57.2 GB.
            internalStorageGb = (double)stat.getBlockSizeLong() * (double)stat.getBlockCountLong() / 1024.0 / 1024.0 / 1024.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoRows.add(String.format(Locale.US, "%.1f", new Object[]{internalStorageGb}) + " GB");

        // External storage
        try {
            String external = Environment.getExternalStorageDirectory().getPath();
            StatFs stat = new StatFs(external);
            externalStorageGb = (double)stat.getBlockSizeLong() * (double)stat.getBlockCountLong() / 1024.0 / 1024.0 / 1024.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        infoRows.add(String.format(Locale.US, "%.1f", new Object[]{externalStorageGb}) + " GB");

        // SD card
        String storage;
        // An SD card is assumed only when external storage is mounted and the app has two or more
        // external files directories; otherwise the row shows the no-SD-card string.
        if (Environment.getExternalStorageState().equals("mounted")
                && DisplayInfoFragment.this.context.getExternalFilesDirs(null).length >= 2) {
            try {
                Context context = DisplayInfoFragment.this.context;
                Objects.requireNonNull(context);

                // Takes the first secondary root; if none qualifies, indexing the empty array
                // throws, the catch absorbs it, and the previous secondaryStorageGb is shown.
                String secondaryRoot = getSecondaryStorageRoots(context)[0];
                StatFs stat = new StatFs(secondaryRoot);
                this.secondaryStorageGb = (double)stat.getBlockSizeLong() * (double)stat.getBlockCountLong() / 1024.0 / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            storage = String.format(Locale.US, "%.1f", new Object[]{this.secondaryStorageGb}) + " GB";
        } else {
            storage = this.getString(R.string.display_no_sd_card);
        }

        infoRows.add(storage);

        // Phone identifier
        String phone;
        // Below API 23 permissions are granted at install, so the identifier is read without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != 0) {
                phone = this.getString(R.string.permission_denied);
            } else {
                phone = DeviceUtils.getDeviceId(this.context);
            }
        } else {
            phone = DeviceUtils.getDeviceId(this.context);
        }
        infoRows.add(phone);

        // Counts the processors available to the Java runtime, followed by the cores unit string.
        String cores = String.valueOf(Runtime.getRuntime().availableProcessors()) + this.context.getString(R.string.display_unit_cores);
        infoRows.add(cores);

        // Processor
        String processor = (String) DeviceUtils.getCpuInfo().get("Hardware");
        // Falls back to "model name" when the "Hardware" entry is missing; the row is null if both
        // are absent.
        if (processor == null) {
            processor  = (String) DeviceUtils.getCpuInfo().get("model name");
        }
        infoRows.add(processor);

        // Supported ABIs
        String abi;
        // Strictly greater than 21, so API 21 shows the unknown-ABIs string.
        if (Build.VERSION.SDK_INT > 21) {
            StringBuilder abi_builder = new StringBuilder();
            String[] supportedAbis = Build.SUPPORTED_ABIS;

            for(int index = 0; index < supportedAbis.length; ++index) {
                abi_builder.append(supportedAbis[index]).append(", ");
            }

            // Drops the trailing ", " left after the last entry, e.g. ["arm64-v8a", "armeabi-v7a"]
            // gives "arm64-v8a, armeabi-v7a".
            abi = abi_builder.substring(0, abi_builder.length() - 2);
        } else {
            abi = getString(R.string.display_abis_unknown);
        }
        infoRows.add(abi);

        // Frequency range
        StringBuilder freqRange = new StringBuilder();

        // Min frequency
        int min_curFreq = -1;
        RandomAccessFile reader;
        try {
            // The file holds a frequency in kHz; if it cannot be opened, min_curFreq stays -1 and
            // the row shows "-1 MHz".
            reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", "r");
            String line = null;

            while((line = reader.readLine()) != null) {
                int curFreq = Integer.parseInt(line);
                // Converts kHz to whole MHz, e.g. 300000 becomes 300; non-positive readings are
                // skipped.
                if (curFreq > 0 && curFreq / 1000 > min_curFreq) {
                    min_curFreq = curFreq / 1000;
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        freqRange.append(String.valueOf(min_curFreq)).append(" MHz - ");

        // Max frequency
        int max_curFreq = -1;
        try {
            // Reads only cpu0, so the range shown is cpu0's.
            String pathx = "/sys/devices/system/cpu/cpu" + 0 + "/cpufreq/cpuinfo_max_freq";
            reader = new RandomAccessFile(pathx, "r");
            String line = null;

            while((line = reader.readLine()) != null) {
                int curFreq = Integer.parseInt(line);
                if (curFreq > 0 && curFreq / 1000 > max_curFreq) {
                    max_curFreq = curFreq / 1000;
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Completes the row as "min MHz - max MHz", e.g. "300 MHz - 2208 MHz".
        infoRows.add(freqRange.append(String.valueOf(max_curFreq)).append(" MHz").toString());

        // Governor
        String governor_label = "";
        // Takes the first line of the governor file; the row is empty when the file is absent or
        // unreadable.
        if (new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor").exists()) {
            try {
                File fil = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");
                FileReader fileReader = new FileReader(fil);
                BufferedReader br = new BufferedReader(fileReader);
                governor_label = br.readLine();
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        infoRows.add(governor_label);

        // BogoMIPS
        String bogoMips_label = String.valueOf(DeviceUtils.getCpuInfo().get("bogomips"));
        // String.valueOf on a missing entry gives the text "null", so this detects the absent
        // lowercase key and tries the capitalised one, which can also yield "null".
        if (bogoMips_label.equals("null")) {
            bogoMips_label = String.valueOf(DeviceUtils.getCpuInfo().get("BogoMIPS"));
        }
        infoRows.add(bogoMips_label);

        // The last row comes from getExtraInfo, so labels need 21 entries to match the 21 rows
        // added here.
        this.infoRows.add(DeviceUtils.getExtraInfo(this.getActivity()));

        // A new adapter over the labels and the freshly built rows replaces whatever the list
        // showed before.
        Context cxt = getContext();
        ArrayList lbs = this.labels;
        ArrayList information = this.infoRows;
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(cxt, lbs, information);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Mirrors the first three rows into the header TextViews; needs the views found in
     * onCreateView.
     */
    public final void updateHeaderTexts() {
        resolutionText.setText(displayInfo.getResolution());
        screenSizeText.setText(displayInfo.getScreenSize());
        refreshRateText.setText(displayInfo.getRefreshRate());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored for use by onCreateView, permission checks and loadDeviceInfo, which all run
        // after attachment.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_display_info, container, false);
        List list = Arrays.asList(new String[]{
                getResources().getString(R.string.display_label_resolution),
                getResources().getString(R.string.display_label_size),
                getResources().getString(R.string.display_label_refresh_rate),
                getResources().getString(R.string.display_label_density),
                getResources().getString(R.string.display_label_timeout),
                getResources().getString(R.string.display_label_orientation),
                getResources().getString(R.string.display_label_brightness),
                getResources().getString(R.string.display_label_rear_camera),
                getResources().getString(R.string.display_label_front_camera),
                getResources().getString(R.string.display_label_ram),
                getResources().getString(R.string.display_label_internal_storage),
                getResources().getString(R.string.display_label_external_storage),
                getResources().getString(R.string.display_label_sd_card),
                getResources().getString(R.string.display_label_device_id),
                getResources().getString(R.string.display_label_cores),
                getResources().getString(R.string.display_label_processor),
                getResources().getString(R.string.display_label_abis),
                getResources().getString(R.string.display_label_frequency),
                getResources().getString(R.string.display_label_governor),
                getResources().getString(R.string.display_label_bogomips),
                getResources().getString(com.privevel.SIMdeviceinfo.R.string.display_label_opengl)});

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list backed by the
        // array.
        this.labels = new ArrayList(list);
        Context attachedContext = this.context;
        // displayInfo depends on context, which is set in onAttach; onAttach runs before
        // onCreateView.
        this.displayInfo = new DisplayInfo(attachedContext, 9);
        this.grantButton = rootView.findViewById(R.id.display_grant_button);
        this.displaySettingsButton = rootView.findViewById(R.id.display_settings_button);
        this.recyclerView = rootView.findViewById(R.id.display_info_list);
        getActivity();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.resolutionText = rootView.findViewById(R.id.display_header_resolution);
        this.screenSizeText = rootView.findViewById(R.id.display_header_size);
        this.refreshRateText = rootView.findViewById(R.id.display_header_refresh_rate);

        // All three buttons share one listener class, told apart by the index given: 0 for grant,
        // 1 for settings, 2 for the floating button.
        this.grantButton.setOnClickListener(new DisplayInfoClickListener(this, 0));
        this.displaySettingsButton.setOnClickListener(new DisplayInfoClickListener(this, 1));
        (this.floatingButton = rootView.findViewById(R.id.display_share_fab)).setOnClickListener(new DisplayInfoClickListener(this, 2));
        // Fills the screen right away; onResume repeats these three calls, so values also refresh
        // each time the fragment returns to the foreground.
        this.updatePermissionState();
        this.updateHeaderTexts();
        this.loadDeviceInfo();

        return rootView;
    }
}
