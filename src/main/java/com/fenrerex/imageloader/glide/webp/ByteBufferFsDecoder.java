/*
 * Glide decoder that turns a ByteBuffer holding an animated WebP into a FrameSequence resource.
 * Glide asks handles first. It reads the image type through the registered header parsers and puts
 * the buffer position back with mark and reset. It rejects GIF outright, and accepts WebP types
 * only when the WebP parser reports animation. Either request option can switch this decoder off.
 * decode then copies the buffer's remaining bytes into an array and passes them to FrameSequence.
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

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class ByteBufferFsDecoder implements ResourceDecoder<ByteBuffer, FrameSequence> {
    /**
     * Memory option read from the request Options, false unless set there; when true, handles
     * returns false before looking at the buffer at all.
     */
    public static final Option<Boolean> disableAnimation = Option.memory(
            "com.fenrerex.tvhome.imageloader.webp.ByteBufferFsDecoder.DisableAnimation"
            , false);
    /**
     * When true, every WebP type falls through to the last branch of handles and is rejected.
     */
    public static final Option<Boolean> disableWebp = Option.memory(
            "com.fenrerex.tvhome.imageloader.webp.ByteBufferFsDecoder.DisableWebp"
            , false);

    private final List<ImageHeaderParser> imageHeaderParsers;

    public ByteBufferFsDecoder(List<ImageHeaderParser> imageHeaderParsers) {
        this.imageHeaderParsers = imageHeaderParsers;
    }

    @Nullable
    @Override
    public Resource<FrameSequence> decode(ByteBuffer source, int width, int height,
            Options options)
            throws IOException {
        // Copies from the current position to the limit, so a buffer with 1,000 bytes remaining
        // yields a 1,000-byte array and leaves the position at the limit.
        int size = source.remaining();
        byte[] byteArray = new byte[size];
        source.get(byteArray, 0, size);
        FrameSequence frameSequence = FrameSequence.decodeByteArray(byteArray);
        // A null FrameSequence makes decode return null instead of a resource.
        if (frameSequence == null) {
            return null;
        }
        return new FrameSequenceResource(frameSequence);
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) throws IOException {
        if (options.get(disableAnimation)) {
            return false;
        }
        // mark and reset restore the position after the header parsers read, so the WebP check
        // below starts from the same place as the first read.
        source.mark();
        ImageType type = ImageHeaderParserUtils.getType(imageHeaderParsers, source);
        source.reset();
        if (type == ImageType.GIF) {
            return false;
        } else if (!options.get(disableWebp) && (type == ImageType.WEBP
                || type == ImageType.WEBP_A || type == ImageType.ANIMATED_WEBP)) {
            // Static WebP types pass the type test above but are accepted only when the WebP
            // parser reports them as animated.
            return WebpHeaderParser.isAnimatedWebp(WebpHeaderParser.getTypeFromBuffer(source));
        } else {
            return false;
        }
    }
}
