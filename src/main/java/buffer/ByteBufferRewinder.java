package buffer;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import asset.DataFetcher;

/**
 * Rewinds the wrapped {@link ByteBuffer} to its start.
 */
public class ByteBufferRewinder implements DataFetcher<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Resets only the position; limit and contents stay, and the same buffer is returned on every
     * call. Going through Buffer avoids the ByteBuffer override of position(int) that older
     * runtimes lack.
     */
    @NonNull
    @Override
    public ByteBuffer rewind() {
        // Called through Buffer so position(int) resolves to Buffer's method.
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * The buffer is not owned here, so there is nothing to release.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Rewinder factory.
     */
    public static class ByteBufferRewinderFactory implements DataFetcher.Factory<ByteBuffer> {

        @Override
        @NonNull
        public DataFetcher<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
