package request;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' ad request builder internals as SettingsActivity names them:
 * the test device ids.
 */
public final class AdExtras {
    public final Set<String> testDeviceIds = new HashSet<>();
}
