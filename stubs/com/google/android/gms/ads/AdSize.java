package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize, as MainActivity's inlined anchored adaptive banner size
 * uses it: a width and height in dp, and {@link #anchored}, the anchored-adaptive mark.
 */
public final class AdSize {
    /** The size before one is chosen. */
    public static final AdSize UNSET = new AdSize(0, 0);
    /** The invalid size, used when the screen height is unknown. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Set for an anchored adaptive banner. */
    public boolean anchored;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
