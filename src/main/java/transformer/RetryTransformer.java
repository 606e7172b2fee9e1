package transformer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The retry form called with a time budget (PersonalCenterActivity, UsageViewModel): a failed
 * request is subscribed again after RETRY_WAIT_MILLIS as long as that retry still starts within
 * budgetMillis of the first subscription; after that the last error passes on.
 */
public final class RetryTransformer {
    static final long RETRY_WAIT_MILLIS = 3000L;

    private RetryTransformer() {
    }

    public static <T> ObservableTransformer<T, T> create(long budgetMillis) {
        return upstream -> Observable.defer(() -> {
            long deadline = System.currentTimeMillis() + budgetMillis;
            return upstream.retryWhen(errors -> errors.flatMap(error ->
                    System.currentTimeMillis() + RETRY_WAIT_MILLIS < deadline
                            ? Observable.timer(RETRY_WAIT_MILLIS, TimeUnit.MILLISECONDS)
                            : Observable.<Long>error(error)));
        });
    }

    public static <T> ObservableTransformer<T, T> retry(long budgetMillis) {
        return create(budgetMillis);
    }
}
