/*
 * Shows a fixed list of device capabilities in a RecyclerView, each with a present-or-absent
 * status. onAttach stores the Context, and onCreateView runs after it in the fragment lifecycle.
 * onCreateView builds a title list from string resources, then fills a status list by probing
 * PackageManager feature flags and SensorManager default sensors in the same order. Both lists go
 * together to DeviceInfoAdapter, so their positions must stay aligned. All of this happens once
 * per view creation, and nothing is refreshed while the view is shown.
 */
package app.deviceinfo;

import androidx.fragment.app.Fragment;
import util.DeviceUtils;
import adapter.DeviceInfoAdapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.privevel.SIMdeviceinfo.R;

public class FeatureListFragment extends Fragment {
    /**
     * Set in onAttach and read throughout onCreateView for the package manager, the sensor service
     * and every status string, so it relies on onAttach having run first.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Rebuilt on every onCreateView, so a recreated view starts from a fresh list rather than
     * adding to an old one.
     */
    public ArrayList<String> titles;
    /**
     * Runs parallel to titles: entry i is the status text for title i, built by appending one
     * string per check in order.
     */
    public ArrayList<String> statuses;
    public PackageManager packageManager;
    /**
     * Serves the checks that ask whether a default sensor of a given type exists, as opposed to a
     * declared system feature.
     */
    public SensorManager sensorManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself, while passing the container still lets the XML layout parameters
        // apply.
        View view = inflater.inflate(R.layout.fragment_features, container, false);
        // One display title per status check below, in the same order; requireContext throws if
        // the fragment is not attached.
        String[] strArr = {
                requireContext().getString(R.string.feature_gps),
                requireContext().getString(R.string.feature_nfc),
                requireContext().getString(R.string.feature_wifi),
                requireContext().getString(R.string.feature_wifi_direct),
                requireContext().getString(R.string.feature_usb_host),
                requireContext().getString(R.string.feature_light),
                requireContext().getString(R.string.feature_gravity),
                requireContext().getString(R.string.feature_pressure),
                requireContext().getString(R.string.feature_compass),
                requireContext().getString(R.string.feature_proximity),
                requireContext().getString(R.string.feature_bluetooth),
                requireContext().getString(R.string.feature_barometer),
                requireContext().getString(R.string.feature_gyroscope),
                requireContext().getString(R.string.feature_orientation),
                requireContext().getString(R.string.feature_linear_acceleration),
                requireContext().getString(R.string.feature_fingerprint),
                requireContext().getString(R.string.feature_hifi_sensors),
                requireContext().getString(R.string.feature_microphone),
                requireContext().getString(R.string.feature_touchscreen),
                requireContext().getString(R.string.feature_temperature),
                requireContext().getString(R.string.feature_accelerometer),
                requireContext().getString(R.string.feature_magnetic_field),
                requireContext().getString(R.string.feature_live_wallpaper),
                requireContext().getString(R.string.feature_rotation_vector),
                requireContext().getString(R.string.feature_camera),
                requireContext().getString(R.string.feature_camera_front),
                requireContext().getString(R.string.feature_camera_flash),
                requireContext().getString(R.string.feature_camera_autofocus),
                requireContext().getString(R.string.feature_camera_external),
                requireContext().getString(R.string.feature_screen_portrait),
                requireContext().getString(R.string.feature_screen_landscape),
                requireContext().getString(R.string.feature_audio_output),
                requireContext().getString(R.string.feature_midi),
                requireContext().getString(R.string.feature_heart_rate),
                requireContext().getString(R.string.feature_heart_beat),
                requireContext().getString(R.string.feature_step_detector),
                requireContext().getString(R.string.feature_step_counter),
                requireContext().getString(R.string.feature_app_widgets),
                requireContext().getString(R.string.feature_telephony)};

