package o1;

import nativead.AdHolder;

/**
 * Stand-in for Google Mobile Ads' NativeAd: {@code a} = destroy. The stand-in loaders never fill,
 * so no native ad exists.
 */
public abstract class c_2 implements AdHolder {
    public abstract void a();

    @Override
    public void destroy() {
        a();
    }
}
