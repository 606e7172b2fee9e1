/*
 * Client-side Binder proxy for the event log service. addEventLogListener and
 * removeEventLogListener each write the interface token, pack their arguments and send them under
 * codes 1 and 2. Both then rethrow any remote exception read from the reply. Listeners travel as
 * their Binder object, not as data.
 */
package mitv.eventlog;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

class ITvEventLogService$Stub$Proxy implements IInterface
{
    private IBinder mRemote;
    
    ITvEventLogService$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }
    
    @Override
    public IBinder asBinder() {
        return mRemote;
    }
    
    public String getInterfaceDescriptor() {
        return "mitv.eventlog.ITvEventLogService";
    }
    
    public void addEventLogListener(int[] ids, ITvEventLogListener listener, boolean isCache) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("mitv.eventlog.ITvEventLogService");
            data.writeIntArray(ids);
            // A null listener is written as a null binder rather than failing on the caller's
            // side.
            IBinder binder = null;
            if (listener != null) {
                binder = listener.asBinder();
            }
            data.writeStrongBinder(binder);
            // The boolean goes out as an int, 1 for true and 0 for false, after the ids and the
            // binder; the receiver reads fields in this same order.
            data.writeInt(isCache ? 1 : 0);
            mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
    
    public void removeEventLogListener(ITvEventLogListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("mitv.eventlog.ITvEventLogService");
            IBinder binder = null;
            if (listener != null) {
                binder = listener.asBinder();
            }
            data.writeStrongBinder(binder);
            mRemote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
