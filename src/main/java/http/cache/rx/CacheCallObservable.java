/*
 * Adapts a Retrofit Call into an Observable of Response that runs the request asynchronously
 * through enqueue and relays the outcome to the subscribing observer. Each subscription clones the
 * stored call, wraps the clone in CallDisposableObserver, hands that wrapper to the observer as
 * its Disposable and then enqueues it, so disposing cancels exactly that clone. The RequestConfig
 * setters write into one options object held per instance. The callback treats a response whose
 * raw headers mark it as cached as deliverable even after the call was cancelled.
 */
package http.cache.rx;

import android.text.TextUtils;

import app.http.cache.CacheOptions;
import app.observable.FlagTransformers;
import app.retry.RetryConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CacheCallObservable<T> extends Observable<Response<T>> implements RequestConfig {

    private final Call<T> call;

    private RequestOptions2 options = new RequestOptions2();    // 扩展的请求配置


    private String url;

    CacheCallObservable(Call<T> originalCall) {
        this.call = originalCall;
    }

    @Override
    public void setCachePolicy(int policy) {
        // Each flag test reads the policy independently, so any combination of the three options
        // can be set, and every call overwrites all three rather than merging with earlier values.
        options.useCache = FlagTransformers.hasFlag16(policy);
        options.storeResponse = FlagTransformers.hasFlag256(policy);
        options.forceNetwork = FlagTransformers.hasFlag1(policy);
    }

    @Override
    public String getUrl() {
        // Built on first use from the stored call, not from a per-subscription clone; a null or
        // empty cached value makes the next call recompute it.
        if (TextUtils.isEmpty(url))
            url = call.request().url().toString();
        return url;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {

        // Since Call is a one-shot type, clone it for each new observer.
        Call<T> call = this.call.clone();
        CallDisposableObserver<T> callback = new CallDisposableObserver<>(call, observer);
        // onSubscribe must run before enqueue so the observer already holds the Disposable when a
        // callback arrives on the network thread.
        observer.onSubscribe(callback);
        call.enqueue(callback);

    }

    @Override
    public void setTimeout(long timeout) {
        options.timeout = timeout;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.options.headers = headers;
    }

    @Override
    public void setCallback(RetryConfig callback) {
        options.callback = callback;
    }

    @Override
    public void setProgressListener(CacheOptions progressListener) {
        options.progressListener = progressListener;
    }

    private static final class CallDisposableObserver<T> implements Disposable, Callback<T> {

        private final Call<?> call;
        private final Observer<? super Response<T>> observer;
        /**
         * Set just before onComplete, so a throw from onComplete goes to RxJavaPlugins instead of
         * producing a second terminal event through onError.
         */
        boolean done = false;


        CallDisposableObserver(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A cancelled call means the observer disposed, so its failure is dropped instead of
            // being reported.
            if (call.isCanceled()) {
                return;
            }
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                // The observer threw while handling the error, so both throwables are combined and
                // sent to the global handler because the stream has already ended.
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {

            boolean isCached = ResponseCacheUtils.isCachedResponse(response.raw());

            // A cancelled network response is dropped, but a cached one is still delivered:
            // cancelled=true with isCached=true goes on to onNext, while cancelled=true with
            // isCached=false returns here.
            if (call.isCanceled() && !isCached) {
                return;
            }

            try {
                observer.onNext(response);
                // Rechecked because the observer may dispose inside onNext; a non-cached response
                // then gets no onComplete.
                if (!(call.isCanceled() && !isCached)) {
                    done = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                if (done) {
                    RxJavaPlugins.onError(t);
                } else if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        CompositeException composite = new CompositeException(t, inner);
                        RxJavaPlugins.onError(composite);
                    }
                }
            }

        }

        @Override
        public void dispose() {
            // Disposal state is the call's cancel state, so no separate flag is kept.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {

            return call.isCanceled();
        }
    }
}
