package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.SIMdeviceinfo.R;

import java.util.ArrayList;

/**
 * List adapter of the sensor page: one row per SensorInfo in items. The page sets context and
 * items before it sets the adapter.
 */
public class SensorAdapter extends RecyclerView.Adapter<SensorAdapter.SensorHolder> {
    /**
     * Must be set before the first row is created, because the inflater is taken from it.
     */
    public Context context;
    /**
     * Must be set before the list asks for its count; every item must be a SensorInfo.
     */
    public ArrayList items;

    @Override
    public SensorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SensorHolder(LayoutInflater.from(context).inflate(R.layout.item_sensor, parent, false));
    }

    @Override
    public void onBindViewHolder(SensorHolder holder, int position) {
        // Any item that is not a SensorInfo fails this cast when its row is bound.
        SensorInfo sensor = (SensorInfo) items.get(position);
        holder.name.setText(sensor.name);
        holder.vendor.setText(sensor.vendor);
        holder.type.setText(sensor.type);
        holder.wakeUp.setText(sensor.wakeUp);
        holder.power.setText(sensor.power);
    }

    @Override
    public int getItemCount() {
        // Read straight from items, so rows added later show only once the list is told about
        // them.
        return items.size();
    }

    /** The TextViews of one sensor row. */
    public static class SensorHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView vendor;
        public final TextView type;
        public final TextView wakeUp;
        public final TextView power;

        public SensorHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sensor_name);
            vendor = itemView.findViewById(R.id.sensor_vendor);
            type = itemView.findViewById(R.id.sensor_type);
            wakeUp = itemView.findViewById(R.id.sensor_wake_up);
            power = itemView.findViewById(R.id.sensor_power);
        }
    }
}
