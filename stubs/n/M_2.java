package n;

import android.widget.Adapter;
import android.widget.AdapterView;

/** Declaration only: named by a library copy merged into app.deviceinfo.ItemClickHandler (a spinner's drop-down); nothing in the app creates that role. */
public class M_2 {
    public AdapterView M;
    public Adapter J;

    public void dismiss() {
    }
}
