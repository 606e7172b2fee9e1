package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that returns the input {@link Resource}
 * as is.
 *
 * @param <Z> The type of the resource to return (the input type and output type are the same).
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance works for every Z because it holds no state and never reads or builds a
     * Z.
     */
    private static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        return (ResourceTranscoder<Z, Z>) instance;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
        // Returns the same resource, so ownership stays with the caller.
        return toTranscode;
    }
}
