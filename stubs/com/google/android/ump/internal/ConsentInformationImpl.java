package com.google.android.ump.internal;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/**
 * Stand-in for the User Messaging Platform's consent information, with the fields MainActivity's
 * inlined requestConsentInfoUpdate and privacy-options code use. Ads may be requested and privacy
 * options are not required, whatever the update.
 */
public final class ConsentInformationImpl implements ConsentInformation {
    /** The privacy options requirement status "not required". */
    private static final int PRIVACY_OPTIONS_NOT_REQUIRED = 2;

    /** The component that runs consent requests. */
    public final ConsentComponent component;
    public final ConsentFormLoader formLoader;
    /** Guards {@link #updateRequested}. */
    public final Object updateLock = new Object();
    /** Guards {@link #retryInProgress}. */
    public final Object retryLock = new Object();
    /** Set once a consent information update has been requested. */
    public boolean updateRequested;
    /** Set while a retried request runs. */
    public boolean retryInProgress;
    /** The parameters of the last update. */
    public ConsentRequestParameters requestParameters;

    ConsentInformationImpl(ConsentComponent component, ConsentFormLoader formLoader) {
        this.component = component;
        this.formLoader = formLoader;
    }

    /** Consent is not required, so ads may be requested. */
    @Override
    public boolean canRequestAds() {
        // This stub always answers true. UMP answers true only once consent is obtained or not
        // required.
        return true;
    }

    /** Never required. */
    public int getPrivacyOptionsRequirementStatus() {
        return PRIVACY_OPTIONS_NOT_REQUIRED;
    }

    public void setRetryRequestIsInProgress(boolean inProgress) {
        synchronized (retryLock) {
            retryInProgress = inProgress;
        }
    }

    public boolean consentInfoUpdateHasBeenCalled() {
        synchronized (updateLock) {
            return updateRequested;
        }
    }

    public boolean retryRequestIsInProgress() {
        synchronized (retryLock) {
            return retryInProgress;
        }
    }
}
