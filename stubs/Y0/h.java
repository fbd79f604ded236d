package Y0;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' BaseAdView, the base of the banner view (f_2). It is a real
 * FrameLayout that can be added to a layout. A banner load never fills and the banner has no
 * listener, so the view stays empty; pause, resume and destroy have no ad to act on.
 */
public abstract class h extends FrameLayout {
    private String adUnitId;
    private e adSize;

    protected h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    /** loadAd: no ad fills, so nothing is shown. */
    public void b(d_2 request) {
        removeAllViews();
    }

    /** destroy. */
    public void a() {
        removeAllViews();
    }

    /** pause: no ad is playing. */
    public void c() {
    }

    /** resume: no ad is playing. */
    public void d() {
    }
}
