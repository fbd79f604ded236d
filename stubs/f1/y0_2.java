package f1;

/**
 * Stand-in for Google Mobile Ads' ad request internals, built from x0_2. The stand-in loads never
 * fill, so the request carries nothing they read.
 */
public final class y0_2 {
    public y0_2(x0_2 builder) {
    }
}
