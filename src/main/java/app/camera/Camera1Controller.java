/*
 * Drives a front-facing camera through the legacy android.hardware.Camera API. openCamera and
 * closeCamera2 move onto the handler's thread. There the camera is opened, set up for an NV21
 * preview close to the requested size and rotated to match the screen; closing later stops and
 * releases it. Results go out through the PreviewCallback given to setCameraCallback, which learns
 * whether opening worked and receives every preview frame with a full-frame rect. startPreview
 * does nothing while camera is null, so it must follow a successful open, and a camera error takes
 * the same release path as an explicit close.
 */
package app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.common.KspLog;

public class Camera1Controller extends CameraController implements Camera.PreviewCallback, Camera.ErrorCallback {
    /**
     * Stays -1 until openCamera2 finds a front camera; calculateDisplayOrientation also reads it,
     * and it is reported to the callback as a string.
     */
    public int cameraId = -1;
    public Camera camera;
    private PreviewCallback callback;
    /**
     * Camera thread; when it is null, openCamera and closeCamera2 return at once and the callback
     * is never told anything.
     */
    private Handler handler;

    public int displayOrientation;

    /**
     * The context is not kept; only the handler is stored.
     */
    public Camera1Controller(Context mContext, Handler cameraHandle) {
        this.handler = cameraHandle;
    }

    /**
     * Keeps landscape sizes (width > height) and returns the one whose pixel area is closest to
     * pw*ph. For a 640x480 request (307200), 640x360 (difference 76800) beats 800x600 (difference
     * 172800). With no landscape size get(0) throws, and openCamera2's catch turns that into a
     * failed open.
     */
    private Camera.Size findBestPreviewSize(Camera.Parameters param, final int pw, final int ph) {
        List<Camera.Size> sizeList = param.getSupportedPreviewSizes();
        List<Camera.Size> sizeList2 = new ArrayList<>();

        Iterator<Camera.Size> it = sizeList.iterator();
        while (it.hasNext()) {
            Camera.Size size = it.next();
            if (size.width > size.height) {
                sizeList2.add(size);
            }
        }

        Collections.sort(sizeList2, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {

                return Math.abs((pw * ph) - (size1.width * size1.height)) - Math.abs((pw * ph) - (size2.width * size2.height));
            }
        });

        return sizeList2.get(0);

    }

    /**
     * Returns the index of the first camera that reports front facing, or -1 when none does.
     */
    private int findFrontCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs on the handler's thread. The id must be resolved before calculateDisplayOrientation
     * reads it. previewWidth and previewHeight are overwritten with the chosen size, so later
     * readers see the real preview size rather than the requested one.
     */
    private void openCamera2(int rotation) {
        try {

            cameraId = findFrontCameraId();
            // No front camera: failure is reported with id "-1" and camera stays null.
            if (cameraId == -1) {
                KspLog.error("Camera1Util", "open camera1 faild");
                if (this.callback != null) {
                    this.callback.openCameraSucced(String.valueOf(cameraId), false);
                }
                return;
            }

            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();

            Camera.Size bestPreviewSize = findBestPreviewSize(camera.getParameters(), previewWidth, previewHeight);
            previewWidth = bestPreviewSize.width;
            previewHeight = bestPreviewSize.height;

            // The picture size reuses the chosen preview size, and NV21 is the byte layout
            // onPreviewFrame hands to the callback and yuvToBitmap expects.
            params.setPreviewSize(previewWidth, previewHeight);
            params.setPictureSize(previewWidth, previewHeight);

            params.setPreviewFormat(ImageFormat.NV21);
            // These driver-specific keys are set by raw string and only reach the driver when
            // setParameters runs below.
            params.set("instant-aec", "0");
            params.set("xiaomi-face-mode", "on");
            params.set("zsl", "off");
            params.setAntibanding(Camera.Parameters.ANTIBANDING_OFF);

            params.set("auto-exposure", "center-weighted");


            // Computed before setParameters and applied right after it, using the cameraId
            // resolved above.
            displayOrientation = calculateDisplayOrientation(rotation);
            camera.setParameters(params);

            camera.setDisplayOrientation(displayOrientation);

            if (camera != null) {
                // From here on frames reach onPreviewFrame and errors reach onError, once
                // startPreview has attached a texture.
                camera.setPreviewCallback(this);
                camera.setErrorCallback(this);
            }
            if (this.callback != null) {
                callback.openCameraSucced(String.valueOf(cameraId), true);
            }
        } catch (Exception e) {
            if (this.callback != null) {
                callback.openCameraSucced(String.valueOf(cameraId), false);
            }
            e.printStackTrace();
        }

    }

    @Override
    public void closeCamera2() {
        if (handler == null) {
            return;
        }
        if (handler.getLooper().isCurrentThread()) {
            releaseCamera();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    releaseCamera();
                }
            });
        }
    }

    @Override
    public void openCamera(int rotation) {
        if (handler == null) {
            return;
        }
        if (handler.getLooper().isCurrentThread()) {
            openCamera2(rotation);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openCamera2(rotation);
                }
            });
        }
    }

    @Override
    public void startPreview(SurfaceTexture surfaceTexture, boolean changeOrientation) {
        if (surfaceTexture != null && camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set while releaseCamera runs, so a call arriving during a release skips it; onError clears
     * it before closing.
     */
    private volatile boolean releasing;

    public void releaseCamera() {
        if (camera != null && !releasing) {
            releasing = true;
            // The preview callback is detached before release, and camera is then nulled so
            // startPreview and a second release do nothing.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            releasing = false;
        }
    }


    /**
     * Takes a Surface.ROTATION_* constant (0..3), not degrees, and maps it to degrees; any other
     * value counts as 0. A front camera gets (360 - (sensor + degrees) % 360) % 360, so sensor 270
     * at ROTATION_90 gives (270+90)%360 = 0 and then 0. A back camera gets (sensor - degrees +
     * 360) % 360, so sensor 90 at ROTATION_0 gives 90.
     */
    public int calculateDisplayOrientation(int screenOrientationDegrees) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (screenOrientationDegrees) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees);
            result = result % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    @Override
    public void onError(int error, Camera camera) {
        releasing = false;
        closeCamera2();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (callback != null) {
            KspLog.error("Camera1Util", "onPreviewFrame");
            Camera.Size s = camera.getParameters().getPreviewSize();

            Rect rect = new Rect(0, 0, s.width, s.height);

            callback.onPreviewFrame(data, rect, String.valueOf(cameraId),false);
        }
    }

    @Override
    public void setCameraCallback(PreviewCallback cameraCallback) {
        callback = cameraCallback;
    }
}
