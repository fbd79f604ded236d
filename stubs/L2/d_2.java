package L2;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import N1.c_2;

/**
 * Stand-in for the User Messaging Platform's consent information request, the runnable that
 * MainActivity queues on the requester's executor (the main thread). There is nothing to ask: the
 * update succeeds at once, so run() calls the success listener.
 */
public final class d_2 implements Runnable {
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    public d_2(c_2 requester, Activity activity, F2.d_2 params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener success,
            ConsentInformation.OnConsentInfoUpdateFailureListener failure, int kind, boolean flag) {
        this.success = success;
    }

    @Override
    public void run() {
        success.onConsentInfoUpdateSuccess();
    }
}
