/*
 * Client-side Binder proxy for a motor focus service. Each method writes the interface descriptor
 * and its arguments into a pooled Parcel, sends a numbered transaction over the wrapped IBinder,
 * and returns the int written back. Transaction codes run from 1 to 8 in method order, and the
 * receiving side must decode codes and arguments the same way. Flag 0 makes every call block until
 * the reply arrives. Both parcels go back to the pool in finally, even when transact throws.
 */
package com.solvomex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

class IMotorFocusService$Stub$Proxy implements IInterface {
    private IBinder mRemote;

    IMotorFocusService$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.solvomex.IMotorFocusService";
    }

    public int getMotorType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            this.mRemote.transact(1, _data, _reply, 0);
            // readException() must precede readInt() because the reply begins with the exception
            // header; it rethrows an error the remote side reported.
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The three ints go out in parameter order (motorType, direction, step), and reordering them
     * changes what the receiver reads.
     */
    public int setMotorConfig(int motorType, int direction, int step) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            _data.writeInt(motorType);
            _data.writeInt(direction);
            _data.writeInt(step);
            this.mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * This method and the next three carry no arguments and differ only in transaction code, 3 to
     * 6.
     */
    public int setMotorStart() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            this.mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int setMotorStop() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            this.mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int startAutoFocus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            this.mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int stopAutoFocus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            this.mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The callback travels as its binder object, not as data. A null callback sends a null binder.
     */
    public int setMotorEventCallback(MotorFocusCallback cb) throws RemoteException {
        IBinder callbackBinder = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            if (cb != null) {
                callbackBinder = cb.asBinder();
            }
            _data.writeStrongBinder(callbackBinder);
            this.mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Mirrors setMotorEventCallback, using transaction 8 instead of 7.
     */
    public int unsetMotorEventCallback(MotorFocusCallback cb) throws RemoteException {
        IBinder callbackBinder = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.solvomex.IMotorFocusService");
            if (cb != null) {
                callbackBinder = cb.asBinder();
            }
            _data.writeStrongBinder(callbackBinder);
            this.mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
