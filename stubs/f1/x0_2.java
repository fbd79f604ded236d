package f1;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' ad request builder internals, as About and Network fill them:
 * {@link #d}, the test device ids.
 */
public final class x0_2 {
    public final Set<String> d = new HashSet<>();
}
