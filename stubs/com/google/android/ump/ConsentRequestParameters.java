package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's ConsentRequestParameters, built from its Builder as
 * MainActivity inlines it.
 */
public final class ConsentRequestParameters {
    public final ConsentDebugSettings consentDebugSettings;

    public ConsentRequestParameters(Builder builder) {
        this.consentDebugSettings = builder.consentDebugSettings;
    }

    /** Stand-in for ConsentRequestParameters.Builder. */
    public static final class Builder {
        /**
         * This is a bare field here. The UMP builder sets it through setConsentDebugSettings and
         * makes the parameters with build().
         */
        public ConsentDebugSettings consentDebugSettings;
    }
}
