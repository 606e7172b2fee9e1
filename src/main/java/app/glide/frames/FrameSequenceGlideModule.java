/*
 * Plugs frame-sequence decoding into Glide's registry. Two raw decoders turn ByteBuffer and
 * InputStream sources into a FrameSequence. Each is also reused inside a FrameSequenceDecoder, so
 * the same sources can decode straight to a FrameSequenceDrawable. A transcoder converts an
 * already decoded FrameSequence into a drawable. All three drawable paths take their bitmaps from
 * Glide's shared BitmapPool.
 */
package app.glide.frames;

import android.content.Context;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.util.Log;

import app.glide.ComponentGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.fenrerex.imageloader.glide.webp.ByteBufferFsDecoder;
import com.fenrerex.imageloader.glide.webp.StreamFsDecoder;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Registers decoders and a transcoder for {@link FrameSequence} images.
 */
public class FrameSequenceGlideModule
        extends ComponentGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        ArrayPool arrayPool = glide.getArrayPool();

        // Both raw decoders read image headers with the registry's parsers; the stream decoder
        // also receives Glide's ArrayPool.
        ByteBufferFsDecoder byteBufferFsDecoder = new ByteBufferFsDecoder(registry.getImageHeaderParsers());
        StreamFsDecoder streamFsDecoder = new StreamFsDecoder(registry.getImageHeaderParsers(), arrayPool);

        // append places these decoders after any already registered for the same source and
        // resource types, so those earlier ones are tried first.
        registry.append(ByteBuffer.class, FrameSequence.class, byteBufferFsDecoder)
                .append(InputStream.class, FrameSequence.class, streamFsDecoder)
                .append(ByteBuffer.class, FrameSequenceDrawable.class,
                        new FrameSequenceDecoder<>(bitmapPool, byteBufferFsDecoder))
                .append(InputStream.class, FrameSequenceDrawable.class,
                        new FrameSequenceDecoder<>(bitmapPool, streamFsDecoder))
                .register(FrameSequence.class, FrameSequenceDrawable.class,
                        new FrameSequenceTranscoder(bitmapPool));
        Log.i("Fs_LibraryGlideModule", "registerComponentsed");
    }
}
