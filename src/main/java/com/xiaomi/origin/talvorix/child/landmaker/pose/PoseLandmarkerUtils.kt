package com.xiaomi.origin.talvorix.child.landmaker.pose

import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import app.context.ContextHolder
import app.camera.CameraController
import app.camera.FaceDetectUtils
import app.camera.PreviewCallback
import com.google.mediapipe.examples.poselandmarker.PoseLandmarkerHelper
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.fenrerex.lantarex.PLog
import com.miui.talvorix.R
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.talvorix.stat.getContextContentKey
import com.xiaomi.origin.talvorix.child.manager.EyeSightAlertManager
import app.face.FaceLandmarkHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object PoseLandmarkerUtils {
    private var cameraThread: HandlerThread? = null
    private lateinit var faceLandmarkerHelper: FaceLandmarkHelper
    private lateinit var poseLandmarkerHelper: PoseLandmarkerHelper
    private lateinit var backgroundExecutor: ExecutorService
    private var camera: CameraController? = null
    private var cameraHandler: Handler? = null

    var isOpen = false
        private set
    private var lastFrameTime: Long = 0
    private var poorIndex = 0
    private var isEnabled = true
    private var isSecondCheck = false
    private var isShowAlert = false
    private val TAG = "PoseLandmarkerUtils"
    val recentScores = ArrayDeque<Double>(5)
    
    private val checkDelayMs = 5000L
    private val normalIntervalMs = 1500L
    private val poorThreshold = 2;
    private val secondCheckIntervalMs = 2300L

    private val normalCheckTask = Runnable {
        checkNormal()
    }
    private val secondCheckTask = Runnable {
        onSecondCheck()
    }

    private fun initLandmarkers() {
        // The helpers are rebuilt when a previous closeAll released them.
        if (!this::faceLandmarkerHelper.isInitialized || faceLandmarkerHelper.isReleased) {
            faceLandmarkerHelper = FaceLandmarkHelper(runningMode = RunningMode.IMAGE)
        }
        if (!this::poseLandmarkerHelper.isInitialized || poseLandmarkerHelper.isClose()) {
            poseLandmarkerHelper = PoseLandmarkerHelper(
                runningMode = RunningMode.IMAGE
            )
        }
    }

    /**
     * 二次检测后
     */
    private fun onSecondCheck() {
        // The posture is still poor when the second phase ends, so the close button is shown and
        // detection stops.
        PLog.debug(TAG, "checkIsNormal: second---isShowAlert=$isShowAlert")
        if (isShowAlert) {
            EyeSightAlertManager.showCloseButton(4)
            closeAll()
        }
    }

    private fun checkNeedAlert(
        faceResult: FaceLandmarkHelper.CustomResultBundle?,
        poseResult: PoseLandmarkerHelper.CustomResultBundle?
    ) {
        PLog.debug(
            TAG,
            "checkIsNeedAlert: poorIndex=$poorIndex, " +
                    "poseResult=$poseResult, faceResult=$faceResult, " +
                    "isSecondCheck=$isSecondCheck"
        )
        // 不合格
        if ((faceResult != null && faceResult.isNeedToast) ||
            (poseResult != null && poseResult.isNeedToast == true)
        ) {
            // Poor frames are counted only in the first phase. A good frame does not reset
            // poorIndex, so with poorThreshold = 2 any second poor frame raises the alert and
            // records one exposure event.
            if (!isSecondCheck) {
                poorIndex += 1
                if (poorIndex >= poorThreshold) {
                    isShowAlert = true
                    val expose = PopupExpose(ContextHolder.getContext().getContextContentKey())
                    expose.popup_name =
                        ContextHolder.getContext().resources.getString(R.string.pose_detect_title)
                    TalvoRixStatUtils.recordEvent(expose)
                    EyeSightAlertManager.tryShowAlert(4)
                }
            }
        } else {
            // A good frame clears the alert flag. During the second check it ends detection at
            // once, posting closeAll to the camera thread.
            isShowAlert = false
            EyeSightAlertManager.refreshAlert(4)
            if (isSecondCheck) {
                PLog.info(TAG, "checkIsNeedAlert: second check, closePoseLandmarker")
                // 二次检测通过
                cameraHandler?.post { closeAll() }
                return
            }
        }
    }

    /**
     * 5s后检查
     */
    private fun checkNormal() {
        // Runs once per session on the camera thread. If an alert is showing, it starts a second
        // phase that ends 5000 ms later. Otherwise it stops everything.
        PLog.info(TAG, "checkIsNormal: first---isShowAlert=${isShowAlert}")
        if (isShowAlert) {
            // 二次检测
            isSecondCheck = true
            cameraHandler?.postDelayed(secondCheckTask, checkDelayMs)
        } else {
            closeAll()
        }
    }

    /**
     * Both pending checks are removed so that neither fires on a closed session.
     */
    private fun closeAll() {
        PLog.debug(TAG, "PoseLandmarkerUtils closeAllLandmarker Camera2Util")
        camera?.closeCamera2()
        cameraHandler?.removeCallbacks(normalCheckTask)
        cameraHandler?.removeCallbacks(secondCheckTask)
        isOpen = false
        if (this::backgroundExecutor.isInitialized && !backgroundExecutor.isShutdown) {
            // The landmarkers are released on the executor after any queued frame tasks.
            backgroundExecutor.execute {
                if (this::faceLandmarkerHelper.isInitialized && !faceLandmarkerHelper.isReleased) {
                    faceLandmarkerHelper.clearFaceLandmarker()
                }
                if (this::poseLandmarkerHelper.isInitialized && !poseLandmarkerHelper.isClose()) {
                    poseLandmarkerHelper.clearPoseLandmarker()
                }
            }
            PLog.debug(TAG, "close backgroundExecutor")
            backgroundExecutor.shutdown()
        }
    }

    /**
     * 首次启动打开摄像头
     */
    fun openAll(context: Context) {
        PLog.debug(TAG, "openAllLandmarker")
        isEnabled = true
        isSecondCheck = false
        isShowAlert = false
        // A fresh executor is needed because closeAll shuts the previous one down. Init is queued
        // first on this single thread, so every frame task runs after the landmarkers exist.
        val previousExecutor = if (this::backgroundExecutor.isInitialized) backgroundExecutor else null
        backgroundExecutor = Executors.newSingleThreadExecutor()
        backgroundExecutor.execute {
            // Waits for the release that closeAll queued on the previous executor.
            previousExecutor?.takeIf { it.isShutdown }?.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS)
            initLandmarkers()
        }
        // The camera, its thread and its callback are created once and reused by later openAll
        // calls until destroy clears them.
        if (camera == null) {
            cameraThread = HandlerThread("pose camera").apply { start() }
            cameraHandler = Handler(cameraThread!!.looper)
            camera = FaceDetectUtils.createCamera2(context, cameraHandler)
            camera?.setCameraCallback(object : PreviewCallback {
                override fun openCameraSucced(cameraId: String, facing: Boolean) {
                    // The preview starts only when the callback reports facing as true.
                    if (facing) {
                        camera?.startPreview(
                            SurfaceTexture(false),
                            false
                        )
                    }

                }

                override fun onPreviewFrame(
                    bytes: ByteArray,
                    rect: Rect,
                    cameraId: String,
                    frontCamera: Boolean
                ) {
                    // Frames that arrive after closeAll are ignored. A shut-down executor rejects
                    // new tasks.
                    if (backgroundExecutor.isShutdown) {
                        PLog.debug(TAG, "backgroundExecutor isShutdown")
                        return
                    }
                    backgroundExecutor.execute {
                        val intervals = if (isSecondCheck) {
                            secondCheckIntervalMs
                        } else {
                            normalIntervalMs
                        }
                        // Throttles analysis to one frame per 1500 ms, or per 2300 ms during the
                        // second check. lastFrameTime is only touched on the single-thread
                        // executor.
                        if ((System.currentTimeMillis() - lastFrameTime) < intervals) {
                            // Drop the frame if it's not time to process
                            return@execute
                        }
                        lastFrameTime = System.currentTimeMillis()
                        if (isEnabled) {
                            PLog.debug(TAG, "bitmap: drop the first")
                            isEnabled = false
                            // 这里过滤掉第一张图的回调
                            cameraHandler?.removeCallbacks(normalCheckTask)
                            // The first frame that passes the throttle only restarts the first
                            // check, moving it to 4000 ms (5000 - 1000) after this frame. It
                            // replaces the 5000 ms check posted in openAll.
                            cameraHandler?.postDelayed(normalCheckTask, checkDelayMs - 1000)
                            return@execute
                        }
                        val bitmap = CameraController.yuvToBitmap(
                            bytes,
                            rect,
                            0,
                            false
                        )
                        var faceResult: FaceLandmarkHelper.CustomResultBundle? = null
                        var poseResult: PoseLandmarkerHelper.CustomResultBundle? = null
                        if (bitmap != null) {
                            faceResult = faceLandmarkerHelper.detectImage(bitmap)
                            if (faceResult == null) {
                                PLog.warn(TAG, "Error running faceLandmarkerHelper")
                            }
                            // Pose detection is skipped when the face result already needs a
                            // toast. It still runs when face detection failed and returned null.
                            if (faceResult == null || !faceResult.isNeedToast) {
                                // 正常时再走其他检测
                                poseResult = poseLandmarkerHelper.detectImage(bitmap)
                                if (poseResult == null) {
                                    PLog.warn(TAG, "Error running poseLandmarkerHelper")
                                }
                            }
                            checkNeedAlert(faceResult, poseResult)

                            // When the setting is on, each analysed frame is saved with its face
                            // and pose values as a watermark.
                            if (LocalSettingManager.isSavePhoto) {
                                val remark =
                                    ("face=${faceResult?.result},pitch=${faceResult?.pitch?.toInt()},yaw=${faceResult?.yaw?.toInt()},row=${faceResult?.row?.toInt()},pitchStandard=${faceResult?.pitchStandard?.toInt()};\n" +
                                            "pose=${poseResult?.result},angle=${poseResult?.angle?.toInt()},pawo1=${poseResult?.pawo1},pawo2=${poseResult?.pawo2},pawo3=${poseResult?.pawo3}")
                                CameraController.saveImageWithWatermark(context, bitmap, remark)
                            }
                        }

                        if (bitmap == null) {
                            PLog.warn(TAG, "bitmap is error: $bitmap")
                        }
                    }
                }
            })
        }
        isOpen = true
        // Each session starts counting poor frames from zero.
        poorIndex = 0
        camera?.openCamera(0)
        cameraHandler?.postDelayed(normalCheckTask, checkDelayMs)
    }

    fun destroy() {
        // closeAll runs first, while the camera and handler are still referenced, so the camera is
        // closed and the pending checks are removed.
        closeAll()
        camera?.setCameraCallback(null)
        camera = null
        cameraHandler = null
        cameraThread?.quitSafely()
        cameraThread = null
    }
}
