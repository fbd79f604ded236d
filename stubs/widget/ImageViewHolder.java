package widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Declaration only: named by a library copy merged into app.deviceinfo.ValueUpdateListener (a fast scroller's fade); nothing in the app creates that role. */
public final class ImageViewHolder {
    public Drawable first;
    public Drawable second;
    public View view;
}
