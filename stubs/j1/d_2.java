package j1;

import L1.e;

/**
 * Stand-in for Google Mobile Ads' client holder, as MainActivity's inlined banner size reads it
 * ({@code b}, the ads utility client, which it does not use further).
 */
public final class d_2 {
    public static final e b = new e();

    private d_2() {
    }
}
