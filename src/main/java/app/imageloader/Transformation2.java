/*
 * Base for bitmap transforms that may draw into a reuse bitmap at a given size and must supply a
 * byte array as their cache key.
 */
package app.imageloader;

import android.graphics.Bitmap;

/**
 * 图形转换
 */
public abstract class Transformation2 {


    /**
     * Stays -1.0f until setSizeMultiplier is called; no range is enforced.
     */
    private float sizeMultiplier = -1.0f;

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public void setSizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
    }

    public abstract Bitmap transform(Bitmap reuseBitmap, Bitmap bitmap, int width, int height);


    public abstract byte[] getCacheKey();
}
