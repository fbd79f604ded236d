package n;

import android.widget.ListView;
import android.widget.PopupWindow;

/** Declaration only: named by a library copy merged into app.deviceinfo.ItemClickHandler (a list popup); nothing in the app creates that role. */
public class F0_2 {
    public PopupWindow E;
    public ListView h_2;

    public void dismiss() {
    }
}
