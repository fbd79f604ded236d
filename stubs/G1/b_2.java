package G1;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

/**
 * Library adapter: the minified class that holds ContextCompat's and MaterialColors' static
 * helpers, with the minified names the app calls.
 */
public class b_2 extends ContextCompat {
    /** ContextCompat.checkSelfPermission. */
    public static int l(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** MaterialColors.getColor: the colour of a theme attribute, or the default. */
    public static int w(Context context, int colorAttribute, int defaultValue) {
        return MaterialColors.getColor(context, colorAttribute, defaultValue);
    }
}
