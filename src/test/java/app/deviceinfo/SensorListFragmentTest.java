/*
 * Exercises the sensors page (page index 2) on Robolectric. Sensors are added to the shadow sensor
 * manager before the screen starts, and battery temperature arrives as ACTION_BATTERY_CHANGED
 * broadcasts. The tests read the count text, the bound list rows and the footer. The third test
 * follows the page's battery receiver through the activity's pause, stop and restart.
 */
package app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;

@RunWith(RobolectricTestRunner.class)
public class SensorListFragmentTest {
    private static final int SENSORS_PAGE = 2;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a sensor with a fixed vendor and the given power; vendor and power have no shadow
     * setter, so their private fields are written by reflection.
     */
    private void addSensor(int type, String name, boolean wakeUp, float power) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setWakeUpFlag(wakeUp);
        ReflectionHelpers.setField(sensor, "mVendor", "Acme");
        ReflectionHelpers.setField(sensor, "mPower", power);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
    }

    /**
     * EXTRA_TEMPERATURE is in tenths of a degree, so 253 is shown as 25.3°C.
     */
    private static Intent temperature(int tenths) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheDeviceSensorsWithTheirCount() {
        addSensor(Sensor.TYPE_ACCELEROMETER, "Accel", false, 0.5f);
        // Type 22 has no name the page knows, so its row shows Unknown as the type.
        addSensor(22, "Tilt", true, 0.25f);
        addSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED, "Raw accel", true, 1.0f);
        SensorListFragment page = MainScreen.page(MainScreen.start().get(), SENSORS_PAGE);

        assertEquals("3", page.countText.getText().toString());
        // One row per sensor: name, vendor, type, wake-up, power.
        Set<String> expected = new HashSet<>(Arrays.asList(
                "Accel|Acme|ACCELEROMETER|No|0.5mA",
                "Tilt|Acme|Unknown|Yes|0.25mA",
                "Raw accel|Acme|ACCELEROMETER UNCALIBRATED|Yes|1.0mA"));
        int[] ids = {R.id.sensor_name, R.id.sensor_vendor, R.id.sensor_type, R.id.sensor_wake_up, R.id.sensor_power};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = page.sensorList.getAdapter();
        // Rows are collected into a set, so the check does not depend on the order in which the
        // adapter lists the sensors.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is built and bound directly through the adapter with view type 0, so rows
            // the RecyclerView has not laid out are still checked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(page.sensorList, 0);
            adapter.bindViewHolder(holder, i);
            StringJoiner row = new StringJoiner("|");
            for (int id : ids) {
                row.add(((TextView) holder.itemView.findViewById(id)).getText());
            }
            shown.add(row.toString());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void theFooterKeepsTheBatteryTemperatureCurrent() {
        // Sent sticky before the screen starts, so the page's receiver gets this temperature as
        // soon as it registers.
        app.sendStickyBroadcast(temperature(253));
        SensorListFragment page = MainScreen.page(MainScreen.start().get(), SENSORS_PAGE);
        assertEquals("Temperature: 25.3°C", page.footerText.getText().toString());

        MainScreen.broadcast(temperature(300));
        assertEquals("Temperature: 30.0°C", page.footerText.getText().toString());
        // No temperature (0) keeps the last one.
        MainScreen.broadcast(temperature(0));
        assertEquals("Temperature: 30.0°C", page.footerText.getText().toString());
    }

    @Test
    public void theReceiverIsRegisteredOnceWhileThePageIsStarted() {
        ActivityController<MainActivity> controller = MainScreen.start();
        SensorListFragment page = MainScreen.page(controller.get(), SENSORS_PAGE);
        // A count of exactly 1 also catches a second registration of the same receiver.
        assertEquals(1, MainScreen.registrations(page.batteryReceiver));
        // Pausing and stopping must take the receiver off; after restart the looper is idled
        // before the new registration is counted.
        controller.pause().stop();
        assertEquals(0, MainScreen.registrations(page.batteryReceiver));
        controller.restart();
        MainScreen.idle();
        assertEquals(1, MainScreen.registrations(page.batteryReceiver));
    }
}
