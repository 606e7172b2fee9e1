/*
 * Converts a drawable resource to bytes by choosing a delegate from its runtime type. Bitmap
 * drawables go through the bitmap transcoder, GIF drawables through the GIF transcoder, and any
 * other drawable yields null. The bitmap pool is used only to wrap a BitmapDrawable's bitmap as a
 * resource the bitmap transcoder accepts.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} for {@link Drawable}s that uses either {@link BitmapToBytesTranscoder}
 * or {@link GifToBytesTranscoder} depending on the type of the given drawable.
 */
public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                         @NonNull com.bumptech.glide.load.Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped in a new pool-backed BitmapResource; with
            // BitmapToBytesTranscoder as the delegate, that wrapper is recycled after compressing.
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable)
                    .getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The original resource is passed on and only retyped, because the instanceof check
            // has confirmed that it holds a GifDrawable.
            return gifTranscoder.transcode(asGifResource(toTranscode), options);
        } else {
            return null;
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> resource) {
        // Casting through the raw type is needed because Java rejects a direct cast from
        // Resource<Drawable> to Resource<GifDrawable>.
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
