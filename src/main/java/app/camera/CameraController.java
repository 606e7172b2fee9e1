/*
 * Base for the camera controllers. It holds the requested preview size and declares the open,
 * preview, close and callback methods that the camera1 and camera2 subclasses implement. Two
 * static helpers work on frames. yuvToBitmap turns an NV21 frame into a rotated, optionally
 * mirrored, mutable ARGB_8888 bitmap. saveImageWithWatermark draws text onto a bitmap and writes
 * it as a JPEG in the app's external pictures directory; since it draws on the bitmap itself, the
 * bitmap must be mutable, as yuvToBitmap's output is.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SizeF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class CameraController {
    /**
     * Requested preview size: the camera1 controller replaces it with the size it picked, and the
     * camera2 controller sizes its ImageReader from it.
     */
    public int previewWidth = 640;
    public int previewHeight = 480;

    public int jpegQuality = 90;

    /**
     * Reads bytes as one NV21 frame of roi's size, JPEG-encodes it at quality 80 and decodes it
     * back; the crop below then takes that whole roi-sized bitmap from its origin.
     */
    public static Bitmap yuvToBitmap(byte[] bytes, Rect roi, int rotate, boolean isBackCamera) {

        YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, roi.width(), roi.height(), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, roi.width(), roi.height()), 80, baos);
        byte[] bitmapBytes = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);

        Matrix matrix = new Matrix();
        matrix.reset();
        // createBitmap applies this matrix with filtering, so a 90 or 270 rotation yields a bitmap
        // with width and height swapped.
        matrix.preRotate(rotate);
        //横向翻转
        if (!isBackCamera) {
            matrix.preScale(-1, 1);
        }
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, roi.width(), roi.height(), matrix, true);

        // Returns a mutable copy, which saveImageWithWatermark needs because it draws on the
        // bitmap through a Canvas.
        return rotateBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }


    /**
     * 保存bitmap
     */
    public static File saveImageWithWatermark(Context context, Bitmap bitmap, String watermarktext) {
        //键入bitmap中文字的日期
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = timeStampFormat.format(new Date());


        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null, in which case createTempFile uses the default
        // temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // createTempFile inserts generated characters between prefix and suffix, so names stay
            // unique even within the same second.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            // Draws straight onto the bitmap that was passed in, so it must be mutable, and the
            // caller's bitmap keeps the watermark afterwards.
            Canvas canvas = new Canvas(bitmap);

            String text = timeStamp;
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(30);
            // Timestamp in red at x=100 with baseline y=50, size 30.
            canvas.drawText(text, 100, 50, paint);

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(20);
            textPaint.setAntiAlias(true);
            // Watermark text wraps to the bitmap's width and is drawn from (30, 400) after the
            // translate.
            StaticLayout staticLayout = new StaticLayout(watermarktext, textPaint, bitmap.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            canvas.translate(30, 400);
            staticLayout.draw(canvas);


            FileOutputStream fos = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public abstract void openCamera(final int rotation);

    public abstract void startPreview(SurfaceTexture surfaceTexture, boolean changeOrientation);

    public abstract void closeCamera2();

    public abstract void setCameraCallback(PreviewCallback cameraCallback);

    /**
     * Default for subclasses with no better value; the camera2 controller overrides it.
     */
    public float getAspectRatio() {
        return 1.93f;
    }

    /**
     * No sensor size by default.
     */
    public SizeF getPreviewSize2() {
        return null;
    }

}
