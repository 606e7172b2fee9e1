/*
 * Runs a MediaPipe pose landmarker on a single bitmap and turns the first detected pose into a
 * sitting-posture verdict. Construction builds the landmarker from the public confidence, delegate
 * and running-mode fields, so later changes to those fields take effect only after
 * setupPoseLandmarker runs again. detectImage reads world and normalized landmarks, derives a tilt
 * angle and three boolean flags, and checkIsPoorSittingPosture maps them to a label and a toast
 * decision. clearPoseLandmarker releases the landmarker; until setup runs again, detectImage
 * returns null and isClose reports true.
 */
package com.google.mediapipe.examples.poselandmarker

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import app.common.KspLog as AppLog
import app.context.ContextHolder
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import kotlin.math.abs

class PoseLandmarkerHelper (
    var minPoseDetectionConfidence: Float = DEFAULT_POSE_DETECTION_CONFIDENCE,
    var minPoseTrackingConfidence: Float = DEFAULT_POSE_TRACKING_CONFIDENCE,
    var minPosePresenceConfidence: Float = DEFAULT_POSE_PRESENCE_CONFIDENCE,
    var currentModel: Int = MODEL_POSE_LANDMARKER_LITE,
    var currentDelegate: Int = DELEGATE_CPU,
    var runningMode: RunningMode = RunningMode.IMAGE
) {

    /**
     * Null before a successful setup, after a failed setup that had no earlier instance, and after
     * clearPoseLandmarker.
     */
    private var poseLandmarker: PoseLandmarker? = null

    init {
        setupPoseLandmarker()
    }

    fun clearPoseLandmarker() {
        AppLog.debug(TAG, "pose clearFaceLandmarker")
        poseLandmarker?.close()
        poseLandmarker = null
    }

    /**
     * Only valid in IMAGE mode. Returns null when the landmarker is absent or detect gives no
     * result; otherwise it returns a bundle even when no pose was found.
     */
    fun detectImage(image: Bitmap): CustomResultBundle? {
        if (runningMode != RunningMode.IMAGE) {
            throw IllegalArgumentException(
                "Attempting to call detectImage" +
                    " while not using RunningMode.IMAGE"
            )
        }

        // Inference time is the difference between the system time at the
        // start and finish of the process
        var inferenceTime = SystemClock.uptimeMillis()

        // Convert the input Bitmap object to an MPImage object to run inference
        val mpImage = BitmapImageBuilder(image).build()

        // Run pose landmarker using obj as input
        poseLandmarker?.detect(mpImage)?.also { landmarkResult ->
            inferenceTime = SystemClock.uptimeMillis() - inferenceTime

            // Calculate PAWO score, if any of them is true, then it's bad sitting posture
            var angle = 999.0 // just a large angle for "error" fill

            // When no pose is found, all three flags stay false and the angle keeps its sentinel,
            // which checkIsPoorSittingPosture maps to the third, no-toast label.
            var of1 = false
            var of2 = false
            var of3 = false

            // Only the first pose (index 0) is read, and points 11 and 12 supply the two points
            // for the angle through their x and y world coordinates.
            if (landmarkResult.worldLandmarks().size > 0) {
                val yLHip = landmarkResult.worldLandmarks()[0][11].x()
                val zLHip = landmarkResult.worldLandmarks()[0][11].y()
                val yRHip = landmarkResult.worldLandmarks()[0][12].x()
                val zRHip = landmarkResult.worldLandmarks()[0][12].y()

                // The slope becomes degrees and is made non-negative, so the angle lies in 0..90.
                // For example, a y difference of 0.1 over an x difference of 0.2 gives atan(0.5) ≈
                // 0.464 rad, 0.148 of PI, about 26.6 degrees. A zero x difference makes the ratio
                // infinite and the angle 90.
                angle = kotlin.math.abs(kotlin.math.atan((zRHip - zLHip).toDouble() / (yRHip - yLHip).toDouble() + 0.000001)
                    / kotlin.math.PI) * 180.0

                val yLWrist = landmarkResult.worldLandmarks()[0][9].y()
                val yRWrist = landmarkResult.worldLandmarks()[0][10].y()

                // True when the summed y of points 9 and 10 exceeds the summed y of points 11 and
                // 12, e.g. 0.3 + 0.3 against 0.2 + 0.2.
                of1 = (yLWrist + yRWrist - (zLHip + zRHip)) > 0.0

                // ratio of the distances of both landmark pairs from twice the landmark 0 height
                val relativePos = Math.abs((zLHip + zRHip).toDouble() - 2.0 * landmarkResult.worldLandmarks()[0][0].y()) / Math.abs((yLWrist + yRWrist).toDouble() - 2.0 * landmarkResult.worldLandmarks()[0][0].y())
                // Example: a numerator of 0.5 over a denominator of 0.25 gives 2.0, so the flag is
                // set. A zero denominator yields Infinity or NaN, and both leave the flag false.
                of2 = relativePos <= 2.5

                //checking if shoulders are in view
                val yLShoulder = landmarkResult.landmarks()[0][11].y()
                val yRShoulder = landmarkResult.landmarks()[0][12].y()
                val yLElbow = landmarkResult.landmarks()[0][9].y()
                val yRElbow = landmarkResult.landmarks()[0][10].y()
                // These values come from the normalized image landmarks, not the world ones. Both
                // averages must fall below their limits for the flag to stay false.
                val shoulderNegX = abs(yLShoulder + yRShoulder)
                val shoulderPosXElbow = abs(yLElbow + yRElbow)
                // Example: averages of 0.95 and 0.5 fail the 0.93 limit on the first, so of3
                // becomes true.
                of3 = !((shoulderNegX/2 < 0.93) && (shoulderPosXElbow/2 < 0.90))
            }

            return checkIsPoorSittingPosture(angle, of1, of2, of3)
        }

        return null
    }

    private fun checkIsPoorSittingPosture(angle: Double, of1: Boolean, of2: Boolean, of3: Boolean): CustomResultBundle {
        val result: String
        val isNeedToast: Boolean
        // The flags take precedence over the angle: any one of them set gives the first label
        // whatever the tilt.
        val isPoorPosture = of1 || of2 || of3

        if (isPoorPosture) {
            result = "趴桌"
            isNeedToast = true
        } else if ((angle > 15.0 && angle != 999.0) || (angle < -15.0)) {
            result = "斜肩"
            isNeedToast = true
        } else {
            result = "正常"
            isNeedToast = false
        }

        return CustomResultBundle(isNeedToast, result, angle, of1, of2, of3)
    }



    /**
     * Builds options from the current field values and replaces poseLandmarker. On any caught
     * failure it only logs, so the field keeps its prior value.
     */
    fun setupPoseLandmarker() {
        AppLog.debug(TAG, "pose setupPoseLandmarker")
        // Set general pose landmarker options
        val baseOptionBuilder = BaseOptions.builder()

        // Use the specified hardware for running the model
        when (currentDelegate) {
            DELEGATE_CPU -> {
                baseOptionBuilder.setDelegate(Delegate.CPU)
            }

            DELEGATE_GPU -> {
                baseOptionBuilder.setDelegate(Delegate.GPU)
            }
        }

        baseOptionBuilder.setModelAssetPath(MP_POSE_LANDMARKER_TASK)

        try {
            val baseOptions = baseOptionBuilder.build()
            // Create an option builder with base options and specific
            // options only use for Pose Landmarker.
            val optionsBuilder =
                PoseLandmarker.PoseLandmarkerOptions.builder()
                    .setBaseOptions(baseOptions)
                    .setMinPoseDetectionConfidence(minPoseDetectionConfidence)
                    .setMinTrackingConfidence(minPoseTrackingConfidence)
                    .setMinPosePresenceConfidence(minPosePresenceConfidence)
                    .setRunningMode(runningMode)

            val options = optionsBuilder.build()
            poseLandmarker =
                PoseLandmarker.createFromOptions(ContextHolder.getContext(), options)
        } catch (e: IllegalStateException) {
            // IllegalStateException is a subclass of RuntimeException, so it must be caught first
            // to get its own message.
            AppLog.error(
                TAG,
                "PoseLandmarker failed to load the task with IllegalStateException: " +
                Log.getStackTraceString(e)
            )
        } catch (e: RuntimeException) {
            AppLog.error(
                TAG,
                "PoseLandmarker failed to load model with RuntimeException: " +
                    Log.getStackTraceString(e)            )
        } catch (e: NoSuchMethodError) {
            // NoSuchMethodError and NoClassDefFoundError are Errors, not exceptions, so they need
            // their own catches to be logged instead of propagating.
            AppLog.error(
                TAG,
                "PoseLandmarker failed to load model with NoSuchMethodError:  " +
                    Log.getStackTraceString(e)
            )
        } catch(e: NoClassDefFoundError){
            AppLog.error(
                TAG,
                "PoseLandmarker failed to load model with NoClassDefFoundError:  " +
                    Log.getStackTraceString(e)
            )
        }
    }





    data class ResultBundle(
        val results: List<PoseLandmarkerResult>,
        val inferenceTime: Long,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
    )

    /**
     * Returned by detectImage. pawo1 to pawo3 carry of1 to of3, and angle is 999 when no pose was
     * found.
     */
    data class CustomResultBundle(
        val isNeedToast: Boolean,
        val result: String,
        val angle: Double,
        val pawo1: Boolean,
        val pawo2: Boolean,
        val pawo3: Boolean,
    )

    /**
     * True whenever no landmarker is held, both after clearPoseLandmarker and after a setup that
     * failed with no earlier instance.
     */
    fun isClose() : Boolean {
        return poseLandmarker == null
    }

    companion object {
        const val TAG = "PoseLandmarkerHelper"

        private const val MP_POSE_LANDMARKER_TASK = "file:///android_asset/pose_landmarker_lite.task"

        /**
         * These values are matched against currentDelegate in setupPoseLandmarker.
         */
        const val DELEGATE_CPU = 0
        const val DELEGATE_GPU = 1
        const val DEFAULT_POSE_DETECTION_CONFIDENCE = 0.5F
        const val DEFAULT_POSE_TRACKING_CONFIDENCE = 0.5F
        const val DEFAULT_POSE_PRESENCE_CONFIDENCE = 0.5F
        const val DEFAULT_NUM_POSES = 1
        const val OTHER_ERROR = 0
        const val GPU_ERROR = 1
        const val MODEL_POSE_LANDMARKER_FULL = 0
        const val MODEL_POSE_LANDMARKER_LITE = 1
        const val MODEL_POSE_LANDMARKER_HEAVY = 2
    }
}
