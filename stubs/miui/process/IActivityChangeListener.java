// Stand-in for the ROM's miui.process.IActivityChangeListener (an AIDL callback the ROM's
// ProcessManager calls when the activity in front changes). Only what callers use: the callback and
// the Stub base that local listeners extend.
package miui.process;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IActivityChangeListener extends IInterface {
    void onActivityChanged(ComponentName lastActivityComponent, ComponentName curActivityComponent)
            throws RemoteException;

    abstract class Stub extends Binder implements IActivityChangeListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
