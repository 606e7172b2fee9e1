/*
 * A Glide decoder that hands the raw decoding of a source into a FrameSequence to another decoder
 * and wraps the result in an animated FrameSequenceDrawable. Its handles check is the inner
 * decoder's own, so both accept the same sources. Bitmaps the drawable needs are taken from and
 * returned to Glide's BitmapPool. They go through a provider that is built once per decoder and
 * shared by every drawable it makes.
 */
package app.glide.frames;

import android.graphics.Bitmap;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/** Converts a {@link FrameSequence} into a {@link FrameSequenceDrawable} */
public class FrameSequenceDecoder<DataType>
        implements ResourceDecoder<DataType, FrameSequenceDrawable> {
    private final ResourceDecoder<DataType, FrameSequence> sequenceDecoder;
    private final FrameSequenceDrawable.BitmapProvider bitmapPool;

    public FrameSequenceDecoder(
            final BitmapPool bitmapPool,
            ResourceDecoder<DataType, FrameSequence> sequenceDecoder) {
        super();
        this.sequenceDecoder = sequenceDecoder;
        // Adapts Glide's BitmapPool to the drawable's provider interface; each bitmap is requested
        // as ARGB_8888 at the width and height asked for, and released bitmaps go back to the
        // pool.
        this.bitmapPool =
                new FrameSequenceDrawable.BitmapProvider() {
                    @Override
                    public Bitmap acquireBitmap(int minWidth, int minHeight) {
                        return bitmapPool.get(minWidth, minHeight, Bitmap.Config.ARGB_8888);
                    }

                    @Override
                    public void releaseBitmap(Bitmap bitmap) {
                        bitmapPool.put(bitmap);
                    }
                };
    }

    @Nullable
    @Override
    public Resource<FrameSequenceDrawable> decode(
            DataType source, int width, int height, Options options) throws IOException {
        Resource<FrameSequence> sequenceResource =
                sequenceDecoder.decode(source, width, height, options);
        // A null from the inner decoder is passed on, which Glide takes to mean this decoder could
        // not decode the source.
        if (sequenceResource == null) {
            return null;
        }
        FrameSequenceDrawable drawable =
                new FrameSequenceDrawable(
                        sequenceResource.get(),
                        bitmapPool);
        return new FrameSequenceDrawableResource(drawable);
    }

    @Override
    public boolean handles(DataType source, Options options) throws IOException {
        return sequenceDecoder.handles(source, options);
    }
}
