/*
 * Watches connectivity broadcasts and passes each one on to the registered listeners as a snapshot
 * of the current network. The constructor registers a receiver for CONNECTIVITY_ACTION on the
 * given context straight away, and nothing here unregisters it. On every broadcast the receiver
 * calls notifyListeners, which queries ConnectivityManager again for each live listener. Listeners
 * are held only weakly, so a caller must keep its own strong reference or it stops getting events.
 */
package com.calrovo.common.filetransfer.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NetWorkStatusMonitor {

    /**
     * Cleared weak entries stay in the list and are skipped on each pass; nothing ever removes
     * them.
     */
    private ArrayList<WeakReference<NetworkListener>> listeners = new ArrayList<>();
    private Context context;

    private NetworkChangeReceiver receiver;

    public NetWorkStatusMonitor(Context context) {
        this.context = context;
        this.receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        context.registerReceiver(receiver, filter);
    }

    @SuppressLint("MissingPermission")
	private NetworkSnapshot getCurrentSnapshot() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active or available network the snapshot gets type -1 and DISCONNECTED;
        // otherwise the type comes from NetworkUtils and the state from the active NetworkInfo.
        if (info != null && info.isAvailable()) {
            return new NetworkSnapshot(NetworkUtils.getNetworkType(context), info.getState());
        } else {
            return new NetworkSnapshot(-1, NetworkInfo.State.DISCONNECTED);
        }
    }


    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            NetworkListener listener = listeners.get(i).get();
            if (listener != null) {
                // A new snapshot is built for each listener, so two listeners can get different
                // timestamps, and different states if the network changes during the loop.
                listener.onNetworkChanged(getCurrentSnapshot());
            }
        }
    }

    public void addListener(NetworkListener listener) {
        listeners.add(new WeakReference<NetworkListener>(listener));
    }

    public class NetworkSnapshot {
        int type;
        NetworkInfo.State state;
        long timestamp;

        public NetworkSnapshot(int type, NetworkInfo.State state) {
            this.type = type;
            this.state = state;
            // Wall-clock time at the moment the snapshot is built.
            timestamp = System.currentTimeMillis();
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyListeners();
        }
    }

    public static interface NetworkListener {
        void onNetworkChanged(NetworkSnapshot snapshot);
    }
}
