package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transcodes a resource of type <code>Z</code> into a resource of type <code>R</code>.
 * e.g. Transcode Bitmap to BitmapDrawable
 *
 * @param <Z> the type of the resource to transcode
 * @param <R> the type of the transcoded resource
 * @see BitmapToDrawableTranscoder
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * May return null when the input cannot be converted, so callers must check before use.
     */
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull com.bumptech.glide.load.Options options);

}
