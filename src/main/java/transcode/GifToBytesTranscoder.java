package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s to byte arrays containing
 * the data of the drawable's buffer.
 */
public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                         @NonNull com.bumptech.glide.load.Options options) {
        final GifDrawable gifData = toTranscode.get();
        // Output is the drawable's buffer contents, not re-encoded frames.
        final ByteBuffer byteBuffer = gifData.getBuffer();
        // The input resource is not recycled here.
        return new com.bumptech.glide.load.resource.bytes.BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
    }
}
