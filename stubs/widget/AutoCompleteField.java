package widget;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import widget.ListPopup;

/** Declaration only: named by a library copy merged into app.deviceinfo.ItemClickHandler (an auto-complete field's popup); nothing in the app creates that role. */
public class AutoCompleteField {
    public ListPopup listPopup;

    public ListAdapter getAdapter() {
        return null;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    public static void setSelectedItem(AutoCompleteField field, Object item) {
    }
}
