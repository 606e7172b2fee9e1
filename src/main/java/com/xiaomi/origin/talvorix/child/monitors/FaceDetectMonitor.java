/*
 * Runs a camera face check every four seconds while the monitor is started, on the looper of the
 * thread that first calls start. Each tick starts face detection only if pose landmarking is not
 * open, then reschedules itself. Pause and stop both end detection and drop the pending tick. The
 * monitor is enabled only when the config switch is on and the camera permission is granted.
 */
package com.xiaomi.origin.talvorix.child.monitors;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.origin.talvorix.child.landmaker.pose.PoseLandmarkerUtils;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.kidspace.transfer.TransferManager;

import app.camera.FaceDetectUtils;
import app.common.KspLog;
import app.context.ContextHolder;

/**
 * @description 人脸检测
 */
public class FaceDetectMonitor extends Monitor {

    /**
     * The tick reposts itself only while state is 1, so changing the state ends the loop even if a
     * callback is already queued.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // state 1: started
            if (state == 1) {
                PoseLandmarkerUtils poseLandmarkerUtils = PoseLandmarkerUtils.INSTANCE;
                KspLog.debug("FaceDetectMonitor landmar", "isStartPoseLandmarker=" + poseLandmarkerUtils.isOpen());
                if (!poseLandmarkerUtils.isOpen()) {
                    FaceDetectUtils.start2(ContextHolder.getContext());
                }
                // 4 * 1000 ms gives one check every 4 seconds.
                handler.postDelayed(this, 4 * 1000);
            }
        }
    };

    /**
     * Created on the first start and reused afterwards; it stays null until then, which is why
     * resume tests it.
     */
    private Handler handler;

    @Override
    public void pause(Context context) {
        super.pause(context);
        // Reuses the stop cleanup but leaves state at 0 rather than -1, so a later resume takes
        // the paused branch.
        onStop(context);
    }

    @Override
    protected void onStop(Context context) {
        FaceDetectUtils.stop();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void resume(Context context) {
        // A running monitor (state 1) keeps its next check.
        if (handler != null && state != 1) {
            handler.removeCallbacks(runnable);
        }
        super.resume(context);
        // state 2: resumed, switch back to started
        if (state == 2) {
            // State is set back to 1 before the tick runs, so the tick sees a started monitor and
            // reschedules itself.
            state = 1;
            runnable.run();
        }
    }

    @Override
    public void start(Context context) {
        super.start(context);
        if (handler == null) {
            // Binds to the calling thread's looper, so the first start must run on a thread that
            // has one.
            handler = new Handler(Looper.myLooper());
        }
        runnable.run();
    }

    @Override
    public boolean isEnabled(Context context) {
        boolean isEnable = DbManager.INSTANCE.getConfigDb().getBoolean("face_detect_switch", false)
                && TransferManager.getInstance().hasPermission(context, Manifest.permission.CAMERA);
        return isEnable;

    }

}
