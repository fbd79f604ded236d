package Y0;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdView, MainActivity's banner: an empty FrameLayout (see h).
 */
public final class f_2 extends h {
    public f_2(Context context) {
        super(context);
    }
}
