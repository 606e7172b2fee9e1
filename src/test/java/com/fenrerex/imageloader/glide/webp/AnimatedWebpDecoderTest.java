package com.fenrerex.imageloader.glide.webp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * The frame-sequence decoders take animated WebPs (which Glide's header parser names
 * ANIMATED_WEBP) and leave still WebPs and disabled animation to Glide's own decoders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimatedWebpDecoderTest {

    private final List<ImageHeaderParser> parsers =
            Collections.singletonList(new DefaultImageHeaderParser());

    /** RIFF/WEBP with a VP8X chunk carrying the given flags (0x02 animation, 0x10 alpha). */
    private static byte[] webpHeader(int flags) {
        ByteBuffer b = ByteBuffer.allocate(30).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(22).put("WEBP".getBytes());
        b.put("VP8X".getBytes()).putInt(10).put((byte) flags).put(new byte[3]);
        b.put(new byte[]{9, 0, 0, 9, 0, 0});
        return b.array();
    }

    @Test
    public void onlyAnimatedWebpIsTakenUnlessAnimationIsDisabled() throws Exception {
        ByteBufferFsDecoder buffers = new ByteBufferFsDecoder(parsers);
        StreamFsDecoder streams = new StreamFsDecoder(parsers, new LruArrayPool());
        Options options = new Options();

        ByteBuffer animated = ByteBuffer.wrap(webpHeader(0x02));
        assertTrue(buffers.handles(animated, options));
        assertTrue("the probe leaves the buffer where it was", animated.position() == 0);
        assertTrue(streams.handles(new ByteArrayInputStream(webpHeader(0x02)), options));

        assertFalse(buffers.handles(ByteBuffer.wrap(webpHeader(0x10)), options));
        assertFalse(streams.handles(new ByteArrayInputStream(webpHeader(0x10)), options));

        Options noAnimation = new Options().set(ByteBufferFsDecoder.disableAnimation, true);
        assertFalse(buffers.handles(ByteBuffer.wrap(webpHeader(0x02)), noAnimation));
    }
}
