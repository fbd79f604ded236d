package binder;

import shared.TaskHandle;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a service client); nothing in the app creates that role. */
public interface BinderHolder extends TaskHandle {
}
