// Stand-in for the ROM security core's kid-mode service interface (com.miui.securitycore): only
// the call the app makes. Outside the ROM nothing answers the bind, so no remote proxy exists;
// asInterface gives back a service only when the binder is one in this process.
package com.miui.securityspace.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IKidModeSpaceService extends IInterface {
    String DESCRIPTOR = "com.miui.securityspace.service.IKidModeSpaceService";

    void toggleScreenPaperModeForUser(boolean enable, int userId) throws RemoteException;

    abstract class Stub extends Binder implements IKidModeSpaceService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IKidModeSpaceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IKidModeSpaceService ? (IKidModeSpaceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
