/*
 * Runs a front-facing camera through camera2 and turns each preview frame into NV21 bytes for a
 * PreviewCallback. openCamera resolves the camera id on the handler's thread and opens the device.
 * deviceStateCallback stores the device and reports success; after that, startPreview builds an
 * ImageReader and a capture session, and sessionStateCallback starts the repeating preview
 * request. Each frame is converted by the nested ImageConverter and passed to the callback with
 * the image's crop rect. cameraDevice, captureSession and both readers are shared state, torn down
 * by closeCameraImmediately2, which closeCamera2 runs on the same thread.
 */
package app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import com.xiaomi.origin.talvorix.child.landmaker.pose.PoseLandmarkerUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.common.KspLog;

public class Camera2Controller extends CameraController {
    /**
     * "-1" means no front camera was found; openCamera checks for it before opening.
     */
    public String cameraId = "-1";
    /**
     * Cached by openCamera; getAspectRatio uses it only while it is positive.
     */
    float aspectRatio = -1;
    SizeF previewSize = null;
    public String defaultCameraIndex = "5";
    public int targetWidth = 800;
    public int targetHeight = 600;
    protected CameraCaptureSession captureSession;
    /**
     * Chooses which search resolveCameraId runs: the backward scan when true, the forward scan
     * otherwise.
     */
    private boolean irCamera;

    public Camera2Controller(Context context, Handler cameraHandle) {
        this(context, cameraHandle, false);
    }

    /**
     * Fields are assigned before resolveCameraId because it reads cameraManager and irCamera.
     */
    public Camera2Controller(Context context, Handler cameraHandle, boolean irCamera) {
        this.handler = cameraHandle;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.irCamera = irCamera;
        cameraId = resolveCameraId();
    }


    /**
     * Returns the first id whose LENS_FACING is front, or "-1".
     */
    private String findFrontCameraId(CameraManager cameraManager) throws CameraAccessException {
        for (String cameraId : cameraManager.getCameraIdList()) {
            CameraCharacteristics chars = cameraManager.getCameraCharacteristics(cameraId);
            if (chars.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                return cameraId;
            }
        }
        return "-1";
    }

    /**
     * Walks the id list backward and returns the first front-facing id it meets, or "-1".
     */
    private String findFrontCameraIdFromEnd(CameraManager cameraManager) throws CameraAccessException {
        String[] cameraIds = cameraManager.getCameraIdList();
        for (int i = cameraIds.length - 1; i > 0; i--) {
            String cameraId = cameraIds[i];
            CameraCharacteristics chars = cameraManager.getCameraCharacteristics(cameraId);
            if (chars.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                return cameraId;
            }
        }
        return "-1";
    }

