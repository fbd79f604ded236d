package app.deviceinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privevel.SIMdeviceinfo.circleViews.RoundLetterView;

import java.util.List;

import sim.contacts.ui.ContactEntry;

/**
 * Backs the contact list. The item id is the position, so ids are not stable when the list
 * changes.
 */
public final class ContactAdapter extends BaseAdapter {
    public final List items;
    public final SimContactsFragment fragment;
    public final LayoutInflater inflater;
    public final int layoutResId;
    
    public ContactAdapter(SimContactsFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
        // The fragment creates its inflater once and caches it, so later adapters share it.
        this.inflater = fragment.getLayoutInflater();
        this.layoutResId = 2131492899;
    }
    
    public final View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(layoutResId, parent, false);
        convertView.setClickable(false);
        ContactEntry entry = (ContactEntry) items.get(position);
        ((TextView) convertView.findViewById(2131296882)).setText(entry.tag);
        ((TextView) convertView.findViewById(2131296883)).setText(entry.number);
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
        return (long) i;
    }
    
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View bindView = bindView(i, view, parent);
        ContactEntry contact = (ContactEntry) items.get(i);
        final ImageView callImageView = (ImageView) bindView.findViewById(2131296417);
        final ImageView smsImageView = (ImageView) bindView.findViewById(2131296888);
        RelativeLayout callLayout = (RelativeLayout) bindView.findViewById(2131296826);
        // Listeners and tags are set again on every bind. Recycled rows would otherwise act on the
        // contact they showed before.
        callLayout.setOnClickListener(new ContactActionListener(this, callImageView, 0));
        callLayout.setTag(contact);
        RelativeLayout smsLayout = (RelativeLayout) bindView.findViewById(2131296827);
        smsLayout.setOnClickListener(new ContactActionListener(this, smsImageView, 1));
        smsLayout.setTag(contact);
        RoundLetterView letterView = (RoundLetterView) bindView.findViewById(2131296653);
        // letterAvatar always ends up holding the most recently bound row's view.
        fragment.letterAvatar = letterView;
        // The avatar letter is the first character of the name.
        letterView.setTitleText(contact.tag.isEmpty() ? "" : String.valueOf(contact.tag.charAt(0)));
        fragment.letterAvatar.setBackgroundColor(contact.color);
        TextView sim = (TextView) bindView.findViewById(2131296917);
        TextView device = (TextView) bindView.findViewById(2131296916);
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
