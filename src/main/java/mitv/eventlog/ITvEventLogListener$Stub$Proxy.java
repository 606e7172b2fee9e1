/*
 * Client-side Binder proxy that forwards listener callbacks to a remote object. Each call writes
 * the interface descriptor, sends transaction code 1 and rethrows any exception the remote side
 * recorded in the reply. Both parcels are recycled in the finally block, even when transact
 * throws.
 */
package mitv.eventlog;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ITvEventLogListener$Stub$Proxy implements ITvEventLogListener
{
    private IBinder mRemote;
    
    ITvEventLogListener$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }
    
    @Override
    public IBinder asBinder() {
        return mRemote;
    }
    
    public String getInterfaceDescriptor() {
        return "mitv.eventlog.ITvEventLogListener";
    }
    
    public void onEventLogReceived(EventLog event) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("mitv.eventlog.ITvEventLogListener");
            // the event itself is not sent; only a null marker is written
            data.writeInt(0);
            mRemote.transact(1, data, reply, 0);
            // Turns an exception written by the remote side into one thrown here, so a failed
            // delivery reaches the caller.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
