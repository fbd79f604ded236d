package com.google.android.ump.internal;

import com.google.android.ump.FormError;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a consent form's dismissal forwarder); nothing in the app creates that role. */
public interface FormErrorListener {
    void onFormError(FormError error);
}
