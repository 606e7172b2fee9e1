package transformer;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;

/**
 * Fails a request with a TimeoutException when no item arrives within the given milliseconds.
 */
public final class TimeoutTransformer {
    private TimeoutTransformer() {
    }

    public static <T> ObservableTransformer<T, T> of(long timeoutMillis) {
        return upstream -> upstream.timeout(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public static <T> ObservableTransformer<T, T> timeout(long timeoutMillis) {
        return of(timeoutMillis);
    }
}
