package paging;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privevel.SIMdeviceinfo.MainActivity;

/**
 * Selects the main screen's tab for the page the pager moved to. MainActivity creates it with
 * mode 2, the only one it has.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int mode;

    public PageCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabs = activity.tabLayout;
        tabs.selectTab(tabs.getTabAt(position));
    }
}
