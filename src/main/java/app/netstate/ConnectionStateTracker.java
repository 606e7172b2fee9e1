/*
 * Turns the monitor's repeated state reports into one callback per change. It remembers whether a
 * connection has already been announced, and it forwards onConnected or onDisconnected to its own
 * listeners only when that flips. isConnected exposes the latest real connection state.
 */
package app.netstate;

import android.util.Log;
import android.util.SparseArray;

import com.fenrerex.netstatelib.NetType;

import java.util.concurrent.atomic.AtomicBoolean;

class ConnectionStateTracker implements ConnectionListener {

    public static ConnectionStateTracker INSTANCE = new ConnectionStateTracker();

    private AtomicBoolean connected = new AtomicBoolean();
    private AtomicBoolean notified = new AtomicBoolean();
    private SparseArray<ConnectionListener> listeners = new SparseArray<>();

    private ConnectionStateTracker() {

    }

    /**
     * Walks the sparse array by index, so listeners are called in ascending hash-code order, not
     * in the order they were added.
     */
    private void notifyListeners(boolean success, NetType type, LinkInfo info) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ConnectionListener listener = listeners.valueAt(i);
            if (listener != null) {
                if (success)
                    listener.onConnected(type);
                else
                    listener.onDisconnected();
            }
        }
    }

    @Override
    public void onConnected(NetType type) {
        // Placeholder types are not treated as a connection and change no state.
        if (type == NetType.NET_UNKNOW || type == NetType.NET_UNAVAILABLE || type == NetType.NONE) {
            return;
        }
        connected.set(true);
        // Forwarded only for the first real connection after a disconnect. A switch from WIFI to
        // ETHERNET while already notified is logged but not passed on.
        if (!notified.get()) {
            notifyListeners(true, type, null);
        }
        notified.set(true);
        Log.i("ConnectionState", "connected: type: " + type);
    }

    @Override
    public void onDisconnected() {
        connected.set(false);
        // A disconnect is forwarded only if a connection was announced before, so repeated
        // disconnects reach listeners once.
        if (notified.get()) {
            notifyListeners(false, null, null);
        }
        notified.set(false);
        Log.i("ConnectionState", "disconnected");
    }

    public void addListener(ConnectionListener listener) {
        // Keyed by hashCode, so adding the same listener twice keeps a single entry, and a null
        // listener throws here.
        listeners.put(listener.hashCode(), listener);
    }

    public static ConnectionStateTracker getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected.get();
    }
}
