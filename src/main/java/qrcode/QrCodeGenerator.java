/*
 * Encodes a string as a square QR code with ZXing and draws the bit matrix into an Android bitmap,
 * black for set modules and white for the rest. It returns null when encoding fails.
 */
package qrcode;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * resImage is used as both the width and the height, in pixels.
     */
    public static Bitmap generateQrCode(String contents, int resImage) {
        Hashtable<EncodeHintType, Object> hashMap2 = new Hashtable<>();
        // A margin of 0 drops the quiet zone, so the code fills the whole bitmap.
        hashMap2.put(EncodeHintType.MARGIN, 0);

        MultiFormatWriter w = new MultiFormatWriter();
        BitMatrix bm = null;
        try {
            bm = w.encode(contents, BarcodeFormat.QR_CODE, resImage, resImage, hashMap2);
        } catch (Exception e) {
            Log.e("QRGenerator", "error to encode: ", e);
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // The index is row-major: with width 200, point (3, 2) lands at 2*200+3 = 403.
                pixels[offset + x] = bm.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
