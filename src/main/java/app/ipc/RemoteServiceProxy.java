/*
 * Base for Binder client proxies that holds the remote IBinder and interface descriptor, builds
 * request parcels that begin with that descriptor's interface token, and sends them with one of
 * four transact helpers. Every helper recycles the data parcel it is given, so a parcel from
 * obtainInterfaceParcel must not be reused after a send. The two helpers that return a reply leave
 * recycling it to the caller. An exception that the remote side wrote into the reply is rethrown
 * locally by readException.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {
    public final int mode;
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder binder, String descriptor, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (mode) {
            case 0:
                return binder;
            case 1:
                return binder;
            default:
                return binder;
        }
    }

    public Parcel obtainInterfaceParcel() {
        switch (mode) {
            case 1: {
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(descriptor);
                return parcel;
            }
            default: {
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(descriptor);
                return parcel;
            }
        }
    }

    /**
     * Any RemoteException escapes unchecked through rethrowUnchecked, so callers need no throws
     * clause even though the remote call can fail.
     */
    public void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * On success the reply is returned still open and the caller must recycle it; on failure it is
     * recycled here before the exception propagates unchecked.
     */
    public Parcel transactAndReply(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException | RemoteException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * No reply parcel is passed with FLAG_ONEWAY, so the call returns without waiting and
     * exceptions raised by the remote side are not reported back.
     */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    // Rethrows any throwable, including checked ones such as RemoteException, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
