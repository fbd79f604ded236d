package com.google.android.ump.internal;

import com.google.android.ump.ConsentForm;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the User Messaging Platform's consent form loader, as MainActivity's inlined
 * showPrivacyOptionsForm reads it: its executor; {@link #availableForm}, set when a form is
 * available; {@link #loadedForm}, the form ready to show. A consent form is never needed, so
 * neither is set.
 */
public final class ConsentFormLoader {
    public final Executor executor;
    public final AtomicReference<Object> availableForm = new AtomicReference<>();
    public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();

    ConsentFormLoader(Executor executor) {
        this.executor = executor;
    }
}
