package com.xiaomi.commonlib.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the device's connectivity. On every change of the active network (state or type) it
 * tells the registered listeners and posts a NetConnectEvent on LiveEventBus, with the current
 * state, the previous one and the last connected one.
 */
public class NetworkStatusMonitor {

    /** A network as seen at one moment: its connection state and ConnectivityManager type (-1: none). */
    public static class NetworkState {
        public NetworkInfo.State state;
        public int type;

        public NetworkState(NetworkInfo.State state, int type) {
            this.state = state;
            this.type = type;
        }

        boolean sameAs(NetworkState other) {
            return other != null && other.state == state && other.type == type;
        }

        @Override
        public String toString() {
            return "NetworkState{" + state + ", type=" + type + "}";
        }
    }

    public static class NetConnectEvent implements LiveEvent {
        public final NetworkState cur;
        public final NetworkState pre;
        public final NetworkState preConnect;

        public NetConnectEvent(NetworkState cur, NetworkState pre, NetworkState preConnect) {
            this.cur = cur;
            this.pre = pre;
            this.preConnect = preConnect;
        }
    }

    public interface OnNetworkChangeListener {
        void onNetworkChanged(NetworkState curInfo, NetworkState preInfo, NetworkState preConInfo);
    }

    public interface NetworkStatusListener {
        void onNetworkStatusChanged(NetworkState curInfo, NetworkState preInfo, NetworkState preConInfo);
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkState cur, NetworkState pre, NetworkState preConnected);
    }

    private static final NetworkStatusMonitor INSTANCE = new NetworkStatusMonitor();

    private final List<OnNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private NetworkState current;
    private NetworkState lastConnected;

    public static NetworkStatusMonitor getInstance() {
        return INSTANCE;
    }

    /** Reads the current network and starts watching; later calls do nothing. */
    public synchronized void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        current = read();
        if (current.state == NetworkInfo.State.CONNECTED) {
            lastConnected = current;
        }
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onConnectivityChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetworkState getCurrent() {
        return current;
    }

    public void addListener(OnNetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnNetworkChangeListener listener) {
        listeners.remove(listener);
    }

    private NetworkState read() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null
                ? new NetworkState(NetworkInfo.State.DISCONNECTED, -1)
                : new NetworkState(info.getState(), info.getType());
    }

    void onConnectivityChanged() {
        NetworkState now = read();
        NetworkState pre;
        NetworkState preConnected;
        synchronized (this) {
            if (now.sameAs(current)) {
                return;
            }
            pre = current;
            preConnected = lastConnected;
            current = now;
            if (now.state == NetworkInfo.State.CONNECTED) {
                lastConnected = now;
            }
        }
        for (OnNetworkChangeListener l : listeners) {
            l.onNetworkChanged(now, pre, preConnected);
        }
        LiveEventBus.get(NetConnectEvent.class).post(new NetConnectEvent(now, pre, preConnected));
    }
}
