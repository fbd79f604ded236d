package com.google.android.gms.ads.internal;

/**
 * Stand-in for Google Mobile Ads' flag reader, as the inlined loadAd reads it:
 * {@code FlagReader.INSTANCE.reader.get(flag)} gives a flag's value.
 */
public final class FlagReader {
    public static final FlagReader INSTANCE = new FlagReader();

    public final Reader reader = new Reader();

    private FlagReader() {
    }

    /** Reads flags. */
    public static final class Reader {
        public Object get(AdsFlag flag) {
            return flag.value;
        }
    }
}
