package ads;

/**
 * Stand-in for Google Mobile Ads' NativeAd as AppPrefs names it: the screens' native ad, which is
 * destroyed when replaced. o1.c_2 and nativead.AdHolder are the same type under other names.
 */
public interface AdHolder {
    void destroy();
}
