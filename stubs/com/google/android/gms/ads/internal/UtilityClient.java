package com.google.android.gms.ads.internal;

/**
 * Stand-in for Google Mobile Ads' ads utility client, which MainActivity's inlined banner size
 * reads from ClientHolder and does not use further.
 */
public final class UtilityClient {
}
