/*
 * Turns item taps into actions for three owners chosen by type. On the contact list it opens the
 * tapped row's context menu, and in SpinnerDropDownPopup it selects the item and forwards the
 * click to the spinner. In AutoCompleteField it records the chosen item and forwards the click to
 * that field's listener. Both popup branches dismiss their popup afterwards.
 */
package app.deviceinfo;

import android.view.View;
import android.widget.AdapterView;

import widget.ListPopup;
import widget.SpinnerDropDownPopup;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's class must match the type: SimContactsFragment for 0, SpinnerDropDownPopup for 1, AutoCompleteField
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
                SpinnerDropDownPopup dropDownPopup = (SpinnerDropDownPopup) this.target;
                dropDownPopup.spinner.setSelection(i);
                // performItemClick is called only when a listener is set; the selection above is
                // made either way.
                if (dropDownPopup.spinner.getOnItemClickListener() != null) {
                    dropDownPopup.spinner.performItemClick(view, i, dropDownPopup.adapter.getItemId(i));
                }
                dropDownPopup.dismiss();
                return;
            default:
                widget.AutoCompleteField spinner = (widget.AutoCompleteField) this.target;
                Object selectedItem = null;
                // A negative position takes the item from popup.dropDownList's selection, but only while
                // popup.popup is showing; otherwise the item is null.
                if (i >= 0) {
                    selectedItem = spinner.getAdapter().getItem(i);
                } else {
                    ListPopup popup = spinner.listPopup;
                    if (popup.popup.isShowing()) {
                        selectedItem = popup.dropDownList.getSelectedItem();
                    }
                }
                // This runs even when the item is null, so a tap with nothing selected records
                // null.
                widget.AutoCompleteField.setSelectedItem(spinner, selectedItem);
                AdapterView.OnItemClickListener onItemClickListener = spinner.getOnItemClickListener();
                ListPopup popup = spinner.listPopup;
                if (onItemClickListener != null) {
                    // When the tap gave no usable view or position, the values come from the
                    // list's current selection. With the popup closed they fall back to null, -1
                    // and Long.MIN_VALUE, which is the value of AdapterView.INVALID_ROW_ID.
                    if (view == null || i < 0) {
                        if (popup.popup.isShowing()) {
                            view = popup.dropDownList.getSelectedView();
                        } else {
                            view = null;
                        }
                        if (popup.popup.isShowing()) {
                            i = popup.dropDownList.getSelectedItemPosition();
                        } else {
                            i = -1;
                        }
                        if (popup.popup.isShowing()) {
                            j = popup.dropDownList.getSelectedItemId();
                        } else {
                            j = Long.MIN_VALUE;
                        }
                    }
                    // The listener sees dropDownList as the parent, not the AdapterView that
                    // received the tap.
                    onItemClickListener.onItemClick(popup.dropDownList, view, i, j);
                }
                popup.dismiss();
                return;
        }
    }
}
