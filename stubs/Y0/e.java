package Y0;

/**
 * Stand-in for Google Mobile Ads' AdSize, as MainActivity's inlined anchored adaptive banner size
 * uses it: a width and height in dp, and {@link #d}, the anchored-adaptive mark.
 */
public final class e {
    /** The size before one is chosen. */
    public static final e i = new e(0, 0);
    /** The invalid size, used when the screen height is unknown. */
    public static final e k = new e(0, 0);

    private final int width;
    private final int height;
    /** Set for an anchored adaptive banner. */
    public boolean d;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
