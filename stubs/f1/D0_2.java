package f1;

/**
 * Stand-in for Google Mobile Ads' SDK core, as MainActivity's inlined MobileAds.getVersion reaches
 * it ({@code D0_2.f()}, the instance).
 */
public final class D0_2 {
    private static final D0_2 INSTANCE = new D0_2();

    private D0_2() {
    }

    public static D0_2 f() {
        return INSTANCE;
    }
}
