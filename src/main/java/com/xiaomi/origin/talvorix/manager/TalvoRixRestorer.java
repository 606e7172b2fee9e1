package com.xiaomi.origin.talvorix.manager;

import android.content.Context;

import com.xiaomi.origin.kidspace.service.SpaceService;

import app.common.KspLog;

/**
 * Brings kid space back when the process starts again while kid mode is on: after a restart, an
 * unlock, or a crash.
 */
public class TalvoRixRestorer {

    private static final String TAG = "TalvoRixRestorer";

    /**
     * Asks SpaceService to restore kid space: it hides the navigation bar again and starts the
     * guard if kid mode is on.
     */
    public static void restore(Context context) {
        KspLog.debug(TAG, "restore");
        SpaceService.requestResumeRestore(context);
    }

    /**
     * After a crash, kid space is restored only while kid mode is still on.
     */
    public static void handleCrash(Context context) {
        KspLog.error(TAG, "handleCrash");
        if (DalteTiaManager.isInDalteTia(context)) {
            restore(context);
        }
    }
}
