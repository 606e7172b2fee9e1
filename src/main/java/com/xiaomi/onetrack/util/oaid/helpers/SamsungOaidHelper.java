/*
 * Binds to a device-ID service named by an explicit component, waits up to one second for its
 * binder, reads the OAID through an AIDL proxy, then unbinds. The connection callback passes the
 * binder to the waiting caller through a one-slot blocking queue. Because onServiceConnected is
 * delivered on the main thread, getOaid must run on another thread, or the poll can only time out.
 * The result is an empty string when binding fails, no binder arrives or the proxy call throws.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.onetrack.util.OnetrackLogger;
import com.xiaomi.onetrack.util.oaid.aidl.OaidServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SamsungOaidHelper {

    private static final String TAG = "SamsungDeviceIDHelper";

    /**
     * A capacity of one holds the single binder handed from onServiceConnected to the getOaid call
     * that is waiting for it.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put blocks while the slot is still full; an interruption goes to the catch and
                // is only logged.
                binderQueue.put(service);
            } catch (Exception e) {
                OnetrackLogger.log(TAG, e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // not used
        }
    };

    public String getOaid(Context context) {
        String oaid = "";
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        boolean isBinded = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (isBinded) {
            try {
                // poll returns null after one second without a connection, which leaves oaid as
                // the empty default.
                IBinder binder = binderQueue.poll(1, TimeUnit.SECONDS);
                if (binder != null) {
                    OaidServiceProxy.Proxy binderProxy = new OaidServiceProxy.Proxy(binder);
                    oaid = binderProxy.getOaid();
                }
            } catch (Exception e) {
                OnetrackLogger.log(TAG, e.getMessage());
            } finally {
                // Unbinding in finally releases the connection whether the read succeeded, timed
                // out or threw; this is reached only when bindService returned true.
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    OnetrackLogger.log(TAG, e.getMessage());
                }
            }
        }
        return oaid;
    }
}
