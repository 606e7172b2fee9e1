package com.xiaomi.origin.kidspace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.kidspace.service.SpaceService;

import app.common.KspLog;

/**
 * Registered by KidGuardService for screen off and user present: screen off pauses the guard
 * monitors and the usage timing of the app in front, unlocking resumes both.
 */
public class ScreenReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KspLog.debug(TAG, "onReceive " + action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            KidGuardService.pauseGuard(context, TAG);
            SpaceService.onScreenStateChanged(false);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            KidGuardService.restartGuard(context, TAG);
            SpaceService.onScreenStateChanged(true);
        }
    }
}
