package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevel.SIMdeviceinfo.AboutActivity;
import com.privevel.SIMdeviceinfo.AppOpenAds.MyApplication;
import com.privevel.SIMdeviceinfo.R;

/**
 * Click listener of the About screen: mode 0 is the back button (goes back as the back key
 * does), mode 1 the policy link (opens the policy page in the browser).
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final AboutActivity activity;
    public final int mode;

    public ButtonClickHandler(AboutActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.onBackPressed();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.policy_url)));
        activity.startActivity(intent);
        // As for the screen's other external pages: no app-open ad on the way back.
        ((MyApplication) activity.getApplication()).stopAd();
    }
}
