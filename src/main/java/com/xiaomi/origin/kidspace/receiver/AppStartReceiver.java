package com.xiaomi.origin.kidspace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.xiaomi.origin.kidspace.service.SpaceService;
import com.xiaomi.origin.talvorix.manager.DalteTiaManager;

import app.common.KspLog;

/**
 * Listens, while password protection is on, for the system's app-start broadcast. Inside kid space
 * SpaceService watches the foreground app itself, so the receiver is held off between
 * onSpaceEntered and onSpaceExited. An app started while kid mode is still on sends the child back
 * to kid space.
 */
public class AppStartReceiver extends BroadcastReceiver {
    private static final String TAG = "AppStartReceiver";
    /** The system broadcast sent when an app process starts. */
    public static final String ACTION_APP_START = "miui.intent.action.APP_START";

    private static AppStartReceiver receiver;
    /** Set by register, cleared by unregister: whether the parent's setting wants the receiver. */
    private static boolean wanted;
    private static boolean inSpace;

    public static synchronized void register(Context context) {
        wanted = true;
        if (!inSpace) {
            attach(context);
        }
    }

    public static synchronized void unregister(Context context) {
        wanted = false;
        detach(context);
    }

    public static synchronized void onSpaceEntered(Context context) {
        inSpace = true;
        detach(context);
    }

    public static synchronized void onSpaceExited(Context context) {
        inSpace = false;
        if (wanted) {
            attach(context);
        }
    }

    public static synchronized boolean isRegistered() {
        return receiver != null;
    }

    private static void attach(Context context) {
        if (receiver == null) {
            receiver = new AppStartReceiver();
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ACTION_APP_START));
        }
    }

    private static void detach(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                KspLog.debug(TAG, "unregister: " + e);
            }
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KspLog.debug(TAG, "onReceive " + intent.getAction());
        if (ACTION_APP_START.equals(intent.getAction()) && DalteTiaManager.isInDalteTia(context)) {
            SpaceService.requestResumeRestore(context);
        }
    }
}
