/*
 * Measures how far a face is from the camera in short sessions and shows or refreshes an eyesight
 * alert from the result. start2 builds one background HandlerThread, its Handler and a camera
 * controller on first use. It then opens the camera, previews into an offscreen SurfaceTexture and
 * passes each frame to the native face-distance library. The controller, handler, thread, running
 * flag and last distance are static state shared by every method. A close is posted three seconds
 * after start2, or at once when a face comes nearer than 20, and stop tears everything down on the
 * camera thread.
 */
package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SizeF;

import androidx.collection.ArraySet;

import app.common.KspLog;
import app.context.ContextHolder;

import com.miui.talvorix.R;
import com.xiaomi.micvsample.sdk.FaceDistanceJNI;
import com.xiaomi.origin.talvorix.child.manager.EyeSightAlertManager;
import com.xiaomi.origin.talvorix.utils.ReflectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FaceDetectUtils {

    private static String TAG = "FaceDetectUtils";

    /**
     * Set true by start2 once the native library is loaded, and cleared by closeRunnable or
     * release2.
     */
    private static boolean running = false;
    private static HandlerThread cameraThread;
    /**
     * Last distance from a preview frame: first the raw native result, then rescaled when the
     * controller reports a positive aspect ratio. It is written on the camera thread.
     */
    private static int distance;
    /**
     * Handler on cameraThread. Every close and release is posted here, so camera teardown runs on
     * one thread. It is null before the first start2 and again after release2.
     */
    private static Handler cameraHandler;
    /**
     * Controller shared by start2, the frame callback and both close paths. It survives
     * closeRunnable, so the next start2 reuses it; only release2 drops it.
     */
    private static CameraController cameraUtil;
    /**
     * Filled from a string array resource by isCameraOneDevice, then reused.
     */
    public static List<String> cameraOneDevices = new ArrayList<>();

    /**
     * Build.DEVICE values for which isFaceDetectSupported returns false, whatever the reflective
     * feature checks say.
     */
    private static final Set<String> excludedDevices = new ArraySet<>();

    static {
        excludedDevices.add("davinci");
        excludedDevices.add("davinciin");
        excludedDevices.add("raphael");
        excludedDevices.add("perseus");
        excludedDevices.add("andromeda");
        excludedDevices.add("lmi");
        excludedDevices.add("lmipro");
    }

    // make sure it can be called not in cameraHandler's thread
    public static void closeFaceDetector2() {
        KspLog.info(TAG, "closeFaceDetector()");
        // Nothing happens before the first start2 or after release2, because the handler is null
        // then.
        if (cameraHandler != null) {
            // Removing first leaves at most one pending close and cancels start2's three-second
            // delayed close. The close then runs as soon as the queue reaches it, not at the
            // timeout.
            cameraHandler.removeCallbacks(closeRunnable);
            cameraHandler.post(closeRunnable);
        }
    }

    /**
     * Picks the Camera1 controller when the hardware level is 2 (legacy, also the fallback on any
     * query failure) or the device is in the camera-one resource list; otherwise it picks Camera2.
     * The parameter and the local shadow the static fields, so the caller must store the result.
     */
    public static CameraController createCamera2(Context context, Handler cameraHandler) {
        CameraController cameraUtil;
        if (getHardwareLevel() == 2 || isCameraOneDevice()) {
            KspLog.info(TAG, "createCamera() camera1Util: " + cameraHandler.toString());
            cameraUtil = new Camera1Controller(context, cameraHandler);
        } else {
            KspLog.info(TAG, "createCamera() camera2Util: " + cameraHandler.toString());
            cameraUtil = new Camera2Controller(context, cameraHandler);
        }
        return cameraUtil;
    }

    /**
     * Queries the camera chosen by findBackCameraId.
     */
    private static int getHardwareLevel() {
        // 2 is the legacy level, also reported when the query fails
        int level = 2;
        CameraManager cManager = (CameraManager) ContextHolder.getSystemService(Context.CAMERA_SERVICE);
        try {
            String backCameraId = findBackCameraId(cManager);
            CameraCharacteristics mCameraCharacteristics = cManager.getCameraCharacteristics(backCameraId);
            // A null level throws when unboxed into the int. Like a lookup of the "-1" id, that
            // exception is swallowed, so the default stays.
            level = mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        } catch (Exception e) {
        }
        return level;
    }

    /**
     * Returns the first entry of the lens's available focal lengths, which Camera2 reports in
     * millimetres. A null id, a missing or empty array, or a CameraAccessException gives -1. Other
     * exceptions, such as an unknown id, are not caught.
     */
    public static float getFocusDistance(String backCameraId) {
        float focusDistance = -1;
        CameraManager cManager = (CameraManager) ContextHolder.getSystemService(Context.CAMERA_SERVICE);
        if (backCameraId != null) {
            try {
                CameraCharacteristics characteristics = cManager.getCameraCharacteristics(backCameraId);
                float[] f = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (f != null && f.length > 0) {
                    focusDistance = f[0];
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        KspLog.info(TAG, "getFocusDistance: " + focusDistance);
        return focusDistance;
    }

    /**
     * Returns the id of the first front-facing camera in getCameraIdList order, or the string "-1"
     * when no camera faces front.
     */
    private static String findBackCameraId(CameraManager manager) throws CameraAccessException {
        // 遍历所有摄像头
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            // 返回第一个前置摄像头
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                return id;
            }
        }
        return -1 + "";
    }

    /**
     * Returns the sensor's physical size, which Camera2 gives in millimetres. A null id, an absent
     * key or a CameraAccessException gives null.
     */
    public static SizeF getSensorSize(String backCameraId) {
        SizeF sensorSize = null;
        CameraManager cManager = (CameraManager) ContextHolder.getSystemService(Context.CAMERA_SERVICE);
        if (backCameraId != null) {
            try {
                CameraCharacteristics mCameraCharacteristics = cManager.getCameraCharacteristics(backCameraId);
                sensorSize = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        KspLog.info(TAG, "getSensorSize: " + sensorSize);
        return sensorSize;
    }


    /**
     * Ends one detection session on the camera thread. It closes the camera and destroys the
     * native instance but keeps the controller, handler and thread, so start2 can reopen without
     * rebuilding them.
     */
    private static final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            KspLog.info(TAG, "closeRunnable(): FaceDetectUtils closeCamera Camera2Util");
            if (cameraUtil != null) cameraUtil.closeCamera2();
            FaceDistanceJNI.DestroyFaceDisInstance();
            running = false;
        }
    };


    /**
     * Asks a system device-feature class for a boolean flag by reflection. A missing class or
     * method, a failed call or a null result all give false, because unboxing a null throws inside
     * the try.
     */
    private static boolean isMirihiSupported() {
        boolean temp = false;
        try {
            temp = ReflectUtil.callStaticObjectMethod(Class.forName("miui.os.DeviceFeature"),
                    Boolean.class, "hasMirihiSupport", new Class[0]);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "get hasMirihiSupport failed", e);
        }
        return temp;
    }

    /**
     * Same reflective lookup as isMirihiSupported, for the popup-camera flag, with false on any
     * failure.
     */
    private static boolean isPopupCameraSupported() {
        boolean temp = false;
        try {
            temp = ReflectUtil.callStaticObjectMethod(Class.forName("miui.os.DeviceFeature"),
                    Boolean.class, "hasPopupCameraSupport", new Class[0]);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "get hasPopupCameraSupport failed", e);
        }
        return temp;
    }

    /**
     * True only when Build.DEVICE is not in excludedDevices and neither reflective flag is true.
     * Since failures read as false, the exclusion set alone decides on a device without the
     * feature class.
     */
    public static boolean isFaceDetectSupported() {
        return !excludedDevices.contains(Build.DEVICE) && !isPopupCameraSupported() && !isMirihiSupported();
    }

    /**
     * Full teardown, reached through stop on the camera thread. It closes the camera, detaches the
     * callback, drops the controller, destroys the native instance and quits the thread. The next
     * start2 then builds a new thread, handler and controller.
     */
    private static void release2() {
        KspLog.info(TAG, "release(): FaceDetectUtils closeCamera Camera2Util");
        if (cameraUtil != null) {
            cameraUtil.closeCamera2();
            cameraUtil.setCameraCallback(null);
            cameraUtil = null;
        }
        FaceDistanceJNI.DestroyFaceDisInstance();
        running = false;
        if (cameraHandler != null) {
            cameraHandler = null;
        }
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
        }
    }

    /**
     * Loads the resource list whenever it is still empty, then matches Build.DEVICE against it
     * exactly.
     */
    public static boolean isCameraOneDevice() {
        if (cameraOneDevices.isEmpty()) {
            cameraOneDevices.addAll(Arrays.asList(ContextHolder.getResources().getStringArray(R.array.device_use_camera_one)));
        }
        return cameraOneDevices.contains(Build.DEVICE);
    }

    /**
     * Returns at once unless the native library is loaded. Each call replaces the frame callback,
     * creates the native instance before opening camera 0, and schedules a close three seconds
     * later. A call during a session reopens the camera on the same controller and restarts that
     * timer.
     */
    public static void start2(Context context) {
        if (!FaceDistanceJNI.isLoaded) {
            return;
        }
        running = true;
        // The thread, handler and controller are built together only when no controller exists,
        // which is on the first call or after release2.
        if (cameraUtil == null) {
            cameraThread = new HandlerThread("camera");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
            cameraUtil = FaceDetectUtils.createCamera2(context, cameraHandler);
        }
        cameraUtil.setCameraCallback(new PreviewCallback() {
            @Override
            public void openCameraSucced(String cameraId, boolean success) {
                // After a successful open, the preview goes to a SurfaceTexture that is never
                // displayed, and frames come back through onPreviewFrame. A failed open is left to
                // the scheduled close.
                if (success) {
                    KspLog.debug(TAG, "startPreview");
                    SurfaceTexture surfaceTexture = new SurfaceTexture(false);
                    cameraUtil.startPreview(surfaceTexture, false);
                }
            }

            @Override
            public void onPreviewFrame(byte[] data, Rect rect, String camId, boolean isYuv) {
                // Guards against a frame handled after release2 has cleared the controller.
                if (cameraUtil == null) {
                    KspLog.debug(TAG, "onPreviewFrame: cameraUtil=null");
                    return;
                }

                // Passes the frame and the controller's preview size to the native library. The
                // raw result is stored before any correction and kept for the debug logs.
                int distanceOriginal = FaceDistanceJNI.CalcFaceDisYUV(data, cameraUtil.previewWidth, cameraUtil.previewHeight, isYuv, 0);
                distance = distanceOriginal;

                SizeF sensorSize = null; // 传感器的物理尺寸
                try {
                    // If this throws, the rest of the frame is skipped: the raw distance stays
                    // stored but no alert is shown or refreshed.
                    sensorSize = cameraUtil.getPreviewSize2();
                } catch (Exception e) {
                    KspLog.error(TAG, "onPreviewFrame error: " + e);
                    return;
                }
                // With a size and a positive aspect ratio a, the result is distance * 1.5 /
                // tan(atan(diagonal / (2a))), which equals distance * 3a / diagonal; the round
                // trip through degrees does not change it. Example: a 4 x 3 size gives diagonal 5,
                // and with a = 5 the tangent is 0.5, so a raw 10 becomes 30.
                if (sensorSize != null && cameraUtil.getAspectRatio() > 0) {
                    // 计算传感器的对角线长度
                    double diagonal = Math.sqrt(Math.pow(sensorSize.getWidth(), 2) + Math.pow(sensorSize.getHeight(), 2));
                    // 计算视角（假设焦距不变）
                    double angleOfViewRadians = 2 * Math.atan(diagonal / (2 * cameraUtil.getAspectRatio()));
                    // 将视角从弧度转换为度
                    double angleOfViewDegrees = Math.toDegrees(angleOfViewRadians);
                    // 计算校正距离（假设焦距不变）
                    double adjustDistance = distance * 1.5f / Math.tan(Math.toRadians(angleOfViewDegrees / 2));
                    // The cast truncates toward zero, so 29.9 becomes 29.
                    distance = (int) adjustDistance;

                    KspLog.debug(TAG, "onPreviewFrame: " + "degrees=" + angleOfViewDegrees + ", tan=" + Math.tan(Math.toRadians(angleOfViewDegrees / 2))
                            + ", focusDistance=" + cameraUtil.getAspectRatio() + ",sensorSize=" + sensorSize + ", distance = " + distanceOriginal + ",adjustDis=" + distance);
                } else if (cameraUtil.getAspectRatio() > 0) {
                    // Without a size, the distance is scaled by a / 1.93 * 1.25. For example, a =
                    // 3.86 and a raw 20 give 2 * 20 * 1.25 = 50.
                    distance = (int) (cameraUtil.getAspectRatio() / 1.93f * distance * 1.25f);
                    KspLog.debug(TAG, "onPreviewFrame: originalDistance = " + distanceOriginal + ", adjustDistance = " + distance);
                } else {
                    KspLog.debug(TAG, "onPreviewFrame: distance = " + distance);
                }
                // Zero or negative distances do nothing. Below 20 the alert is shown and the
                // session closes at once; from 20 up the alert is only refreshed, and frames keep
                // coming until the timer fires.
                if (distance > 0) {
                    if (distance < 20) {
                        EyeSightAlertManager.INSTANCE.tryShowAlert(0);
                        closeFaceDetector2();
                    } else {
                        EyeSightAlertManager.INSTANCE.refreshAlert(0);
                    }
                }
            }
        });

        FaceDistanceJNI.CreateFaceDisInstance();
        cameraUtil.openCamera(0);
        // Removing before posting keeps one pending close, so repeated starts end three seconds
        // after the latest call rather than after an earlier one.
        cameraHandler.removeCallbacks(closeRunnable);
        cameraHandler.postDelayed(closeRunnable, 3000);
    }

    /**
     * Cancels any pending close and queues release2 behind work already posted to the camera
     * thread. It does nothing when the handler is null.
     */
    public static void stop() {
        if (cameraHandler != null) {
            cameraHandler.removeCallbacks(closeRunnable);
            cameraHandler.post(() -> release2());
        }
    }

    public static boolean isRunning() {
        return running;
    }
}
