package util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.privevel.SIMdeviceinfo.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static device-information helpers of the device pages: identifiers, CPU, Android version,
 * uptime and the status texts.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The IMEI (MEID on older CDMA phones); the caller checks READ_PHONE_STATE. From API 29 on
     * Android keeps it for privileged apps, and the Android ID stands in for it.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getImei exists from API 26 on; older releases only offer getDeviceId.
            String id = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            // A null or empty identifier falls back to the Android ID, just as a SecurityException
            // does.
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (SecurityException e) {
            // not readable by this app
        }
        return contextDetail(context);
    }

    /** The "key : value" lines of /proc/cpuinfo; a key that repeats per core keeps its first value. */
    public static Map<String, String> getCpuInfo() {
        Map<String, String> info = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines without a colon (-1), such as the blank lines between cores, and lines
                // that start with one (0) are skipped because they have no key.
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if (!info.containsKey(key)) {
                        info.put(key, line.substring(colon + 1).trim());
                    }
                }
            }
        } catch (IOException e) {
            // no cpuinfo to read
        }
        return info;
    }

    /** The OpenGL ES version the device supports, e.g. "OpenGL ES 3.2". */
    public static String getExtraInfo(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        return "OpenGL ES " + configurationInfo.getGlEsVersion();
    }

    /** The Android version and API level, e.g. "14 (API 34)". */
    public static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** The system on a chip, else the processor named by /proc/cpuinfo, else "not available". */
    public static String getProcessorInfo(Activity activity) {
        // SOC_MODEL exists only from API 31 on and holds Build.UNKNOWN where the vendor leaves it
        // unset, so in both cases /proc/cpuinfo is used instead.
        if (Build.VERSION.SDK_INT >= 31 && !Build.UNKNOWN.equals(Build.SOC_MODEL)) {
            return Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL;
        }
        Map<String, String> cpuInfo = getCpuInfo();
        // When both keys exist, "Hardware" wins over "model name".
        String processor = cpuInfo.containsKey("Hardware") ? cpuInfo.get("Hardware") : cpuInfo.get("model name");
        return processor == null ? activity.getString(R.string.feature_not_available) : processor;
    }

    /** The time since the last boot, e.g. "2d 03:15:42". */
    public static String getSummaryText(Activity activity) {
        // Worked example: 184542 s is 2 days; 184542 / 3600 = 51, and 51 % 24 = 3 hours; 3075 % 60
        // = 15 minutes; 42 seconds gives "2d 03:15:42". The hours stay at 23 or less, and there is
        // no day prefix under one day. Locale.US keeps the digits ASCII.
        long seconds = SystemClock.elapsedRealtime() / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "d " + time : time;
    }

    /** Whether the device has telephony, as the features list's present/absent text. */
    public static String getStatusText(Activity activity) {
        boolean present = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        return activity.getString(present ? R.string.feature_present : R.string.feature_absent);
    }

    /** Whether the phone permissions of the device page are granted (and READ_PHONE_NUMBERS from API 30 on). */
    public static String statusDetail(Activity activity) {
        // Below API 30, READ_PHONE_STATE alone counts as granted.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < 30 || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED);
        return activity.getString(granted ? R.string.permission_granted : R.string.permission_needed);
    }

    /** The Android ID. */
    public static String contextDetail(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android ID shows the unknown text.
        return TextUtils.isEmpty(androidId) ? context.getString(R.string.unknown) : androidId;
    }
}
