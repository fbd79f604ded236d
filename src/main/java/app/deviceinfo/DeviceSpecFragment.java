/*
 * Fills a device-specification screen. onAttach stores the context, and onCreateView binds every
 * view, builds a DisplayInfo, wires the two camera buttons and then calls populateViews.
 * populateViews writes the model, Android version, processor, display and camera details, animates
 * the installed-app count and draws RAM, system, primary external and, when present, secondary
 * storage usage. The read methods store their results in the double fields, which populateViews
 * reads right after each call, so a failed read leaves the previous values (zero on the first
 * run). Camera permission requests started by CameraClickListener come back through
 * onRequestPermissionsResult, which reports to the shared permissionCallback.
 */
package app.deviceinfo;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.os.Bundle;
import device.DisplayInfo;
import com.privevel.SIMdeviceinfo.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;

import anim.DefaultBounceInterpolator;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import permissions.PermissionCallback;
import app.delegate.AppPrefs;
import util.DeviceUtils;

public class DeviceSpecFragment extends Fragment {
    public final DefaultBounceInterpolator interpolator = new DefaultBounceInterpolator(1);

    public TextView memoryPercentText;
    public TextView memorySizeText;
    public ProgressBar memoryBar;
    public TextView systemPercentText;
    public TextView systemSizeText;
    public ProgressBar systemBar;
    public TextView externalPercentText;
    public TextView externalSizeText;
    public ProgressBar externalBar;
    public TextView secondaryPercentText;
    public TextView secondarySizeText;
    public ProgressBar secondaryBar;

    public Button requestCameraButton, cameraSettingsButton;

    /**
     * Set by CameraClickListener before a camera request and read by onRequestPermissionsResult;
     * it stays null until the request button is first pressed.
     */
    public PermissionCallback permissionCallback;

    public Long lastUpdated;

    /**
     * Whole-number percentages truncated from the used-percent doubles; they are the end values of
     * the progress bar animations.
     */
    public int memoryPercent, systemPercent, externalPercent, secondaryPercent;

    public TextView deviceModel, androidVersion, socInfo, refreshRateText, resolutionText, rearMpText, frontMpText,
            uptimeText, serialText, installedAppCount;

    public Context appContext;

    public DisplayInfo displayInfo;

    /**
     * Memory values are in MiB, produced by integer division before widening to double; the
     * storage values below are in GiB with fractions kept.
     */
    public double memoryAvail, memoryUsedPercent, memoryTotal;
    public double systemFree, systemTotal, systemUsedPercent;
    public double externalFree, externalTotal, externalUsedPercent;
    public double secondaryFree, secondaryTotal, secondaryUsedPercent;

    public View secondaryDivider;
    public LinearLayout secondaryLayout;

    // Roots of removable or secondary storage volumes.
    public static String[] getExternalStorageRoots(Context context) {
        // May be null, in which case only the removable flag below decides.
        String secondaryStorageValue = System.getenv("SECONDARY_STORAGE");

        ArrayList<String> results = new ArrayList<>();
        for (File file : context.getExternalFilesDirs(null)) {
            String path = file.getPath();
            // Keeps the part of the path before the app-specific directory, e.g.
            // /storage/emulated/0/Android/data/<package>/files becomes /storage/emulated/0.
            String pathSub = path.split("/Android")[0];
            // A root is kept when the platform reports it removable or when its path appears
            // anywhere in the SECONDARY_STORAGE text, which is a plain substring test.
            if (Environment.isExternalStorageRemovable(file) || (secondaryStorageValue != null && secondaryStorageValue.contains(pathSub))) {
                results.add(pathSub);
            }
        }
        // Empty when no volume qualifies; populateViews then indexes [0], and the resulting
        // exception is caught there.
        return results.toArray(new String[0]);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LinkedList<String> deniedPermissions = new LinkedList<>();
        // An empty results array, as when the request is interrupted, starts as not granted. It
        // skips the loop and, with no denied names collected, ends in onPermissionsDenied.
        boolean allGranted = grantResults.length > 0;
        // Only request code 200, the one CameraClickListener sends, is handled; any other code is
        // ignored.
        if (requestCode == 200) {
            int count = grantResults.length;
            int index = 0;
            while (index < count) {
                if (grantResults.length <= 0 || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[index]);
                    allGranted = false;
                }
                index++;
            }
            if (permissionCallback != null) {
                if (allGranted) {
                    permissionCallback.onPermissionsGranted();
                } else {
                    Iterator<String> iterator = deniedPermissions.iterator();
                    while (iterator.hasNext()) {
                        // A denied permission for which no rationale should be shown counts as
                        // permanently denied. The first such permission reports that and returns,
                        // so onPermissionsDenied is reached only when every denied permission may
                        // still be asked for again.
                        if (!shouldShowRequestPermissionRationale(iterator.next())) {
                            permissionCallback.onPermissionsPermanentlyDenied();
                            return;
                        }
                    }
                    permissionCallback.onPermissionsDenied();
                }
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void readExternalStorage() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Bytes are block size times block count, divided by 1024 three times to get GiB; for
            // example, 4096-byte blocks with 1,000,000 available give about 3.81 GiB.
            externalFree = (double) stat.getBlockSizeLong() * (double) stat.getAvailableBlocksLong() / 1024 / 1024 / 1024;
            externalTotal = (double) stat.getBlockSizeLong() * (double) stat.getBlockCountLong() / 1024 / 1024 / 1024;
            // Used bytes are total minus available, in long arithmetic; the percentage below uses
            // integer division, so 3 GiB used of 8 GiB gives 37, not 37.5.
            long usedBytes = (stat.getBlockSizeLong() * stat.getBlockCountLong()) - (stat.getBlockSizeLong() * stat.getAvailableBlocksLong());
            // Whole-number percentage of used space.
            externalUsedPercent = (usedBytes * 100) / (stat.getBlockSizeLong() * stat.getBlockCountLong());

        } catch (Exception e) {
            // The fields keep their previous values, so the screen shows stale or zero figures
            // instead of failing.
            e.printStackTrace();
        }
    }

