/*
 * Lazily creates one app-wide object that registers ConnectionStateTracker with the
 * ConnectionMonitor singleton and starts monitoring. isConnected then reads the tracker's state.
 */
package app.netstate;

import android.app.Application;
import android.content.Context;

public class NetStateMonitor {

    private static volatile NetStateMonitor instance;

    private Context appContext;

    private ConnectionMonitor connectionMonitor;

    private NetStateMonitor(Context context) {
        this.appContext = context instanceof Application ? context : context.getApplicationContext();
        this.connectionMonitor = ConnectionMonitor.getInstance(appContext);
        // Must come before start, because the base monitor rejects listeners once it has started.
        // addListener also pushes the current state to the tracker right away.
        this.connectionMonitor.addListener(ConnectionStateTracker.getInstance());
        this.connectionMonitor.start();
    }

    public static NetStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetStateMonitor.class) {
                if (instance == null) {
                    instance = new NetStateMonitor(context);
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return ConnectionStateTracker.getInstance().isConnected();
    }
}
