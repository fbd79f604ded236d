package com.google.android.gms.ads.internal;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' ad request builder internals, as AppPrefs type 28 and the
 * screens' native ad requests fill them: the test device ids and the network extras.
 */
public final class AdExtras {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
