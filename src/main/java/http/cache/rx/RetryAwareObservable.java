/*
 * Shares one helper that passes a retry count to the RetryListener that RRUtil finds behind an
 * observer, and skips a null observer or a missing listener.
 */
package http.cache.rx;

import com.fenrerex.http.util.RRUtil;

import app.retry.RetryListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

abstract class RetryAwareObservable<T> extends Observable<T> {

    static void notifyRetry(Observer<?> observer, int count) {
        if (observer != null) {
            RetryListener baseObserver = RRUtil.getBaseObserver(observer);
            if (baseObserver != null) {
                baseObserver.onRetry(count);
            }
        }
    }

}
