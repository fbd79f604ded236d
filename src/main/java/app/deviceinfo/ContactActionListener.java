/*
 * Handles taps on the call and SMS areas of a contact row: it pulses the row's icon, then opens
 * the dialer or a messaging screen for the contact stored in the tapped view's tag.
 * ContactAdapter.getView creates one listener per area and sets that tag, so the view passed to
 * onClick must carry a ContactEntry.
 */
package app.deviceinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import sim.contacts.ui.ContactEntry;
import com.privevel.SIMdeviceinfo.R;

public final class ContactActionListener implements View.OnClickListener {
    public final int type;
    public final ContactAdapter adapter;
    /**
     * This is the icon that pulses, which is separate from the tapped layout passed to onClick.
     */
    public final ImageView imageView;
    
    public ContactActionListener(ContactAdapter adapter, ImageView imageView, int i) {
        this.type = i;
        this.adapter = adapter;
        this.imageView = imageView;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContactAdapter callAdapter = this.adapter;
                Animation anim = AnimationUtils.loadAnimation(callAdapter.fragment.appContext, R.anim.button_zoom);
                anim.setInterpolator(callAdapter.fragment.interpolator);
                this.imageView.startAnimation(anim);
                SimContactsFragment callFragment = ((ContactAdapter)this.adapter).fragment;
                ContactEntry entry = (ContactEntry) view.getTag();
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed.
                Intent callIntent = new Intent("android.intent.action.DIAL");
                callIntent.setData(Uri.parse("tel:" + entry.number));
                callFragment.startActivity(callIntent);
                return;
            default:
                ContactAdapter smsAdapter = this.adapter;
                Animation smsAnim = AnimationUtils.loadAnimation(smsAdapter.fragment.appContext, R.anim.button_zoom);
                smsAnim.setInterpolator(smsAdapter.fragment.interpolator);
                this.imageView.startAnimation(smsAnim);
                SimContactsFragment smsFragment = smsAdapter.fragment;
                ContactEntry entry2 = (ContactEntry) view.getTag();

                // The number is appended to the scheme as it stands; for example, 555 gives
                // sms:555.
                Uri smsUri = Uri.parse("sms:" + entry2.number);
                Intent smsIntent = new Intent("android.intent.action.VIEW");
                smsIntent.setType("vnd.software-dir/mms-sms");
                smsIntent.setData(smsUri);
                smsFragment.startActivity(smsIntent);
                return;
        }
    }
}
