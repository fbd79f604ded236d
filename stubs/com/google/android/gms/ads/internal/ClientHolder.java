package com.google.android.gms.ads.internal;

/**
 * Stand-in for Google Mobile Ads' client holder, as MainActivity's inlined banner size reads it
 * ({@link #utilityClient}, which it does not use further).
 */
public final class ClientHolder {
    public static final UtilityClient utilityClient = new UtilityClient();

    private ClientHolder() {
    }
}
