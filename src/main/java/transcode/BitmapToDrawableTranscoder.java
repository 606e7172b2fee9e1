/*
 * Turns a Glide bitmap resource into a BitmapDrawable resource by passing it, together with the
 * stored Resources, to Glide's LazyBitmapDrawableResource.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s to
 * {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        // Throws at construction if resources is null, instead of failing later on the first
        // transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                                 @NonNull com.bumptech.glide.load.Options options) {
        // Unlike the byte transcoders, this does not recycle the input; the input is handed on to
        // the returned wrapper.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
