package adloader;

import Y0.d_2;

/**
 * Stand-in for Google Mobile Ads' AdRequest as SettingsActivity names it (Y0.d_2 under another
 * name), built from the request builder (AppPrefs type 28).
 */
public final class LoadRequest extends d_2 {
    public LoadRequest(Object builder) {
        super(builder);
    }
}
