package com.google.android.gms.internal.ads;

import adrequest.AdMediaContent;
import media.NativeAdImage;
import o1.c_2;

/**
 * Stand-in for Google Mobile Ads' native ad as AppPrefs' onAdLoaded receives it. The stand-in
 * loaders never fill, so nothing creates one; these are the assets the app reads from it.
 */
public abstract class Xb extends c_2 {
    /** The icon, or null. */
    public NativeAdImage c;

    /** The body text, or null. */
    public abstract String b();

    /** The headline. */
    public abstract String c();

    /** The advertiser, or null. */
    public abstract String d();

    /** The call to action, or null. */
    public abstract String e();

    /** The media content. */
    public abstract AdMediaContent f();

    /** The price, or null. */
    public abstract String g();

    /** The star rating, or null. */
    public abstract Double h();

    /** The store, or null. */
    public abstract String i();
}
