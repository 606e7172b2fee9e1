/*
 * Glide decoder that turns an InputStream holding an animated WebP into a FrameSequence resource,
 * following the same rules as the ByteBuffer decoder. handles reads the image type through the
 * registered header parsers with the shared array pool. It rejects GIF and also rejects everything
 * when animation is disabled. It accepts the three WebP types only when the WebP parser reports
 * animation. decode hands the whole stream to FrameSequence.decodeStream.
 */
package com.fenrerex.imageloader.glide.webp;

import android.support.rastermill.FrameSequence;

import androidx.annotation.Nullable;

import app.glide.frames.FrameSequenceResource;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * {@link ResourceDecoder} that handles webp resources as {@link FrameSequence}.
 */
public class StreamFsDecoder implements ResourceDecoder<InputStream, FrameSequence> {

    /**
     * These option keys differ from the ByteBuffer decoder's keys, so turning off both decoders
     * needs both options set in the request.
     */
    public static final Option<Boolean> disableAnimation = Option.memory(
            "com.fenrerex.tvhome.imageloader.webp.StreamFsDecoder.DisableAnimation"
            , false);
    public static final Option<Boolean> disableWebp = Option.memory(
            "com.fenrerex.tvhome.imageloader.webp.StreamFsDecoder.DisableWebp"
            , false);

    private final List<ImageHeaderParser> imageHeaderParsers;
    /**
     * Passed to both header-parsing calls in handles; decode does not use it.
     */
    private final ArrayPool bitmapPool;

    public StreamFsDecoder(List<ImageHeaderParser> imageHeaderParsers, ArrayPool bitmapPool) {
        this.imageHeaderParsers = imageHeaderParsers;
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<FrameSequence> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        // The stream is read by FrameSequence directly; a null result means no resource is
        // returned.
        FrameSequence frameSequence = FrameSequence.decodeStream(source);
        if (frameSequence == null) {
            return null;
        }
        return new FrameSequenceResource(frameSequence);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        if (options.get(disableAnimation)) {
            return false;
        }
        // The stream is read once here for the general type and again below by the WebP parser, so
        // both reads depend on the stream being readable from the image start.
        ImageType type = ImageHeaderParserUtils.getType(imageHeaderParsers, source, bitmapPool);
        if (type == ImageType.GIF) {
            return false;
        } else if (!options.get(disableWebp) && (type == ImageType.WEBP || type == ImageType.WEBP_A
                || type == ImageType.ANIMATED_WEBP)) {
            // Reached only for WebP, WebP with alpha or animated WebP while disableWebp is false;
            // the animation check alone decides the answer.
            return WebpHeaderParser.isAnimatedWebp(WebpHeaderParser.getTypeFromStream(source, bitmapPool));
        } else {
            return false;
        }
    }
}
