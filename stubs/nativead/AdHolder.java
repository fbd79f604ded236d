package nativead;

/**
 * Stand-in for Google Mobile Ads' NativeAd as SettingsActivity names it (see ads.AdHolder).
 */
public interface AdHolder extends ads.AdHolder {
}
