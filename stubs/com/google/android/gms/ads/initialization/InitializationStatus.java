package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus, handed to an
 * OnInitializationCompleteListener. The stand-in has no mediation adapters to report on.
 */
public final class InitializationStatus {
}
