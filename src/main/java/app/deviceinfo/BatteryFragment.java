/*
 * Shows battery details. onCreateView inflates the battery layout, binds each view into a public
 * field, and fills the view with id battery_serial_view once with DeviceUtils.getSummaryText. It
 * also hands the refresh layout to a ViewClickHandler. The fields are public so objects given this
 * fragment, such as the receiver and the click handler, can reach them. onAttach must run before
 * onResume because rootCtx is the context used to register the receiver. onResume registers it for
 * power-connected, power-disconnected and battery-changed broadcasts, and onPause unregisters the
 * same instance, so it is registered only while the fragment is resumed.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.R;

import anim.DefaultBounceInterpolator;
import app.ui.BatteryReceiver;
import android.os.Bundle;
import util.DeviceUtils;
import androidx.fragment.app.Fragment;

public class BatteryFragment extends Fragment {
    public TextView temperature_tv;
    public TextView summary_tv;
    public TextView voltage_tv;
    public TextView present_tv;
    public TextView health_tv;
    public LinearLayout mActionsLayout;
    public TextView level_tv;
    public TextView plugged_tv;
    public ProgressBar batteryBar;
    public TextView uptime_tv;
    public TextView percentIndicator;
    public TextView status_tv;
    public TextView technology_tv;
    public TextView titleText;
    public int scale;
    public Context rootCtx;
    public final DefaultBounceInterpolator interpolator = new DefaultBounceInterpolator(1);

    /**
     * A single instance per fragment, so the object unregistered in onPause is the one registered
     * in onResume; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public final BatteryReceiver mBatteryReceiver = new BatteryReceiver(this, 1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_battery, container, false);

        mActionsLayout = rootView.findViewById(R.id.action_battery_refresh);
        titleText = rootView.findViewById(R.id.title4);
        batteryBar = rootView.findViewById(R.id.progress_bar_battery);
        percentIndicator = rootView.findViewById(R.id.percent_indicator);
        status_tv = rootView.findViewById(R.id.battery_status_view);
        level_tv = rootView.findViewById(R.id.battery_level_view);
        temperature_tv = rootView.findViewById(R.id.battery_temperature_view);
        voltage_tv = rootView.findViewById(R.id.battery_voltage_view);
        technology_tv = rootView.findViewById(R.id.technology_value);
        health_tv = rootView.findViewById(R.id.health_status_view);
        plugged_tv = rootView.findViewById(R.id.battery_plugged_view);
        present_tv = rootView.findViewById(R.id.battery_charge_view);
        summary_tv = rootView.findViewById(R.id.battery_capacity_view);
        uptime_tv = rootView.findViewById(R.id.battery_serial_view);

        // Read once when the view is created; nothing in this class refreshes it afterwards.
        String serialInfo = DeviceUtils.getSummaryText(this.getActivity());
        uptime_tv.setText(serialInfo);

        mActionsLayout.setOnClickListener(new ViewClickHandler(this, 0));

        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        rootCtx = context;
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
        // state right after registration instead of waiting for the next change.
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        rootCtx.registerReceiver(mBatteryReceiver, batteryFilter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        rootCtx.unregisterReceiver(mBatteryReceiver);
    }
}
