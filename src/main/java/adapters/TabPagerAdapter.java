package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.deviceinfo.BatteryFragment;
import app.deviceinfo.DeviceInfoFragment;
import app.deviceinfo.DisplayInfoFragment;
import app.deviceinfo.DeviceSpecFragment;
import app.deviceinfo.FeatureListFragment;
import app.deviceinfo.SensorListFragment;
import app.deviceinfo.SimContactsFragment;
import app.deviceinfo.SimInfoFragment;
import app.deviceinfo.AndroidInfoFragment;

/**
 * The main screen's nine pages, in the order of the tab titles that MainActivity adds.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions must follow the order of the tab titles; moving a case without moving its
        // title puts the wrong page under a tab.
        switch (position) {
            case 0:
                return new DeviceSpecFragment();
            case 1:
                return new SimInfoFragment();
            case 2:
                return new SensorListFragment();
            case 3:
                return new DeviceInfoFragment();
            case 4:
                return new SimContactsFragment();
            case 5:
                return new FeatureListFragment();
            case 6:
                return new AndroidInfoFragment();
            case 7:
                return new DisplayInfoFragment();
            // Position 8, and any position past it, gives the battery page.
            default:
                return new BatteryFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must equal the number of pages above (positions 0 to 8) and the number of tabs.
        return 9;
    }
}
