package com.google.android.ump.internal;

/**
 * Stand-in for the User Messaging Platform's runnable that MainActivity queues on the consent
 * form loader after showing the held form: that form is used up, so it is dropped. No other form
 * is loaded, as a consent form is never needed.
 */
public final class FormLoaderResetTask implements Runnable {
    private final ConsentFormLoader formLoader;

    public FormLoaderResetTask(ConsentFormLoader formLoader, int kind) {
        this.formLoader = formLoader;
    }

    @Override
    public void run() {
        formLoader.loadedForm.set(null);
    }
}
