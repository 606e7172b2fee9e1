package transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import app.imageloader.Transformation2;

/**
 * Runs one of the app's Transformation2 steps as a Glide bitmap transformation: the step gets a
 * bitmap of the output size from the pool to draw into, and its cache key keys the result.
 */
public class TransformationAdapter extends BitmapTransformation {
    private final Transformation2 transformation;

    public TransformationAdapter(Transformation2 transformation) {
        this.transformation = transformation;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        return transformation.transform(pool.get(outWidth, outHeight, config), toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(transformation.getCacheKey());
    }
}