    @Override
    public void closeCamera2() {
        KspLog.debug("Camera2Util", "closeCamera()： " + handler);
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                KspLog.debug("Camera2Util", "closeCameraImmediately()： " + handler.toString());
                closeCameraImmediately2();
            }
        });
    }


    @Override
    public void startPreview(SurfaceTexture surfaceTexture, boolean changeOrientation) {
        if (this.cameraDevice == null) {
            KspLog.debug("Camera2Util", "null ...");
            return;
        }

        final List<Surface> surfaces = new ArrayList<>();

        try {

            // maxImages is 1, so only one Image can be held and each must be closed before the
            // next can be acquired.
            previewReader = ImageReader.newInstance(previewWidth, previewHeight, ImageFormat.YUV_420_888, 1);
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Auto-exposure is asked to keep the frame rate between 1 and 4 fps.
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    new Range<Integer>(1, 4));

            ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader imageReader) {
                    KspLog.debug("Camera2Util", "onImageAvailable...");
                    Image image = null;
                    // While the pose landmarker reports open, the latest frame is taken and older
                    // queued ones are dropped; otherwise frames are taken in order.
                    if (PoseLandmarkerUtils.INSTANCE.isOpen()){
                        image = imageReader.acquireLatestImage();

                    }else{
                        image = imageReader.acquireNextImage();
                    }
                    if (image == null) {
                        return;
                    }
                    // The bytes go to the callback before close, together with the crop rect, the
                    // camera id and true as the last argument.
                    final byte[] bytes = toNv21Bytes(image);
                    if (callback != null) {
                        callback.onPreviewFrame(bytes, image.getCropRect(), cameraId, true);
                    }
                    image.close();
                }
            };
            previewReader.setOnImageAvailableListener(imageAvailableListener, handler);
            requestBuilder.addTarget(previewReader.getSurface());
            surfaces.add(previewReader.getSurface());
            // Session state goes to sessionStateCallback; with a null handler its callbacks run on
            // the calling thread's looper.
            cameraDevice.createCaptureSession(surfaces, sessionStateCallback, null);

        } catch (Exception e) {
            closeCamera2();
            e.printStackTrace();
        }
    }

    /**
     * Output type 2 makes ImageConverter write NV21: the Y plane followed by interleaved V,U
     * bytes.
     */
    private byte[] toNv21Bytes(Image image) {
        byte[] nv21Bytes = ImageConverter.convertYuv420(image, 2);
        return nv21Bytes;
    }

    /**
     * Closes in dependency order: the session first (stop repeating, abort in-flight captures),
     * then the device, then the readers. Each is nulled, so a repeat call does nothing. If closing
     * the session throws, the error is logged and the device and readers are still closed.
     */
    public void closeCameraImmediately2() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession.close();
                captureSession = null;
            } catch (Exception e) {
                KspLog.error("Camera2Util", e.toString());
            }
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            KspLog.debug("Camera2Util", "closeCameraImmediately()：close mCameraDevice");
        }
        if (previewReader != null) {
            previewReader.close();
            previewReader = null;
        }
        if (captureReader != null) {
            captureReader.close();
            captureReader = null;
        }

    }

    private CameraDevice cameraDevice;

    private PreviewCallback callback;
    private Handler handler;
    private CameraManager cameraManager;
    private ImageReader previewReader;
    private ImageReader captureReader;
    protected CaptureRequest.Builder requestBuilder;


    /**
     * onDisconnected and onError both report failure and close the stored device. onError also
     * closes the device it was handed, which covers an error that arrives before onOpened stored
     * one.
     */
    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onDisconnected(CameraDevice camera) {
            if (callback != null) {
                callback.openCameraSucced(cameraId, false);
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        }

        @Override
        public void onError(CameraDevice camera, int errorCode) {
            if (callback != null) {
                callback.openCameraSucced(cameraId, false);
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            camera.close();
        }

        @Override
        public void onOpened(CameraDevice camera) {
            // Stored before success is reported, so a callback that calls startPreview at once
            // finds the device.
            cameraDevice = camera;
            if (callback != null) {
                callback.openCameraSucced(cameraId, true);
            }
        }

        @Override
        public void onClosed(CameraDevice camera) {
            cameraDevice = null;
        }
    };


    /**
     * Starts the repeating preview only if the device is still open; otherwise the new session is
     * left idle.
     */
    CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {

            if (cameraDevice == null) {
                return;
            }
            captureSession = session;

            // Continuous-picture autofocus is added to the same builder that startPreview pointed
            // at the preview reader.
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            try {

                // No capture listener is given, so frames arrive only through the ImageReader
                // listener.
                captureSession.setRepeatingRequest(requestBuilder.build(), null, handler);
            } catch (Exception e) {
                closeCamera2();
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
        }
    };


    /**
     * Sets cameraId as a side effect as well as returning it; if the camera service throws, the
     * previous cameraId is kept.
     */
    public String resolveCameraId() {
        try {
            cameraId = irCamera ? findFrontCameraIdFromEnd(cameraManager) : findFrontCameraId(cameraManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cameraId;
    }

    /**
     * Runs r inline when already on the handler's looper thread and posts it otherwise; with a
     * null handler or a null runnable it only logs, and r never runs.
     */
    public void runOnCameraThread(Runnable r) {
        if (handler != null && r != null) {
            if (handler.getLooper().isCurrentThread()) {
                r.run();
            } else {
                handler.post(r);
            }
        } else {
            KspLog.debug("Camera2Util", "runOnCameraWorkerThread()： mCameraHandler=" + handler);
        }
    }

    @Override
    public float getAspectRatio() {
        if (aspectRatio > 0) {
            return aspectRatio;
        }
        return super.getAspectRatio();
    }

    @Override
    public SizeF getPreviewSize2() {
        return previewSize;
    }

    @Override
    public void openCamera(final int rotation) {
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraId = resolveCameraId();
                    // These lookups run before the "-1" check, so they run even when no camera was
                    // found.
                    aspectRatio = FaceDetectUtils.getFocusDistance(cameraId);
                    previewSize = FaceDetectUtils.getSensorSize(cameraId);
                    if ("-1".equals(cameraId)) {
                        KspLog.error("Camera2Util", "open camera2 faild");
                        if (callback != null) {
                            callback.openCameraSucced(cameraId, false);
                        }
                        return;
                    }

                    cameraManager.openCamera(cameraId, deviceStateCallback, handler);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.openCameraSucced(cameraId, false);
                    }
                    KspLog.errorWithThrowable("Camera2Util", "error...", e);
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void setCameraCallback(PreviewCallback cameraCallback) {
        this.callback = cameraCallback;
    }


    static class ImageConverter {
        /**
         * 将ImageFormat.YUV_420_888 转换为 I420、NV12 或 NV21
         *
         * @param image      待转换的图像对象，格式YUV_420_888
         * @param outputType type：0 -->> I420 (Y + U + V);
         *                   type：1 -->> NV12 (Y + UV);
         *                   type：2 -->> NV21 (Y + VU)
         * @return 转换后字节数组
         */
        public static byte[] convertYuv420(Image image, int outputType) {
            // Output size is width*height*12/8, so 640x480 gives 460800 bytes: 307200 of Y
            // followed by 153600 of chroma. Any exception is logged and an empty array is
            // returned.
            try {
                Image.Plane[] planes = image.getPlanes();
                int width = image.getWidth();
                int height = image.getHeight();
                // buffer 数组
                byte[] yuv = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
                // Each chroma plane is subsampled 2x2, so U and V each hold width*height/4
                // samples, which is 76800 at 640x480.
                byte[] uBuffer = new byte[width * height / 4];
                byte[] vBuffer = new byte[width * height / 4];
                int uIndex = 0;
                int vIndex = 0;
                int pixelStride = 0;
                int rowStride = 0;
                byte[] u_v = new byte[0];
                int pos = 0;
                int yPos = 0;
                for (int i = 0; i < planes.length; i++) {
                    pixelStride = planes[i].getPixelStride();
                    rowStride = planes[i].getRowStride();
                    ByteBuffer buffer = planes[i].getBuffer();
                    // The whole plane buffer is copied out so that rows can be addressed by
                    // rowStride.
                    u_v = new byte[buffer.capacity()];
                    buffer.get(u_v);
                    if (i == 0) { // Y
                        pos = 0;
                        // Y rows: copy width bytes per row, then step by rowStride to skip any
                        // padding at the end of each row.
                        for (int row = 0; row < height; row++) {
                            System.arraycopy(u_v, pos, yuv, yPos, width);
                            pos += rowStride;
                            yPos += width;
                        }
                    } else if (i == 1) {
                        // U
                        pos = 0;
                        // Takes one sample every pixelStride bytes, width/2 per row, then jumps to
                        // the start of the next row. With pixelStride 2 the column loop has
                        // already advanced width bytes, so rowStride - width is added; with
                        // pixelStride 1 it advanced width/2. For example, with rowStride 640,
                        // width 640 and pixelStride 2, pos reaches 640 and then adds 0.
                        for (int row = 0; row < height / 2; row++) {
                            for (int col = 0; col < width / 2; col++) {
                                uBuffer[uIndex++] = u_v[pos];
                                pos += pixelStride;
                            }
                            if (pixelStride == 2) {
                                pos += rowStride - width;
                            } else if (pixelStride == 1) {
                                pos += rowStride - width / 2;
                            }
                        }
                    } else if (i == 2) {
                        // V
                        pos = 0;
                        // Same row walk as the U plane, filling vBuffer.
                        for (int row = 0; row < height / 2; row++) {
                            for (int col = 0; col < width / 2; col++) {
                                vBuffer[vIndex++] = u_v[pos];
                                pos += pixelStride;
                            }
                            if (pixelStride == 2) {
                                pos += rowStride - width;
                            } else if (pixelStride == 1) {
                                pos += rowStride - width / 2;
                            }
                        }
                    }
                }
                // Chroma is written after the Y bytes, starting at yPos. Type 0 appends all U and
                // then all V; types 1 and 2 interleave sample by sample, U first or V first. Any
                // other type leaves the chroma bytes zero.
                switch (outputType) {
                    case 0:
                        System.arraycopy(uBuffer, 0, yuv, yPos, uBuffer.length);
                        System.arraycopy(vBuffer, 0, yuv, yPos + uBuffer.length, vBuffer.length);
                        break;
                    case 1:
                        for (int i = 0; i < vBuffer.length; i++) {
                            yuv[yPos++] = uBuffer[i];
                            yuv[yPos++] = vBuffer[i];
                        }
                        break;
                    case 2:
                        for (int i = 0; i < vBuffer.length; i++) {
                            yuv[yPos++] = vBuffer[i];
                            yuv[yPos++] = uBuffer[i];
                        }
                        break;
                }
                return yuv;
            } catch (Exception e) {
                KspLog.info("Camera2Util", e.toString());
            }
            return new byte[0];
        }
    }

}
