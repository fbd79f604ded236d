package L1;

/**
 * Stand-in for Google Mobile Ads' ads utility client, which MainActivity's inlined banner size
 * reads from j1.d_2.b and does not use further.
 */
public final class e {
}