    public final void readMemory() {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) Objects.requireNonNull(appContext).getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            // availMem and totalMem are long byte counts, so the two integer divisions truncate to
            // whole MiB before the value becomes a double.
            memoryAvail = memoryInfo.availMem / 1024 / 1024;
            memoryTotal = memoryInfo.totalMem / 1024 / 1024;
            // Percentage of RAM in use with fractions kept; for 8192 MiB total and 3072 MiB
            // available it is 62.5. A total of zero gives NaN, which the int cast in populateViews
            // turns into 0.
            memoryUsedPercent = ((memoryTotal - memoryAvail) * 100) / memoryTotal;
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final void readSystemStorage() {
        try {
            // Same calculation as readExternalStorage, applied to the system partition from
            // Environment.getRootDirectory.
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            systemFree = (double) stat.getBlockSizeLong() * (double) stat.getAvailableBlocksLong() / 1024 / 1024 / 1024;
            systemTotal = (double) stat.getBlockSizeLong() * (double) stat.getBlockCountLong() / 1024 / 1024 / 1024;
            long usedBytes = (stat.getBlockSizeLong() * stat.getBlockCountLong()) - (stat.getBlockSizeLong() * stat.getAvailableBlocksLong());
            systemUsedPercent = (usedBytes * 100) / (stat.getBlockSizeLong() * stat.getBlockCountLong());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateViews() {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        String model = Build.MANUFACTURER + " " + Build.MODEL;
        deviceModel.setText(model);

        StringBuilder sb = new StringBuilder();
        sb.append("Android");
        sb.append(" ");
        sb.append(DeviceUtils.getAndroidVersion(appContext));
        androidVersion.setText(sb.toString());
        socInfo.setText(DeviceUtils.getProcessorInfo(getActivity()));

        TypedArray emphasisAttributes = appContext.obtainStyledAttributes(new int[] {
                R.attr.textColorEmphasis
        });
        TypedArray disabledAttributes = appContext.obtainStyledAttributes(new int[] {
                R.attr.textColorUnavailable
        });
        // Processor text equal to the feature_not_available string gets the unavailable colour and
        // no shadow; otherwise it gets the emphasis colour and a shadow whose colour depends on
        // the theme.
        if (socInfo.getText().toString().equals(appContext.getString(R.string.feature_not_available))) {
            socInfo.setTextColor(disabledAttributes.getColorStateList(0));
            // Both TypedArrays are recycled in each branch, after the colour has been read from
            // the one in use.
            disabledAttributes.recycle();
            emphasisAttributes.recycle();
            socInfo.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        } else {
            socInfo.setTextColor(emphasisAttributes.getColorStateList(0));
            emphasisAttributes.recycle();
            disabledAttributes.recycle();
            if (AppPrefs.isDarkTheme())
                socInfo.setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(appContext, R.color.selector_grey_night));
            else
                socInfo.setShadowLayer(0.6f, 1.0f, 1.0f, ContextCompat.getColor(appContext, R.color.selector_grey_day));
        }

        // resolutionText and refreshRateText are the views with ids back_mp_value and
        // front_mp_value, as bound in onCreateView.
        resolutionText.setText(displayInfo.getResolution());
        refreshRateText.setText(displayInfo.getRefreshRate());

        // Without camera permission on API 23 and above, the request button replaces the settings
        // button and both megapixel rows show the permission_denied text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraSettingsButton.setVisibility(View.GONE);
            requestCameraButton.setVisibility(View.VISIBLE);
            rearMpText.setText(getString(R.string.permission_denied));
            frontMpText.setText(getString(R.string.permission_denied));
        } else {
            cameraSettingsButton.setVisibility(View.VISIBLE);
            requestCameraButton.setVisibility(View.GONE);

            // Camera index 0 fills the rear row and index 1 the front row, each with one decimal.
            rearMpText.setText(decimalFormat.format(DisplayInfo.getCameraMegapixels(0)) + " Megapixels");

            StringBuilder sb2 = new StringBuilder();
            sb2.append(decimalFormat.format(DisplayInfo.getCameraMegapixels(1)));
            sb2.append(" Megapixels");
            frontMpText.setText(sb2.toString());
        }

        String uptime = DeviceUtils.getSummaryText(getActivity());
        uptimeText.setText(uptime);

        // Counts from 0 up to the number of installed applications over one second;
        // ValueUpdateListener kind 0 writes each step into installedAppCount.
        ValueAnimator startAnimation = ValueAnimator.ofInt(0,
                Objects.requireNonNull(appContext).getPackageManager().getInstalledApplications(0).size());
        startAnimation.setDuration(1000);
        startAnimation.addUpdateListener(new ValueUpdateListener(installedAppCount, 0));
        startAnimation.start();

        readMemory();
        memoryPercent = (int) memoryUsedPercent;
        // The first figure is the available memory and the second the total, both turned from MiB
        // into GiB with two decimals; 3072 MiB prints as 3.00.
        String st = getString(R.string.space_used) + String.format(Locale.US, "%.2f", memoryAvail / 1024) + getString(R.string.out_of)
                + String.format(Locale.US, "%.2f", memoryTotal / 1024) + getString(R.string.gb);
        memorySizeText.setText(st);

        st = String.valueOf((int) memoryUsedPercent) + "%";
        memoryPercentText.setText(st);

        readSystemStorage();
        systemPercent = (int) systemUsedPercent;

        st = getString(R.string.space_used) + String.format(Locale.US, "%.1f", systemFree) + getString(R.string.out_of)
                + String.format(Locale.US, "%.1f", systemTotal) + getString(R.string.gb);
        systemSizeText.setText(st);

        st = String.valueOf((int) systemUsedPercent) + "%";
        systemPercentText.setText(st);

        readExternalStorage();
        externalPercent = (int) externalUsedPercent;
        st = getString(R.string.space_used) + String.format(Locale.US, "%.1f", externalFree) + getString(R.string.out_of)
                + String.format(Locale.US, "%.1f", externalTotal) + getString(R.string.gb);
        externalSizeText.setText(st);

        st = String.valueOf((int) externalUsedPercent) + "%";
        externalPercentText.setText(st);

        Context context = getContext();
        // When the fragment is no longer attached it returns here, which also skips the secondary
        // storage block, the ticker and every progress bar animation.
        if (context == null) {
            return;
        }

        secondaryBlock:
        {
            // The secondary block is shown only when primary external storage is mounted and the
            // app has at least two external files directories, one per volume. Breaking out of the
            // labelled block skips the reading but still runs the ticker and animations after it.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || getContext().getExternalFilesDirs(null).length < 2) {
                secondaryLayout.setVisibility(View.GONE);
                secondaryDivider.setVisibility(View.GONE);
                break secondaryBlock;
            }

            secondaryLayout.setVisibility(View.VISIBLE);
            secondaryDivider.setVisibility(View.VISIBLE);
            try {
                // Reads the first secondary root; an empty root array or an unreadable path
                // throws, is caught, and leaves the previous secondary values in place.
                StatFs stat = new StatFs(getExternalStorageRoots(Objects.requireNonNull(appContext))[0]);
                secondaryFree = (double) stat.getBlockSizeLong() * (double) stat.getAvailableBlocksLong() / 1024 / 1024 / 1024;
                secondaryTotal = (double) stat.getBlockSizeLong() * (double) stat.getBlockCountLong() / 1024 / 1024 / 1024;
                long usedBytes = (stat.getBlockSizeLong() * stat.getBlockCountLong()) - (stat.getBlockSizeLong() * stat.getAvailableBlocksLong());
                secondaryUsedPercent = (usedBytes * 100) / (stat.getBlockSizeLong() * stat.getBlockCountLong());

            } catch (Exception e) {
                e.printStackTrace();

            }

            secondaryPercent = (int) secondaryUsedPercent;

            st = getString(R.string.space_used) + String.format(Locale.US, "%.1f", secondaryFree) + getString(R.string.out_of)
                    + String.format(Locale.US, "%.1f", secondaryTotal) + getString(R.string.gb);
            secondarySizeText.setText(st);

            st = String.valueOf((int) secondaryUsedPercent) + "%";
            secondaryPercentText.setText(st);

            // The bar is set directly here and then animated again from 0 to the same value
            // further down.
            secondaryBar.setProgress((int) secondaryUsedPercent);
        }

