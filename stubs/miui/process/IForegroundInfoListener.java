// Stand-in for the ROM's miui.process.IForegroundInfoListener (a binder interface the system
// calls when the foreground app changes).
package miui.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IForegroundInfoListener extends IInterface {

    void onForegroundInfoChanged(ForegroundInfo info);

    abstract class Stub extends Binder implements IForegroundInfoListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
