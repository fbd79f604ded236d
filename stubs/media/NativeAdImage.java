package media;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' NativeAd.Image, a native ad's icon.
 */
public abstract class NativeAdImage {
    public Drawable drawable;
}
