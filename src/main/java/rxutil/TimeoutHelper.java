package rxutil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Gives a request an overall deadline: an Observable that has not finished within the time ends
 * with a TimeoutException.
 */
public final class TimeoutHelper {
    private TimeoutHelper() {
    }

    public static <T> ObservableTransformer<T, T> withTimeout(long millis) {
        return upstream -> upstream.takeUntil(Observable.timer(millis, TimeUnit.MILLISECONDS)
                .flatMap(t -> Observable.<Object>error(new TimeoutException())));
    }
}
