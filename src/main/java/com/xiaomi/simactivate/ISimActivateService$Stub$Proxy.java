/*
 * Client-side binder proxy that sends calls to a remote SIM activation service. Each public call
 * writes the interface token, a string and a typed bundle into a pooled parcel, transacts with the
 * held binder, rethrows any remote exception, then reads the reply. Both parcels are recycled in a
 * finally block, so they go back to the pool even when the transaction throws.
 */
package com.xiaomi.simactivate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

class ISimActivateService$Stub$Proxy implements IInterface {
    private IBinder mRemote;

    ISimActivateService$Stub$Proxy(IBinder mRemote) {
        this.mRemote = mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.xiaomi.simactivate.ISimActivateService";
    }

    public Bundle invoke(String s, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        Bundle result;
        try {
            data.writeInterfaceToken("com.xiaomi.simactivate.ISimActivateService");
            data.writeString(s);
            ParcelHelper.writeTypedObject(data, bundle, 0);
            // Flag 0 makes this a blocking two-way call, so the reply is filled before
            // readException reads it; code 2 must match the service's dispatch for invoke.
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
            result = ParcelHelper.readTypedObject(reply, Bundle.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    public int isSupported(String s, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            data.writeInterfaceToken("com.xiaomi.simactivate.ISimActivateService");
            data.writeString(s);
            ParcelHelper.writeTypedObject(data, bundle, 0);
            // Code 1 selects the support check, and the reply body after the exception header is a
            // single int.
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }
}