        Handler handler = new Handler();
        // The Handler is bound to the looper of the calling thread, so the ticker first runs one
        // second later on the thread that called populateViews.
        Runnable runnable = new UptimeTicker(this, handler, 12, false);
        handler.postDelayed(runnable, 1000);
        // Each bar animates its progress property from 0 to its percentage over one second.
        ObjectAnimator startAnimation2 = ObjectAnimator.ofInt(memoryBar, "progress", 0, memoryPercent);
        startAnimation2.setDuration(1000);
        startAnimation2.start();

        ObjectAnimator startAnimation3 = ObjectAnimator.ofInt(systemBar, "progress", 0, systemPercent);

        startAnimation3.setDuration(1000);
        startAnimation3.start();

        ObjectAnimator startAnimation4 = ObjectAnimator.ofInt(externalBar, "progress", 0, externalPercent);

        startAnimation4.setDuration(1000);
        startAnimation4.start();

        // Runs even when the secondary layout is hidden; secondaryPercent stays 0 until a
        // secondary volume has been read.
        ObjectAnimator startAnimation5 = ObjectAnimator.ofInt(secondaryBar, "progress", 0, secondaryPercent);

        startAnimation5.setDuration(1000);
        startAnimation5.start();

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView and populateViews use it for DisplayInfo, the theme
        // attributes and the system services.
        appContext = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_devicespecs, container, false);

        deviceModel = rootView.findViewById(R.id.os_mfr_model_view);
        androidVersion = rootView.findViewById(R.id.android_version_view);
        socInfo = rootView.findViewById(R.id.processor_info_view);
        resolutionText = rootView.findViewById(R.id.back_mp_value);
        refreshRateText = rootView.findViewById(R.id.front_mp_value);
        rearMpText = rootView.findViewById(R.id.back_megapixels_value);
        frontMpText = rootView.findViewById(R.id.front_megapixels_value);
        uptimeText = rootView.findViewById(R.id.uptime_view);
        serialText = rootView.findViewById(R.id.serial_number_value);
        memoryPercentText = rootView.findViewById(R.id.memory_percent);
        memorySizeText = rootView.findViewById(R.id.memory_size);
        systemPercentText = rootView.findViewById(R.id.system_percent);
        systemSizeText = rootView.findViewById(R.id.system_size);
        externalPercentText = rootView.findViewById(R.id.external_percent);
        externalSizeText = rootView.findViewById(R.id.external_size);
        secondaryPercentText = rootView.findViewById(R.id.secondary_percent);
        secondarySizeText = rootView.findViewById(R.id.secondary_size);
        installedAppCount = rootView.findViewById(R.id.installed_app_count);
        secondaryLayout = rootView.findViewById(R.id.secondary_external_storage_layout);
        requestCameraButton = rootView.findViewById(R.id.button_settings_request_permission);
        cameraSettingsButton = rootView.findViewById(R.id.button_settings);
        secondaryDivider = rootView.findViewById(R.id.divider_settings_scan_root_directory);
        memoryBar = rootView.findViewById(R.id.memory_indicator_bar);
        systemBar = rootView.findViewById(R.id.system_indicator_bar);
        externalBar = rootView.findViewById(R.id.external_indicator_bar);
        secondaryBar = rootView.findViewById(R.id.secondary_indicator_bar);

        // Needs appContext, so onAttach must have run first.
        displayInfo = new DisplayInfo(appContext, 9);

        // Action 0 requests the camera permission; action 1 opens the installed-apps settings
        // screen.
        requestCameraButton.setOnClickListener(new CameraClickListener(this, 0));

        cameraSettingsButton.setOnClickListener(new CameraClickListener(this, 1));

        // Runs last because it writes into every view bound above.
        populateViews();
        return rootView;
    }
}
