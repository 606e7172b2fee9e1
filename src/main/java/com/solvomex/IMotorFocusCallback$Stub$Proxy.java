/*
 * Client-side Binder proxy for a callback. notify() writes the interface descriptor, then a
 * presence flag (1 followed by the status fields, or 0 for null). It sends transaction 1 and
 * waits, rethrows any remote exception, and returns the int reply. Both parcels are recycled in
 * finally whether the call succeeds or throws.
 */
package com.solvomex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMotorFocusCallback$Stub$Proxy implements MotorFocusCallback {
    private IBinder mRemote;

    /**
     * The wrapped binder is kept as given and handed back by asBinder().
     */
    IMotorFocusCallback$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.solvomex.IMotorFocusCallback";
    }

    public int notify(MotorStatus notification) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusCallback");
            if (notification != null) {
                _data.writeInt(1);
                notification.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            this.mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
