/*
 * Started service that runs a family update off an intent. startFamilyUpdate sends an intent with
 * the "family_update" action, and onStartCommand passes that action to
 * PushNotifyManager.handleUpdateFamily. Intents with any other action, or with none, are ignored.
 * onBind returns null, so the service can only be started, not bound.
 */
package com.miui.xm_base.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.miui.xm_base.push.PushNotifyManager;

public class RemoteCallService extends Service {

    public static void startFamilyUpdate(Context context) {
        // A null context is ignored, so no intent is sent.
        if (context == null) return;
        Intent intent = new Intent(context, RemoteCallService.class);
        intent.setAction("family_update");
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if ("family_update".equals(intent.getAction())) {
                PushNotifyManager.handleUpdateFamily();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
