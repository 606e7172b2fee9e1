// Stand-in for com.xiaomi.onetrack.util.oaid.aidl.OaidServiceProxy (analytics SDK, not served): the
// client side of a device vendor's OAID service. Proxy asks the bound service for its OAID in one
// call (the interface's first transaction, DESCRIPTOR as the token) and reads the string it answers.
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class OaidServiceProxy {
    public static final String DESCRIPTOR = "com.xiaomi.onetrack.util.oaid.aidl.OaidServiceProxy";

    public static class Proxy {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        public String getOaid() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
