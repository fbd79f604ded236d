package x2;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import n.F0_2;

/** Declaration only: named by a library copy merged into app.deviceinfo.ItemClickHandler (an auto-complete field's popup); nothing in the app creates that role. */
public class s_2 {
    public F0_2 j;

    public ListAdapter getAdapter() {
        return null;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    public static void a(s_2 field, Object item) {
    }
}
