/*
 * Adapts a Retrofit Call into an Observable of Response that runs synchronously on the subscribing
 * thread through CacheObservable, which receives the URL, a cloned call and the options set
 * through RequestConfig. Each subscription clones the call and gives the observer a CallDisposable
 * over that clone before the request starts. After execute returns, the raw okhttp response is
 * stored in ObjectCache under the Response's hash code, which ResultObservable and
 * ResultWrapperObservable later remove. On any throwable, the original call's request is stored in
 * ObjectCache under the throwable's hash code before the error is routed.
 */
package http.cache.rx;

import android.text.TextUtils;

import app.http.cache.CacheObservable;
import app.http.cache.CacheOptions;
import app.observable.FlagTransformers;
import app.retry.RetryConfig;

import com.fenrerex.http.exception.PWException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import util.log.HttpLog;

final class CallObservable<T> extends Observable<Response<T>> implements RequestConfig {

    private final Call<T> call;

    /**
     * A single instance is passed to every CacheObservable this observable creates, so a setter
     * called between subscriptions changes what later subscriptions use.
     */
    private final RequestOptions2 options = new RequestOptions2();    // 扩展的请求配置

    private String url;

    CallObservable(Call<T> originalCall) {
        this.call = originalCall;
    }

    @Override
    public void setCachePolicy(int policy) {
        options.useCache = FlagTransformers.hasFlag16(policy);
        options.storeResponse = FlagTransformers.hasFlag256(policy);
        options.forceNetwork = FlagTransformers.hasFlag1(policy);
    }

    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(url))
            try {
                // Any exception while building the request is swallowed, leaving url null so the
                // next call tries again.
                url = call.request().url().toString();
            } catch (Exception e) {
            }
        return url;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {

        // Since Call is a one-shot type, clone it for each new observer.
        Call<T> call = this.call.clone();
        // Registered before the blocking execute, so the observer can cancel the clone while the
        // request is running.
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);

        // Becomes true after onNext and before onComplete, so a throw from onComplete is sent to
        // RxJavaPlugins, while a throw from onNext still goes to the observer as its error.
        boolean success = false;

        try {

            CacheObservable<T> cacheObservable = new CacheObservable<T>(getUrl(), call, options);

            // Blocks until CacheObservable produces a response; any throwable from it falls to the
            // outer catch below.
            Response<T> response = cacheObservable.execute(observer);

            try {
                // The key matches the one ResultObservable and ResultWrapperObservable pass to
                // remove on receiving this Response; a failure here is only printed and does not
                // stop delivery.
                int myHashCode = response.hashCode();
                okhttp3.Response rawHttpResponse = response.raw();
                ObjectCache.getInstance().put(myHashCode, rawHttpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The response is emitted and completed only when cacheObservable.isCanceled() returns
            // true; otherwise the observer receives a PWException tagged CALLER_NO_RESPONSE.
            if (cacheObservable.isCanceled()) {
                HttpLog.logDefault("response is valid");
                observer.onNext(response);
                success = true;
                observer.onComplete();
            } else {
                PWException e = new PWException(new RuntimeException("no valid response"), PWException.ERROR.CALLER_NO_RESPONSE);
                try {
                    observer.onError(e);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    CompositeException composite = new CompositeException(e, inner);
                    RxJavaPlugins.onError(composite);
                }
            }
        } catch (Throwable t) {
            // 记录失败请求，供后续按异常查找
            if (this.call != null) {
                try {
                    // Uses the original call rather than the clone, so the stored request does not
                    // depend on which subscription failed.
                    ObjectCache.getInstance().put(t.hashCode(), this.call.request());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fatal errors such as VirtualMachineError are rethrown before any routing.
            Exceptions.throwIfFatal(t);
            if (success) {
                RxJavaPlugins.onError(t);
            } else if (call.isCanceled()) {
                if (t instanceof PWException) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        CompositeException composite = new CompositeException(t, inner);
                        RxJavaPlugins.onError(composite);
                    }
                }
            } else {
                // Not cancelled and not yet completed, so the throwable becomes the stream's
                // terminal error.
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

    private static final class CallDisposable implements Disposable {

        private final Call<?> call;


        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {

            return call.isCanceled();
        }
    }
}
