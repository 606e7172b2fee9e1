// Stand-in for android.support.rastermill.FrameSequence (AOSP's native frame-sequence decoder for
// animated WebP and GIF; on no registry). It decodes with the platform's ImageDecoder (API 28 and
// up), which reads animated WebP and GIF too; below API 28, or for data it cannot read, decode*
// return null as the original does for data it cannot read. j()/i() (the names callers use) are
// the width and height.
package android.support.rastermill;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class FrameSequence {
    private final byte[] data;
    private final int width;
    private final int height;

    private FrameSequence(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public static FrameSequence decodeByteArray(byte[] data) {
        if (data == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        try {
            Drawable drawable = decode(data);
            return new FrameSequence(data, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static FrameSequence decodeStream(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return decodeByteArray(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    private static Drawable decode(byte[] data) throws IOException {
        return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
    }

    /** A new drawable of the frames (animated when the image is). */
    Drawable newDrawable() {
        try {
            return decode(data);
        } catch (IOException e) {
            return null;
        }
    }

    public int j() {
        return width;
    }

    public int i() {
        return height;
    }
}
