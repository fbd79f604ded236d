/*
 * Carries one activity lifecycle event to a remote service as a binder transaction.
 * ActivityLifecycleForwarder creates one task per callback with a kind number and submits it to
 * its CallbackDispatcher. When dispatch runs, it writes a wrapper for the activity and a long
 * value into a parcel and sends it. The kind picks the transaction code: 0 sends 25, 1 sends 30, 2
 * sends 29, 3 sends 26, and any other kind, 4 included, sends 28.
 */
package app.lifecycle;

import common.Checks;
import wrapper.ActivityWrapper;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

public final class ActivityEventTask extends CallbackTask {
    public final int kind;
    public final ActivityLifecycleForwarder owner;
    public final Activity activity;

    public ActivityEventTask(ActivityLifecycleForwarder forwarder, Activity activity, int kind) {
        // The dispatcher and flag go to CallbackTask, which supplies the value field that dispatch
        // writes.
        super(forwarder.dispatcher, true);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.owner = forwarder;
                this.activity = activity;
                break;
            case 2:
                this.owner = forwarder;
                this.activity = activity;
                break;
            case 3:
                this.owner = forwarder;
                this.activity = activity;
                break;
            case 4:
                this.owner = forwarder;
                this.activity = activity;
                break;
            default:
                this.owner = forwarder;
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void dispatch() throws RemoteException {
        // Every branch runs the same steps with its own code: fetch the service, check it, wrap
        // the activity, then write the interface followed by the long. Parcels are read
        // sequentially, so the receiving side depends on the interface coming before the long.
        switch (kind) {
            case 0:
                ServiceHandle mainHandler = this.owner.dispatcher.service;
                // The service is checked before the cast and before any parcel is obtained.
                Checks.checkNotNull(mainHandler);
                Activity activity1 = this.activity;
                ActivityWrapper wrapper1 = new ActivityWrapper(activity1);
                long value1 = this.value;
                // Casting to BinderProxy means dispatch requires the dispatcher's service to be
                // that concrete type; any other ServiceHandle raises ClassCastException.
                BinderProxy binderProxy1 = (BinderProxy) mainHandler;
                Parcel parcel1 = binderProxy1.obtainParcel();
                ParcelWriter.writeInterface(parcel1, wrapper1);
                parcel1.writeLong(value1);
                // Code 25 goes with kind 0, which the forwarder creates from onActivityStarted.
                binderProxy1.transact(parcel1, 25);
                break;
            case 1:
                ServiceHandle mainHandler1 = this.owner.dispatcher.service;
                Checks.checkNotNull(mainHandler1);
                Activity activity2 = this.activity;
                ActivityWrapper wrapper2 = new ActivityWrapper(activity2);
                long value2 = this.value;
                BinderProxy binderProxy2 = (BinderProxy) mainHandler1;
                Parcel parcel2 = binderProxy2.obtainParcel();
                ParcelWriter.writeInterface(parcel2, wrapper2);
                parcel2.writeLong(value2);
                binderProxy2.transact(parcel2, 30);
                break;
            case 2:
                ServiceHandle mainHandler2 = this.owner.dispatcher.service;
                Checks.checkNotNull(mainHandler2);
                Activity activity3 = this.activity;
                ActivityWrapper wrapper3 = new ActivityWrapper(activity3);
                long value3 = this.value;
                BinderProxy binderProxy3 = (BinderProxy) mainHandler2;
                Parcel parcel3 = binderProxy3.obtainParcel();
                ParcelWriter.writeInterface(parcel3, wrapper3);
                parcel3.writeLong(value3);
                binderProxy3.transact(parcel3, 29);
                break;
            case 3:
                ServiceHandle mainHandler3 = this.owner.dispatcher.service;
                Checks.checkNotNull(mainHandler3);
                Activity activity4 = this.activity;
                ActivityWrapper wrapper4 = new ActivityWrapper(activity4);
                long value4 = this.value;
                BinderProxy binderProxy4 = (BinderProxy) mainHandler3;
                Parcel parcel4 = binderProxy4.obtainParcel();
                ParcelWriter.writeInterface(parcel4, wrapper4);
                parcel4.writeLong(value4);
                binderProxy4.transact(parcel4, 26);
                break;
            // Covers kind 4 from onActivityDestroyed, and any other number, with code 28.
            default:
                ServiceHandle mainHandler4 = this.owner.dispatcher.service;
                Checks.checkNotNull(mainHandler4);
                Activity activity5 = this.activity;
                ActivityWrapper wrapper5 = new ActivityWrapper(activity5);
                long value5 = this.value;
                BinderProxy binderProxy5 = (BinderProxy) mainHandler4;
                Parcel parcel5 = binderProxy5.obtainParcel();
                ParcelWriter.writeInterface(parcel5, wrapper5);
                parcel5.writeLong(value5);
                binderProxy5.transact(parcel5, 28);
                break;
        }
    }
}
