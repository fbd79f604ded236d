/*
 * Feeds the SIM contact list to a list view. Each row shows a contact's name, number and
 * first-letter avatar, call and SMS areas wired to ContactActionListener, and a badge telling
 * whether the contact is also on the phone. bindView reuses or inflates the row and fills the
 * text, and getView adds everything else on each call. The fragment supplies the inflater, the
 * animation settings and the phoneContacts list, and every element of items must be a
 * ContactEntry.
 */
package app.deviceinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.circleViews.RoundLetterView;
import com.privevel.SIMdeviceinfo.R;

import java.util.List;

import sim.contacts.ui.ContactEntry;

public final class ContactAdapter extends BaseAdapter {
    /**
     * The list is held by reference as passed in, so later changes to it appear once the list view
     * is told to refresh.
     */
    public final List items;
    public final SimContactsFragment fragment;
    public final LayoutInflater inflater;
    public final int layoutResId;
    
    public ContactAdapter(SimContactsFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
        // The fragment creates its inflater once and caches it, so later adapters share it.
        this.inflater = fragment.getLayoutInflater();
        this.layoutResId = R.layout.item_sim_contact;
    }
    
    public final View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(layoutResId, parent, false);
        // Keeps the row itself from taking clicks, so taps on it reach the list's item click
        // listener.
        convertView.setClickable(false);
        ContactEntry entry = (ContactEntry) items.get(position);
        ((TextView) convertView.findViewById(R.id.contact_row_name)).setText(entry.tag);
        ((TextView) convertView.findViewById(R.id.contact_row_number)).setText(entry.number);
        return convertView;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }
    
    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return (long) i;
    }
    
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View bindView = bindView(i, view, parent);
        ContactEntry contact = (ContactEntry) items.get(i);
        final ImageView callImageView = bindView.findViewById(R.id.contact_row_call_icon);
        final ImageView smsImageView = bindView.findViewById(R.id.contact_row_sms_icon);
        RelativeLayout callLayout = bindView.findViewById(R.id.contact_row_call);
        // New listeners are made on every bind. The tags set next give them the contact for this
        // position, replacing whatever a recycled row held.
        callLayout.setOnClickListener(new ContactActionListener(this, callImageView, 0));
        callLayout.setTag(contact);
        RelativeLayout smsLayout = bindView.findViewById(R.id.contact_row_sms);
        smsLayout.setOnClickListener(new ContactActionListener(this, smsImageView, 1));
        smsLayout.setTag(contact);
        RoundLetterView letterView = bindView.findViewById(R.id.contact_row_avatar);
        // fragment.letterAvatar is overwritten on every bind, so it ends up pointing at the avatar
        // of the most recently bound row.
        fragment.letterAvatar = letterView;
        // An empty tag gives a blank avatar; for example, a tag of Anna shows A.
        letterView.setTitleText(contact.tag.isEmpty() ? "" : String.valueOf(contact.tag.charAt(0)));
        fragment.letterAvatar.setBackgroundColor(contact.color);
        TextView sim = bindView.findViewById(R.id.contact_row_badge_sim_only);
        TextView device = bindView.findViewById(R.id.contact_row_badge_in_phone);
        // Both labels are set on every bind so a recycled row never keeps the previous contact's
        // state. Membership is decided by phoneContacts.contains.
        if (fragment.phoneContacts.contains(contact)) {
            sim.setVisibility(View.GONE);
            device.setVisibility(View.VISIBLE);
        } else {
            sim.setVisibility(View.VISIBLE);
            device.setVisibility(View.GONE);
        }
        return bindView;
    }
}
