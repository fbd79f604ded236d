package widget;

import android.widget.ListView;
import android.widget.PopupWindow;

/** Declaration only: named by a library copy merged into app.deviceinfo.ItemClickHandler (a list popup); nothing in the app creates that role. */
public class ListPopup {
    public PopupWindow popup;
    public ListView dropDownList;

    public void dismiss() {
    }
}
