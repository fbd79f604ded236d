package com.google.android.ump.internal;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the User Messaging Platform's component, one per application, as MainActivity
 * reaches it with {@code ConsentComponent.get(context)}: the executor that runs consent requests
 * (the stand-in needs no network, so it runs them on the main thread), and the providers of the
 * consent form loader and of the consent information.
 */
public final class ConsentComponent {
    private static ConsentComponent instance;

    public final Executor executor;
    public final Provider<ConsentFormLoader> formLoaderProvider;
    public final Provider<ConsentInformationImpl> consentInformationProvider;
    private final Context context;

    private ConsentComponent(Context context) {
        this.context = context;
        this.executor = MainThread.handler::post;
        ConsentFormLoader formLoader = new ConsentFormLoader(this.executor);
        this.formLoaderProvider = new Provider<>(formLoader);
        this.consentInformationProvider = new Provider<>(new ConsentInformationImpl(this, formLoader));
    }

    public static synchronized ConsentComponent get(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.context != appContext) {
            instance = new ConsentComponent(appContext);
        }
        return instance;
    }
}
