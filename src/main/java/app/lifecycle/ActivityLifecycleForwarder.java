/*
 * Turns each activity lifecycle callback into a task object and submits it to the shared
 * CallbackDispatcher. Start, resume, pause, stop and destroy use ActivityEventTask with kinds 0,
 * 1, 2, 3 and 4. Create and save-state use SaveStateEvent, and only save-state waits for a result
 * before returning.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final CallbackDispatcher dispatcher;

    public ActivityLifecycleForwarder(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The created callback's bundle goes into the event and is null when the activity starts
        // without saved state.
        SaveStateEvent event = new SaveStateEvent(this, bundle, activity);
        this.dispatcher.submit(event);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityEventTask task = new ActivityEventTask(this, activity, 4);
        this.dispatcher.submit(task);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityEventTask task = new ActivityEventTask(this, activity, 2);
        this.dispatcher.submit(task);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityEventTask task = new ActivityEventTask(this, activity, 1);
        this.dispatcher.submit(task);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The submitted event fills this holder. awaitBundle is then given 50L as its limit: a
        // null result leaves the outgoing bundle untouched, and otherwise its entries are merged
        // in with putAll.
        BundleHolder bundleHolder = new BundleHolder();
        SaveStateEvent event = new SaveStateEvent(this, activity, bundleHolder);
        this.dispatcher.submit(event);
        Bundle bundle2 = bundleHolder.awaitBundle(50L);
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityEventTask task = new ActivityEventTask(this, activity, 0);
        this.dispatcher.submit(task);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityEventTask task = new ActivityEventTask(this, activity, 3);
        this.dispatcher.submit(task);
    }
}
