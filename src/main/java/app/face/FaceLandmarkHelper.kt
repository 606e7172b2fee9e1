/*
 * Loads a MediaPipe face landmark model from the app assets and uses it to judge head posture in
 * single bitmaps. The constructor runs setupFaceLandMarker, which stores the landmarker.
 * detectImage runs the landmarker on a bitmap and turns the first face's transformation matrix
 * into pitch, yaw and roll in degrees. checkSittingPosture then compares those angles with fixed
 * limits and with a pitch baseline kept in PoseLandmarkerUtils.recentScores.
 */
package app.face

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import app.common.KspLog
import app.context.ContextHolder
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.xiaomi.origin.talvorix.child.landmaker.pose.PoseLandmarkerUtils

class FaceLandmarkHelper(
    private val minDetectionConfidence: Float = 0.5f,// 默认人脸检测的置信度阈值为0.5
    private val minTrackingConfidence: Float = 0.5f,// 默认的人脸追踪的最小置信度阈值为0.5
    private val minPresenceConfidence: Float = 0.5f,// 默认的人脸存在得分的最小置信度为0.5
    private val numFaces: Int = 1,// 默认最多检测的人脸数量为1
    private val delegate: Int = 0,// 0 使用 CPU，1 使用 GPU
    private val runningMode: RunningMode = RunningMode.IMAGE,
) {
    /**
     * Posture verdict for one frame: result is the label, pitch, yaw and row are in degrees with
     * 999.0 when no face was found, and pitchStandard is the baseline the pitch was judged
     * against.
     */
    data class CustomResultBundle(
        val isNeedToast: Boolean,
        val result: String,
        val pitch: Double,
        val yaw: Double,
        val row: Double,
        val pitchStandard: Double,
    )

    companion object {
        private const val TAG = "FaceLandmarkerHelper"
        private const val DELEGATE_CPU = 0
        private const val DELEGATE_GPU = 1
    }

    /**
     * Null until setup succeeds, after a failed first load, or after clearFaceLandmarker;
     * isReleased and detectImage both rely on this.
     */
    private var faceLandmarker: FaceLandmarker? = null

    init {
        setupFaceLandMarker()
    }

    // 999.0 表示未检测到人脸，对应角度不参与判断
    private fun checkSittingPosture(pitch: Double, yaw: Double, row: Double): CustomResultBundle {
        val instance = PoseLandmarkerUtils
        // 以最近记录的正常俯仰角均值作为基准，没有记录时使用默认值
        val pitchStandard = if (instance.recentScores.size > 0) {
            instance.recentScores.sum().toDouble() / instance.recentScores.size.toDouble()
        } else {
            -12.5
        }
        KspLog.debug(
            TAG,
            "checkIsPoorSittingPosture: size=${instance.recentScores.size}, pitchStandard=$pitchStandard"
        )

        val message: String
        val isNeedToast: Boolean
        // Flags a pitch more than 17.5 degrees off the baseline; with the default -12.5 that is
        // above 5.0 or below -30.0, and 999.0 is kept out of the upper test and never meets the
        // lower one.
        if ((pitch > pitchStandard + 17.5 && pitch != 999.0) || pitch < pitchStandard - 17.5) {
            message = "低头或仰头"
            isNeedToast = true
        } else {
            // Only a pitch strictly between -15.0 and 2.5 joins the baseline, and dropping the
            // oldest entry keeps the five newest values.
            if (pitch != 999.0 && pitch > -15.0 && pitch < 2.5) {
                instance.recentScores.add(pitch)
                if (instance.recentScores.size > 5) {
                    instance.recentScores.removeFirst()
                }
            }
            // Roll and then yaw are checked only when pitch passed, so a frame reports at most one
            // fault, pitch first; 999.0 is excluded from the upper bound and is never below -15.0.
            if (row < -15.0 || (row > 15.0 && row != 999.0)) {
                message = "歪头"
                isNeedToast = true
            } else {
                if (yaw < -15.0 || (yaw > 15.0 && yaw != 999.0)) {
                    // 侧脸告警
                    message = "侧脸"
                    isNeedToast = true
                } else {
                    message = "正常"
                    isNeedToast = false
                }
            }
        }
        return CustomResultBundle(
            isNeedToast,
            message,
            pitch,
            yaw,
            row,
            pitchStandard
        )
    }

    /**
     * Calling this again does nothing because the landmarker is already null; setupFaceLandMarker
     * can build a new one.
     */
    fun clearFaceLandmarker() {
        KspLog.debug(TAG, "face clearFaceLandmarker")
        faceLandmarker?.close()
        faceLandmarker = null
    }

    // 检测图片中的人脸姿态，未初始化或无检测结果时返回 null
    fun detectImage(image: Bitmap): CustomResultBundle? {
        // The landmarker is built with this runningMode, and detect is the image-mode call, so
        // other modes are rejected here.
        if (runningMode != RunningMode.IMAGE) {
            throw IllegalArgumentException(
                "Attempting to call detectImage" +
                        " while not using RunningMode.IMAGE"
            )
        }
        SystemClock.uptimeMillis()
        // Convert the input Bitmap object to an MPImage object to run inference
        val mpImage = BitmapImageBuilder(image).build()
        // Returns null when the model never loaded or was cleared.
        val landmarkResult = faceLandmarker?.detect(mpImage) ?: return null
        var pitch = 999.0
        var yaw = 999.0
        var row = 999.0
        // With no face, all three angles stay 999.0, so checkSittingPosture reports normal and
        // records nothing in the baseline.
        if (landmarkResult.faceLandmarks().size > 0) {
            // 面部的旋转/缩放/平移矩阵，其中的 matrix是一个4x4的矩阵对象
            val matrix = landmarkResult.facialTransformationMatrixes().get()[0]
            val faceScaleX = matrix[0]
            val faceScaleY = matrix[1]
            val faceScaleZ = matrix[2]
            val faceRotationY = matrix[5]
            val faceRotationZ: Float = matrix[6]
            val faceTranslationY = matrix[9]
            val faceTranslationZ = matrix[10]

            // Check if there is significant rotation about the Y axis
            val sy = Math.sqrt((faceScaleX * faceScaleX + faceScaleY * faceScaleY).toDouble())
            // A near-zero sy selects the second branch, which takes pitch from elements 9 and 5
            // and fixes row at 0.0; each atan2 result is converted from radians to degrees.
            if (sy > 1e-6) {
                // Rotation matrix to Euler angles
                pitch = Math.atan2(faceRotationZ.toDouble(), faceTranslationZ.toDouble()) / Math.PI * 180.0
                yaw = Math.atan2(-faceScaleZ.toDouble(), sy) / Math.PI * 180.0
                row = Math.atan2(faceScaleY.toDouble(), faceScaleX.toDouble()) / Math.PI * 180.0
            } else {
                pitch = Math.atan2(-faceTranslationY.toDouble(), faceRotationY.toDouble()) / Math.PI * 180.0
                yaw = Math.atan2(-faceScaleZ.toDouble(), sy) / Math.PI * 180.0
                row = 0.0
            }
        }

        return checkSittingPosture(pitch, yaw, row)
    }


    fun setupFaceLandMarker() {
        KspLog.debug(TAG, "face setupFaceLandmarker")
        // 设置基本选项
        val baseOptionsBuilder = BaseOptions.builder()
        // 根据 Helper 类中创建的变量，使用 CPU 或者是 GPU 进行模型推断
        when (delegate) {
            // Any other delegate value leaves the delegate unset, so the BaseOptions default
            // applies.
            DELEGATE_CPU -> {
                baseOptionsBuilder.setDelegate(Delegate.CPU)
            }
            DELEGATE_GPU -> {
                baseOptionsBuilder.setDelegate(Delegate.GPU)
            }
        }
        baseOptionsBuilder.setModelAssetPath("file:///android_asset/face_landmarker.task")
        // Load failures are logged and not thrown, so faceLandmarker keeps its previous value and
        // stays null after a failed first load.
        try {
            val baseOptions = baseOptionsBuilder.build()
            val optionsBuilder = FaceLandmarker.FaceLandmarkerOptions.builder()
                .setBaseOptions(baseOptions)
                .setMinFaceDetectionConfidence(minDetectionConfidence)
                .setMinTrackingConfidence(minTrackingConfidence)
                .setMinFacePresenceConfidence(minPresenceConfidence)
                .setNumFaces(numFaces)
                .setOutputFaceBlendshapes(true)
                .setRunningMode(runningMode)
                .setOutputFacialTransformationMatrixes(true)
            val options = optionsBuilder.build()
            faceLandmarker =
                FaceLandmarker.createFromOptions(ContextHolder.getContext(), options)
        } catch (e: IllegalStateException) {
            KspLog.error(
                TAG,
                "FaceLandmarker failed to load model with IllegalStateException: ${Log.getStackTraceString(e)}"
            )
        } catch (e: RuntimeException) {
            KspLog.error(
                TAG,
                "FaceLandmarker failed to load model with RuntimeException:  ${Log.getStackTraceString(e)}"
            )
        } catch (e: NoSuchMethodError) {
            KspLog.error(
                TAG,
                "FaceLandmarker failed to load model with NoSuchMethodError:  ${Log.getStackTraceString(e)}"
            )
        } catch (e: NoClassDefFoundError) {
            KspLog.error(
                TAG,
                "FaceLandmarker failed to load model with NoClassDefFoundError:  ${Log.getStackTraceString(e)}"
            )
        }


    }

    val isReleased: Boolean
        get() = faceLandmarker == null
}
