package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError. Every ad load of the stand-ins ends with
 * {@link #noFill()}: no ad is available.
 */
public class LoadAdError extends AdError {
    /** The error code of an ad request that returned no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The failure each stand-in load reports: no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
