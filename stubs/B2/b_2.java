package B2;

/**
 * Stand-in for Play Core's AppUpdateManagerFactory, as MainActivity inlines it: {@code a}, the
 * component, which MainActivity builds once.
 */
public final class b_2 {
    public static d_2 a;

    private b_2() {
    }
}
