package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's ConsentInformation (not served here; no consent
 * service is rebuilt). Its implementation is internal.ConsentInformationImpl: ads may be requested,
 * consent is not required.
 */
public interface ConsentInformation {
    /**
     * Only canRequestAds is declared here. The UMP interface also declares
     * requestConsentInfoUpdate, getConsentStatus, isConsentFormAvailable and reset.
     */
    boolean canRequestAds();

    /** Told when a consent information update has succeeded. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when a consent information update has failed; the stand-in's updates never fail. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
