/*
 * Lists every sensor the device reports: onCreateView turns each Sensor into a SensorInfo holding
 * its name, vendor, a readable type name, wake-up flag and power draw, hands the list to a
 * SensorAdapter in a RecyclerView and shows the adapter's item count. A BatteryReceiver listens
 * for power-connection and battery-change broadcasts only while the fragment is started,
 * registered in onStart and removed in onStop. The context stored in onAttach serves both the
 * sensor service lookup and the receiver registration.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.BatteryReceiver;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import adapter.SensorAdapter;
import adapter.SensorInfo;
import strings.StringConcat;
import com.privevel.SIMdeviceinfo.R;

public class SensorListFragment extends Fragment {
    public RecyclerView sensorList;
    public TextView countText;
    public TextView footerText;
    /**
     * Built once in onCreateView and shared with the adapter as its items.
     */
    public ArrayList sensors;
    public Context context;

    /**
     * Created with the fragment, so the same instance is registered and unregistered on each start
     * and stop.
     */
    public final BatteryReceiver batteryReceiver = new BatteryReceiver(SensorListFragment.this, 2);

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        // Uses the context from onAttach; onStart always follows attachment.
        this.context.registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Must stay paired with the registration in onStart, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        this.context.unregisterReceiver(batteryReceiver);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sensors, container, false);
        this.sensorList = rootView.findViewById(R.id.sensor_list);
        this.countText = rootView.findViewById(R.id.sensor_count);
        this.footerText = rootView.findViewById(R.id.sensor_footer_temperature);
        this.sensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList sensorInfoList = new ArrayList();
        // getSystemService returns null for an unavailable service, so requireNonNull fails fast
        // here instead of at the cast below.
        Object sensorService = this.context.getSystemService("sensor");
        Objects.requireNonNull(sensorService);

        // -1 is Sensor.TYPE_ALL, so every sensor is listed, not one type.
        for (Sensor sensor : ((SensorManager) sensorService).getSensorList(-1)) {
            SensorInfo info = new SensorInfo();
            String sensorName = sensor.getName();
            // Concatenation turns a null vendor into the text "null" instead of leaving a null
            // field.
            String sensorVendor = "" + sensor.getVendor();

            StringBuilder sensorType = new StringBuilder("");
            int type = sensor.getType();

            String sensorTypeName;
            // Maps the platform's numeric sensor type to an upper-case name; types 1 through 21
            // are handled here, and the rest go to the nested switch.
            switch(type) {
                case 1:
                    sensorTypeName = "ACCELEROMETER";
                    break;
                case 2:
                    sensorTypeName = "MAGNETIC FIELD";
                    break;
                case 3:
                    sensorTypeName = "ORIENTATION";
                    break;
                case 4:
                    sensorTypeName = "GYROSCOPE";
                    break;
                case 5:
                    sensorTypeName = "LIGHT";
                    break;
                case 6:
                    sensorTypeName = "PRESSURE";
                    break;
                case 7:
                    sensorTypeName = "TEMPERATURE";
                    break;
                case 8:
                    sensorTypeName = "PROXIMITY";
                    break;
                case 9:
                    sensorTypeName = "GRAVITY";
                    break;
                case 10:
                    sensorTypeName = "LINEAR ACCELERATION";
                    break;
                case 11:
                    sensorTypeName = "ROTATION VECTOR";
                    break;
                case 12:
                    sensorTypeName = "RELATIVE HUMIDITY";
                    break;
                case 13:
                    sensorTypeName = "AMBIENT TEMPERATURE";
                    break;
                case 14:
                    sensorTypeName = "MAGNETIC FIELD UNCALIBRATED";
                    break;
                case 15:
                    sensorTypeName = "GAME ROTATION VECTOR";
                    break;
                case 16:
                    sensorTypeName = "GYROSCOPE UNCALIBRATED";
                    break;
                case 17:
                    sensorTypeName = "SIGNIFICANT MOTION";
                    break;
                case 18:
                    sensorTypeName = "STEP DETECTOR";
                    break;
                case 19:
                    sensorTypeName = "STEP COUNTER";
                    break;
                case 20:
                    sensorTypeName = "GEOMAGNETIC ROTATION VECTOR";
                    break;
                case 21:
                    sensorTypeName = "HEART_RATE";
                    break;
                default:
                    // Only 28 to 31, 34 and 35 get names here; any other value, such as 22 or 36,
                    // is shown as "Unknown".
                    switch(type) {
                        case 28:
                            sensorTypeName = "POSE 6DOF";
                            break;
                        case 29:
                            sensorTypeName = "STATIONARY DETECT";
                            break;
                        case 30:
                            sensorTypeName = "MOTION DETECT";
                            break;
                        case 31:
                            sensorTypeName = "HEART BEAT";
                            break;
                        case 34:
                            sensorTypeName = "LOW LATENCY OFFBODY DETECT";
                            break;
                        case 35:
                            sensorTypeName = "ACCELEROMETER UNCALIBRATED";
                            break;
                        default:
                            sensorTypeName = "Unknown";
                            break;
                    }
            }

            String sensorTypeLabel = sensorType.append(sensorTypeName).toString();

            // Shows the localized yes or no string for whether the sensor wakes the device.
            String sensorWakeup = StringConcat.concat("", getString(sensor.isWakeUpSensor() ? R.string.yes : R.string.no));

            // getPower reports milliamperes as a float, e.g. 0.5 gives "0.5mA".
            String powerFormatted = sensor.getPower() + "mA";

            info.name = sensorName;
            info.vendor = sensorVendor;
            info.type = sensorTypeLabel;
            info.wakeUp = sensorWakeup;
            info.power = powerFormatted;
            sensorInfoList.add(info);
        }

        this.sensors = sensorInfoList;
        Context adapterContext = this.context;
        Objects.requireNonNull(adapterContext);

        ArrayList sensorListData = this.sensors;

        SensorAdapter adapter = new SensorAdapter();
        adapter.context = adapterContext;
        adapter.items = sensorListData;

        this.sensorList.setAdapter(adapter);
        // The count shown is taken from the adapter after it is attached, so it is whatever
        // SensorAdapter reports for its items.
        RecyclerView.Adapter currentAdapter = this.sensorList.getAdapter();
        Objects.requireNonNull(currentAdapter);

        String countLabel = "" + String.valueOf(currentAdapter.getItemCount());
        this.countText.setText(countLabel);

        return rootView;
    }
}
