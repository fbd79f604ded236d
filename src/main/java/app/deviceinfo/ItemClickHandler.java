package app.deviceinfo;

import android.view.View;
import android.widget.AdapterView;

import n.F0_2;
import n.M_2;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's class must match the type: SimContactsFragment for 0, M_2 for 1, x2.s_2
     * otherwise.
     */
    public ItemClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long j) {
        switch (this.type) {
            case 0:
                ((SimContactsFragment) this.target).contactList.showContextMenuForChild(view);
                return;
            case 1:
                M_2 dropDownPopup = (M_2) this.target;
                // The selection is set before performItemClick so the forwarded listener sees the
                // new position.
                dropDownPopup.M.setSelection(i);
                if (dropDownPopup.M.getOnItemClickListener() != null) {
                    dropDownPopup.M.performItemClick(view, i, dropDownPopup.J.getItemId(i));
                }
                dropDownPopup.dismiss();
                return;
            default:
                x2.s_2 spinner = (x2.s_2) this.target;
                Object selectedItem = null;
                // A negative position takes the item from popup.h_2's selection, but only while
                // popup.E is showing; otherwise the item is null.
                if (i >= 0) {
                    selectedItem = spinner.getAdapter().getItem(i);
                } else {
                    F0_2 popup = spinner.j;
                    if (popup.E.isShowing()) {
                        selectedItem = popup.h_2.getSelectedItem();
                    }
                }
                x2.s_2.a(spinner, selectedItem);
                AdapterView.OnItemClickListener onItemClickListener = spinner.getOnItemClickListener();
                F0_2 popup = spinner.j;
                if (onItemClickListener != null) {
                    if (view == null || i < 0) {
                        if (popup.E.isShowing()) {
                            view = popup.h_2.getSelectedView();
                        } else {
                            view = null;
                        }
                        if (popup.E.isShowing()) {
                            i = popup.h_2.getSelectedItemPosition();
                        } else {
                            i = -1;
                        }
                        if (popup.E.isShowing()) {
                            j = popup.h_2.getSelectedItemId();
                        } else {
                            // Long.MIN_VALUE is AdapterView.INVALID_ROW_ID, matching position -1
                            // and a null view when nothing is showing.
                            j = Long.MIN_VALUE;
                        }
                    }
                    onItemClickListener.onItemClick(popup.h_2, view, i, j);
                }
                popup.dismiss();
                return;
        }
    }
}
