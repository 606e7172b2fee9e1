/*
 * Static facade whose twelve methods each pass their arguments unchanged to a static method on o_2
 * or p_2 and return the result. File, stream and socket arguments come back as Sink or Source
 * objects, while c and d take a Sink or Source and return the buffered form. Checked exceptions
 * from the callee propagate to the caller.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class n_2 {

    public static final Sink a(File file) throws FileNotFoundException {
        return o_2.a(file);
    }

    public static final Sink b() {
        return p_2.a();
    }

    public static final BufferedSink c(Sink sink) {
        return p_2.b(sink);
    }

    public static final BufferedSource d(Source source) {
        return p_2.c(source);
    }

    public static final boolean e(AssertionError error) {
        return o_2.b(error);
    }

    public static final Sink f(File file, boolean append) throws FileNotFoundException {
        return o_2.c(file, append);
    }

    public static final Sink g(OutputStream out) {
        return o_2.d(out);
    }

    public static final Sink h(Socket socket) throws IOException {
        return o_2.e(socket);
    }

    /**
     * Unlike the other methods it is not final; mask and marker are passed through without being
     * read here.
     */
    public static Sink i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return o_2.f(file, append, mask, marker);
    }

    public static final Source j(File file) throws FileNotFoundException {
        return o_2.g(file);
    }

    public static final Source k(InputStream in) {
        return o_2.h(in);
    }

    public static final Source l(Socket socket) throws IOException {
        return o_2.i(socket);
    }
}
