/*
 * Works out an image's type and its orientation by asking each header parser in list order and
 * returning the first answer that is not "unknown" (ImageType.UNKNOWN for type, -1 for
 * orientation). Every public method builds a callback that feeds one parser from its source, and
 * hands it to one of two shared loops, g for type and c for orientation. Stream sources are marked
 * once and reset after each parser, so every parser reads from the same marked position.
 * ParcelFileHolder sources get a new buffered stream over the file descriptor for each parser, and
 * it is closed once that parser returns.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import asset.ParcelFileHolder;

public final class a {
    /**
     * Reads an int from one parser; c reads -1 as "this parser has no answer" and moves on to the
     * next one.
     */
    private interface f_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Reads a type from one parser; g reads ImageType.UNKNOWN as "this parser has no answer" and
     * moves on to the next one.
     */
    private interface g_2 {
        ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * A null buffer returns UNKNOWN without asking any parser; otherwise every parser is handed
     * the same buffer object.
     */
    @NonNull
    public static ImageType e(@NonNull List<ImageHeaderParser> list, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return g(list, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    @NonNull
    public static ImageType d(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool bufferPool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        // Parsers share the stream through mark/reset, and InputStream.reset throws on a stream
        // without mark support. So such streams are wrapped in a pooled buffered stream before
        // marking.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        }
        final InputStream markedStream = inputStream;
        // The mark limit is 5242880 bytes, so a parser that reads past that many bytes may make
        // the later reset fail.
        markedStream.mark(5242880);
        return g(list, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    ImageType type = imageHeaderParser.getType(markedStream);
                    return type;
                } finally {
                    // Resetting in finally puts the stream back at the mark even when getType
                    // throws, so the next parser and the caller start from the same byte.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first non-UNKNOWN type, so list order decides priority; an empty list gives
     * UNKNOWN. A parser exception stops the loop and propagates. Example: parsers answering
     * UNKNOWN then JPEG give JPEG, and a third parser is never called.
     */
    @NonNull
    private static ImageType g(@NonNull List<ImageHeaderParser> list, g_2 typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageType parse = typeParser.a(list.get(i));
            if (parse != ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Follows the same mark/reset scheme as d, but asks for orientation and also passes the pool
     * to each parser; a null stream gives -1.
     */
    public static int a(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool bufferPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        }
        final InputStream markedStream = inputStream;
        markedStream.mark(5242880);
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    int orientation = imageHeaderParser.getOrientation(markedStream, bufferPool);
                    return orientation;
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Needs no mark/reset, since each parser gets its own stream built from the holder's
     * descriptor inside the callback.
     */
    @RequiresApi(21)
    public static int b(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileHolder parcelFileHolder, @NonNull final ArrayPool bufferPool) throws IOException {
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream recyclableBufferedInputStream = null;
                int orientation;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileHolder.getParcelFileDescriptor().getFileDescriptor()), bufferPool);
                    orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, bufferPool);
                } catch (Throwable throwable) {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileHolder.getParcelFileDescriptor();
                    throw throwable;
                }
                // Close errors after a successful read are ignored, so the orientation is still
                // returned.
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException ignored) {
                }
                parcelFileHolder.getParcelFileDescriptor();
                return orientation;
            }
        });
    }

    @NonNull
    @RequiresApi(21)
    public static ImageType f(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileHolder parcelFileHolder, @NonNull final ArrayPool bufferPool) throws IOException {
        return g(list, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream recyclableBufferedInputStream = null;
                ImageType type;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileHolder.getParcelFileDescriptor().getFileDescriptor()), bufferPool);
                    type = imageHeaderParser.getType(recyclableBufferedInputStream);
                } catch (Throwable throwable) {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileHolder.getParcelFileDescriptor();
                    throw throwable;
                }
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException ignored) {
                }
                parcelFileHolder.getParcelFileDescriptor();
                return type;
            }
        });
    }

    /**
     * Returns the first value other than -1, so a parser returning 0 also ends the search; an
     * empty list gives -1. Example: answers -1, 6, 3 give 6.
     */
    private static int c(@NonNull List<ImageHeaderParser> list, f_2 intParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = intParser.a(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }
}
