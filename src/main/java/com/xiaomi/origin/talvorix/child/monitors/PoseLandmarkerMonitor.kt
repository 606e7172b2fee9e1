/*
 * Runs pose detection once a minute while the monitor is running. A Handler is tied to the looper
 * of the thread that first calls start. Each poll stops unless state is 1, closes a running face
 * detector, opens pose detection and posts itself again. pause and onStop destroy the detector and
 * drop the pending poll, and resume restarts the loop when returning from state 2.
 */
package com.xiaomi.origin.talvorix.child.monitors

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.context.ContextHolder
import app.camera.FaceDetectUtils
import com.xiaomi.origin.talvorix.child.landmaker.pose.PoseLandmarkerUtils
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.kidspace.transfer.TransferManager
import app.common.KspLog

/**
 * PoseLandmarker 姿态检测监控。
 *
 *
 * 每分钟检测一次。
 */
class PoseLandmarkerMonitor : Monitor() {
    private val tag = "PoseLandmarkerMonitor"
    private val intervalMillis: Long = 60 * 1000L
    private var handler: Handler? = null
    private val pollRunnable = object : Runnable {
        override fun run() {
            KspLog.debug(tag, "mPoseRunnable: status=" + state + ", isStartFaceDetect=" + FaceDetectUtils.isRunning())
            // state 为 1 表示运行中
            if (state != 1) {
                // Returning without posting again ends the loop, so only start or resume can bring
                // polling back.
                return
            }
            // 启动姿态检测前先关闭已启动的人脸检测。
            if (FaceDetectUtils.isRunning()) {
                FaceDetectUtils.closeFaceDetector2()
            }
            PoseLandmarkerUtils.openAll(ContextHolder.getContext())
            // The next poll is queued only when a handler was created in start.
            handler?.postDelayed(this, intervalMillis)
        }
    }

    override fun isEnabled(context: Context): Boolean {
        return DbManager.getConfigDb().getBoolean("pose_detect_switch", false)
                && TransferManager.getInstance().hasPermission(context, Manifest.permission.CAMERA)
    }

    override fun pause(context: Context) {
        super.pause(context)
        // pause hands teardown to onStop, so a paused monitor releases the detector the same way a
        // stopped one does.
        onStop(context)
    }

    override fun onStop(context: Context) {
        PoseLandmarkerUtils.destroy()
        handler?.removeCallbacks(pollRunnable)
    }

    override fun resume(context: Context) {
        // state 为 1 时保留已排好的下一次检测
        if (state != 1) {
            handler?.removeCallbacks(pollRunnable)
        }
        super.resume(context)
        // state 为 2 表示已暂停
        if (state == 2) {
            state = 1
            // run() posts its own next poll, so clearing the queue first keeps exactly one poll
            // chain alive.
            handler?.removeCallbacks(pollRunnable)
            pollRunnable.run()
        }
    }

    override fun start(context: Context) {
        super.start(context)
        if (handler == null) {
            // The handler is created once on the calling thread's looper and reused on later
            // starts.
            handler = Looper.myLooper()?.let { Handler(it) }
        }
        pollRunnable.run()
    }
}
