package app.deviceinfo;

import adapter.DeviceInfoAdapter;
import anim.DefaultBounceInterpolator;
import androidx.fragment.app.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.SIMdeviceinfo.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The Android system page: what the phone's "About phone" screen shows, read from Build and the
 * system properties, with a button to Android's device-info settings, an icon that animates
 * when tapped, and a share action (AndroidInfoClickListener).
 */
public class AndroidInfoFragment extends Fragment {
    public Context context;
    /**
     * The argument 1 is not used by DefaultBounceInterpolator.
     */
    public final Interpolator interpolator = new DefaultBounceInterpolator(1);
    public View deviceInfoButton;
    public View animatedView;
    public ArrayList<String> labels;
    public List<String> values;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Read by the adapter, the animations and the share text; it is set before onCreateView
        // runs.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_android_info, container, false);
        // The values follow the order of the labels.
        this.labels = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.android_info_labels)));
        // Fourteen values in the order of the label array. Since the share text reads a value for
        // every label, that array must have no more than fourteen entries.
        this.values = new ArrayList<>(Arrays.asList(
                Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT),
                Build.VERSION.CODENAME,
                Build.VERSION.SDK_INT >= 23 ? Build.VERSION.SECURITY_PATCH : null,
                Build.DISPLAY,
                Build.VERSION.INCREMENTAL,
                Build.getRadioVersion(),
                System.getProperty("os.version"),
                System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version"),
                Build.BOOTLOADER,
                Build.TYPE,
                Build.TAGS,
                Build.FINGERPRINT,
                DateFormat.getDateTimeInstance().format(new Date(Build.TIME))));
        RecyclerView list = root.findViewById(R.id.android_info_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets a copy of the values; the share action reads this.values.
        list.setAdapter(new DeviceInfoAdapter(this.context, this.labels, new ArrayList<>(this.values)));
        this.deviceInfoButton = root.findViewById(R.id.android_info_settings_button);
        this.animatedView = root.findViewById(R.id.android_info_icon);
        this.deviceInfoButton.setOnClickListener(new AndroidInfoClickListener(this, 0));
        this.animatedView.setOnClickListener(new AndroidInfoClickListener(this, 1));
        root.findViewById(R.id.android_info_share_button).setOnClickListener(new AndroidInfoClickListener(this, 2));
        return root;
    }
}
