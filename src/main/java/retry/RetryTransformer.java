package retry;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.retry.RetryConfig;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Resubscribes an Observable that failed, as the RetryConfig says: at most getRetryCount() more
 * times, the n-th retry after getWaitInterval() + (n - 1) * getWaitIncrement() ms; the last error
 * passes on once the retries are used up.
 */
public final class RetryTransformer {
    private RetryTransformer() {
    }

    public static <T> ObservableTransformer<T, T> create(RetryConfig config) {
        return upstream -> upstream.retryWhen(errors -> {
            AtomicInteger attempt = new AtomicInteger();
            return errors.flatMap(error -> {
                int n = attempt.incrementAndGet();
                if (n > config.getRetryCount()) {
                    return Observable.error(error);
                }
                long wait = config.getWaitInterval() + (long) (n - 1) * config.getWaitIncrement();
                return Observable.timer(Math.max(0, wait), TimeUnit.MILLISECONDS);
            });
        });
    }
}
