package media;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' NativeAd.Image, a native ad's icon.
 */
public abstract class NativeAdImage {
    public Drawable drawable;

    /** Declaration only: named by AppPrefs' app set id continuation, a library copy that nothing creates. */
    public Object requestFallback() {
        return null;
    }
}
