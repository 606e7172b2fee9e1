/*
 * An image target that keeps a per-bitmap byte limit of a quarter of its size along with the
 * screen dimensions. It checks each loaded bitmap against them and logs when the bitmap is too
 * wide, too tall or too large in bytes.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.util.Log;

import com.fenrerex.lantarex.PLog;

import image.target.ImageTarget;

import utils.ScreenUtil;

public class BitmapSizeCache extends ImageTarget {
    private long cacheSize;
    private long maxBitmapBytes;
    private long screenWidth;
    private long screenHeight;

    public BitmapSizeCache(long size) {
        super(size);
        this.cacheSize = size;
        // A bitmap may use at most a quarter of the cache size; for a size of 8,000,000 the limit
        // is 2,000,000 bytes.
        this.maxBitmapBytes = size / 4L;
        this.screenWidth = ScreenUtil.getScreenWidth();
        this.screenHeight = ScreenUtil.getScreenHeight();
        PLog.debug("PwBitmapTool", "screen width is: " + this.screenWidth);
        PLog.debug("PwBitmapTool", "screen height is: " + this.screenHeight);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The dimension check runs first, so a bitmap that is too big in both ways logs only the
        // dimension message; a width equal to the screen width already counts as too large.
        if (bitmap.getWidth() >= this.screenWidth || bitmap.getHeight() >= this.screenHeight) {
            Log.d("PwBitmapTool", "bitmap width and height too large, ignore it");
        } else if (bitmap.getByteCount() >= this.maxBitmapBytes) {
            Log.d("PwBitmapTool", "bitmap size too large, ignore it");
        }

    }
}