        List<String> asList = Arrays.asList(strArr);
        // Arrays.asList returns a fixed-size list backed by the array, so it is copied into an
        // ArrayList that can be grown or changed.
        this.titles = new ArrayList<>(asList);
        // Both services are fetched from the stored Context before any check runs, and the checks
        // below use them without null tests.
        this.packageManager = this.context.getPackageManager();
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        this.recyclerView = view.findViewById(R.id.features_list);

        getActivity();
        // A LinearLayoutManager on the activity gives a vertical list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must start empty: each check below appends exactly one entry, and the position of that
        // append is what ties it to its title.
        this.statuses = new ArrayList<>();

        String install_status;

        // Each check picks one of two string resources, the first id when the feature is reported
        // and the second when it is not. For example, on a device without GPS hasSystemFeature
        // returns false, and the second string lands at index 0 beside the GPS title.
        install_status = this.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status);

        String install_status2;

        install_status2 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status2);

        String install_status3;

        install_status3 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status3);

        String install_status4;

        install_status4 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status4);

        String install_status5;

        install_status5 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status5);

        String install_status6;

        // The if/else form and the ternary form do the same thing here: each appends exactly one
        // string, so switching style does not shift positions.
        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT)) {
            install_status6 = this.context.getString(2131821017);
        } else {
            install_status6 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status6);

        String install_status7;

        // This sensor-based check relies on getDefaultSensor returning null when the device has no
        // sensor of the requested type, so a non-null result yields the first string. It is the
        // seventh entry and pairs with the seventh title.
        if (this.sensorManager.getDefaultSensor(9) != null) {
            install_status7 = this.context.getString(2131821017);
        } else {
            install_status7 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status7);

        String install_status8;

        // Eighth entry. Like the seventh, its result depends only on SensorManager and not on any
        // declared feature flag.
        if (this.sensorManager.getDefaultSensor(6) != null) {
            install_status8 = this.context.getString(2131821017);
        } else {
            install_status8 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status8);

        String install_status9;

        // Ninth entry, paired with the compass title. Inserting or removing a check anywhere in
        // this sequence moves every later status onto the wrong title unless strArr changes the
        // same way.
        install_status9 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status9);

        String install_status10;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
            install_status10 = this.context.getString(2131821017);
        } else {
            install_status10 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status10);

        String install_status11;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            install_status11 = this.context.getString(2131821017);
        } else {
            install_status11 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status11);

        String install_status12;

        install_status12 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status12);

        String install_status13;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            install_status13 = this.context.getString(2131821017);
        } else {
            install_status13 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status13);

        String install_status14;

        // Entries 14 and 15 both come from sensor lookups with different type numbers, and their
        // order must match the orientation and linear acceleration titles.
        if (this.sensorManager.getDefaultSensor(3) != null) {
            install_status14 = this.context.getString(2131821017);
        } else {
            install_status14 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status14);

        String install_status15;

        if (this.sensorManager.getDefaultSensor(10) != null) {
            install_status15 = this.context.getString(2131821017);
        } else {
            install_status15 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status15);

        String install_status16;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            install_status16 = this.context.getString(2131821017);
        } else {
            install_status16 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status16);

        String install_status17;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_HIFI_SENSORS)) {
            install_status17 = this.context.getString(2131821017);
        } else {
            install_status17 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status17);

        String install_status18;

        // Some checks pass the feature name as a literal string instead of a PackageManager
        // constant. hasSystemFeature treats both alike, matching the name against the features the
        // system declares.
        if (this.packageManager.hasSystemFeature("android.hardware.microphone")) {
            install_status18 = this.context.getString(2131821017);
        } else {
            install_status18 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status18);

        String install_status19;

        if (this.packageManager.hasSystemFeature("android.hardware.touchscreen")) {
            install_status19 = this.context.getString(2131821017);
        } else {
            install_status19 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status19);

        String install_status20;

        if (this.sensorManager.getDefaultSensor(7) != null) {
            install_status20 = this.context.getString(2131821017);
        } else {
            install_status20 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status20);

        String install_status21;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            install_status21 = this.context.getString(2131821017);
        } else {
            install_status21 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status21);

        String install_status22;

        if (this.sensorManager.getDefaultSensor(2) != null) {
            install_status22 = this.context.getString(2131821017);
        } else {
            install_status22 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status22);

        String install_status23;

        // Software features are checked the same way as hardware ones; this check and the app
        // widgets check near the end use android.software names.
        if (this.packageManager.hasSystemFeature("android.software.live_wallpaper")) {
            install_status23 = this.context.getString(2131821017);
        } else {
            install_status23 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status23);

        String install_status24;

        if (this.sensorManager.getDefaultSensor(11) != null) {
            install_status24 = this.context.getString(2131821017);
        } else {
            install_status24 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status24);

        String install_status25;

        // Entries 25 to 29 follow the camera titles in order: any camera, front, flash, autofocus
        // and external. Each is a separate feature flag, so a device can report some of them
        // without the others.
        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            install_status25 = this.context.getString(2131821017);
        } else {
            install_status25 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status25);

        String install_status26;

        if (this.packageManager.hasSystemFeature("android.hardware.camera.front")) {
            install_status26 = this.context.getString(2131821017);
        } else {
            install_status26 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status26);

        String install_status27;

        install_status27 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status27);

        String install_status28;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            install_status28 = this.context.getString(2131821017);
        } else {
            install_status28 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status28);

        String install_status29;

        if (this.packageManager.hasSystemFeature("android.hardware.camera.external")) {
            install_status29 = this.context.getString(2131821017);
        } else {
            install_status29 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status29);

        String install_status30;

        // The two screen orientation flags are independent checks, so a device reporting both gets
        // the first string at positions 30 and 31.
        if (this.packageManager.hasSystemFeature("android.hardware.screen.portrait")) {
            install_status30 = this.context.getString(2131821017);
        } else {
            install_status30 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status30);

        String install_status31;

        install_status31 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_SCREEN_LANDSCAPE) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status31);

        String install_status32;

        install_status32 = this.packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT) ?
                this.context.getString(2131821017) :
                this.context.getString(2131821018);
        this.statuses.add(install_status32);

        String install_status33;

        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)) {
            install_status33 = this.context.getString(2131821017);
        } else {
            install_status33 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status33);

        String install_status34;

        // Entries 34 through 37 are all sensor lookups, paired with the heart rate, heart beat,
        // step detector and step counter titles. A device with none of these sensors gets the
        // second string four times in a row.
        if (this.sensorManager.getDefaultSensor(21) != null) {
            install_status34 = this.context.getString(2131821017);
        } else {
            install_status34 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status34);

        String install_status35;

        if (this.sensorManager.getDefaultSensor(31) != null) {
            install_status35 = this.context.getString(2131821017);
        } else {
            install_status35 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status35);

        String install_status36;

        if (this.sensorManager.getDefaultSensor(18) != null) {
            install_status36 = this.context.getString(2131821017);
        } else {
            install_status36 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status36);

        String install_status37;

        if (this.sensorManager.getDefaultSensor(19) != null) {
            install_status37 = this.context.getString(2131821017);
        } else {
            install_status37 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status37);

        String install_status38;

        // This is the thirty-eighth and last feature check, leaving one status to add for the
        // final title.
        if (this.packageManager.hasSystemFeature("android.software.app_widgets")) {
            install_status38 = this.context.getString(2131821017);
        } else {
            install_status38 = this.context.getString(2131821018);
        }
        this.statuses.add(install_status38);
        // The final status comes from DeviceUtils rather than a feature check. It pairs with the
        // last title, which keeps 39 titles against 39 statuses.
        this.statuses.add(DeviceUtils.getStatusText(getActivity()));

        // The adapter receives the two lists themselves, so what it shows follows their shared
        // order.
        DeviceInfoAdapter deviceInfoAdapter = new DeviceInfoAdapter(getContext(), this.titles, this.statuses);
        this.recyclerView.setAdapter(deviceInfoAdapter);
        // The view is returned with its adapter already set, so the list is filled on its first
        // layout and no further work follows.
        return view;
    }
}
