package f1;

import com.google.android.gms.internal.ads.R7;

/**
 * Stand-in for Google Mobile Ads' flag reader, as the inlined loadAd reads it:
 * {@code r_2.d.c.a(flag)} gives a flag's value.
 */
public final class r_2 {
    public static final r_2 d = new r_2();

    public final Reader c = new Reader();

    private r_2() {
    }

    /** Reads flags. */
    public static final class Reader {
        public Object a(R7 flag) {
            return flag.b;
        }
    }
}
