package com.fenrerex.imageloader.glide.webp;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a WebP file's header: "RIFF", size, "WEBP", then the first chunk ("VP8 " lossy, "VP8L"
 * lossless, "VP8X" extended, whose flags byte tells animation (0x02) and alpha (0x10)). The
 * buffer's position and a mark-supporting stream are left where they were.
 */
public class WebpHeaderParser {

    public enum WebpImageType {
        NONE_WEBP,
        WEBP_SIMPLE,
        WEBP_LOSSLESS,
        WEBP_EXTENDED,
        WEBP_EXTENDED_WITH_ALPHA,
        WEBP_EXTENDED_ANIMATED
    }

    private static final int HEADER_SIZE = 21;

    public static boolean isAnimatedWebp(WebpImageType type) {
        return type == WebpImageType.WEBP_EXTENDED_ANIMATED;
    }

    public static WebpImageType getTypeFromBuffer(ByteBuffer buffer) {
        if (buffer == null || buffer.remaining() < HEADER_SIZE) {
            return WebpImageType.NONE_WEBP;
        }
        byte[] header = new byte[HEADER_SIZE];
        buffer.duplicate().get(header);
        return getType(header);
    }

    public static WebpImageType getTypeFromStream(InputStream stream, ArrayPool arrayPool) throws IOException {
        byte[] header = arrayPool.get(HEADER_SIZE, byte[].class);
        try {
            boolean marked = stream.markSupported();
            if (marked) {
                stream.mark(HEADER_SIZE);
            }
            int read = 0;
            while (read < HEADER_SIZE) {
                int n = stream.read(header, read, HEADER_SIZE - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (marked) {
                stream.reset();
            }
            return read < HEADER_SIZE ? WebpImageType.NONE_WEBP : getType(header);
        } finally {
            arrayPool.put(header);
        }
    }

    private static WebpImageType getType(byte[] h) {
        if (!matches(h, 0, "RIFF") || !matches(h, 8, "WEBP")) {
            return WebpImageType.NONE_WEBP;
        }
        if (matches(h, 12, "VP8 ")) {
            return WebpImageType.WEBP_SIMPLE;
        }
        if (matches(h, 12, "VP8L")) {
            return WebpImageType.WEBP_LOSSLESS;
        }
        if (matches(h, 12, "VP8X")) {
            int flags = h[20] & 0xFF;
            if ((flags & 0x02) != 0) {
                return WebpImageType.WEBP_EXTENDED_ANIMATED;
            }
            if ((flags & 0x10) != 0) {
                return WebpImageType.WEBP_EXTENDED_WITH_ALPHA;
            }
            return WebpImageType.WEBP_EXTENDED;
        }
        return WebpImageType.NONE_WEBP;
    }

    private static boolean matches(byte[] h, int offset, String tag) {
        for (int i = 0; i < 4; i++) {
            if (h[offset + i] != (byte) tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
