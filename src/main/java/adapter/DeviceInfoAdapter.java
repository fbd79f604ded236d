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
 * List adapter of the info pages: one label/value row per position, labels and values matched by
 * index. A page may give more values than labels (or fewer): every value gets a row, and a
 * missing label or value shows as empty.
 */
public class DeviceInfoAdapter extends RecyclerView.Adapter<DeviceInfoAdapter.RowHolder> {
    /**
     * Set once in the constructor; the lists are held by reference, so later changes to them show
     * on the next bind.
     */
    public final Context context;
    public final ArrayList labels;
    public final ArrayList values;

    public DeviceInfoAdapter(Context context, ArrayList labels, ArrayList values) {
        this.context = context;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView adds the row view to the list
        // itself.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_device_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.label.setText(textAt(labels, position));
        holder.value.setText(textAt(values, position));
    }

    @Override
    public int getItemCount() {
        // The longer list decides the count, so a value without a label, or a label without a
        // value, still gets a row.
        return Math.max(labels.size(), values.size());
    }

    private static String textAt(ArrayList list, int position) {
        // A position past the end of either list, or a null item, gives an empty string instead of
        // throwing.
        Object item = position < list.size() ? list.get(position) : null;
        return item == null ? "" : item.toString();
    }

    /** The two TextViews of one row. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView value;

        public RowHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_label);
            value = itemView.findViewById(R.id.item_value);
        }
    }
}
