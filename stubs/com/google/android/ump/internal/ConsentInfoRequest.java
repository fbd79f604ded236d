package com.google.android.ump.internal;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/**
 * Stand-in for the User Messaging Platform's consent information request, the runnable that
 * MainActivity queues on the component's executor (the main thread). There is nothing to ask: the
 * update succeeds at once, so run() calls the success listener.
 */
public final class ConsentInfoRequest implements Runnable {
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    public ConsentInfoRequest(ConsentComponent component, Activity activity, ConsentRequestParameters params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener success,
            ConsentInformation.OnConsentInfoUpdateFailureListener failure, int kind, boolean flag) {
        this.success = success;
    }

    @Override
    public void run() {
        success.onConsentInfoUpdateSuccess();
    }
}
