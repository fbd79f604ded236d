package widget;

import android.widget.Adapter;
import android.widget.AdapterView;

/** Declaration only: named by a library copy merged into app.deviceinfo.ItemClickHandler (a spinner's drop-down); nothing in the app creates that role. */
public class SpinnerDropDownPopup {
    public AdapterView spinner;
    public Adapter adapter;

    public void dismiss() {
    }
}
