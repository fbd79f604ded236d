package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' BaseAdView, the base of the banner view (AdView). It is a real
 * FrameLayout that can be added to a layout. A banner load never fills and the banner has no
 * listener, so the view stays empty; pause, resume and destroy have no ad to act on.
 */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * Unlike the real view, a second call does not throw.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad fills, so nothing is shown. */
    public void loadAd(AdRequest request) {
        removeAllViews();
    }

    public void destroy() {
        removeAllViews();
    }

    /** No ad is playing. */
    public void pause() {
    }

    /** No ad is playing. */
    public void resume() {
    }
}
