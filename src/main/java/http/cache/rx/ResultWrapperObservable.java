/*
 * Turns a stream of Retrofit Responses into a stream of Result values that does not fail on an
 * upstream error: each Response becomes Result.response, and an upstream error becomes
 * Result.error followed by completion. The setters forward to the source only when it implements
 * RequestConfig, and getUrl returns null otherwise. ResultMapperObserver moves the ObjectCache
 * entry from the Response's hash to the Result's hash before emitting, and forwards retry counts
 * to the downstream's base observer.
 */
package http.cache.rx;

import app.http.cache.CacheOptions;
import app.retry.RetryConfig;
import app.retry.RetryListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.Response;

final class ResultWrapperObservable<T> extends RetryAwareObservable<Result<T>> implements RequestConfig {

    private final Observable<Response<T>> source;

    ResultWrapperObservable(Observable<Response<T>> source) {
        this.source = source;
    }

    @Override
    public void setCachePolicy(int builder) {
        if (source instanceof RequestConfig) {
            ((RequestConfig) source).setCachePolicy(builder);
        }
    }

    @Override
    public String getUrl() {
        if (source instanceof RequestConfig) {
            return ((RequestConfig) source).getUrl();
        }
        return null;
    }

    @Override
    public void setTimeout(long timeout) {
        if (source instanceof RequestConfig) {
            ((RequestConfig) source).setTimeout(timeout);
        }
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        if (source instanceof RequestConfig) {
            ((RequestConfig) source).setHeaders(headers);
        }
    }

    @Override
    public void setCallback(RetryConfig callback) {
        if (source instanceof RequestConfig) {
            ((RequestConfig) source).setCallback(callback);
        }
    }

    @Override
    public void setProgressListener(CacheOptions progressListener) {
        if (source instanceof RequestConfig) {
            ((RequestConfig) source).setProgressListener(progressListener);
        }
    }

    @Override
    protected void subscribeActual(Observer<? super Result<T>> observer) {
        source.subscribe(new ResultMapperObserver<>(observer));
    }

    private static class ResultMapperObserver<R> implements Observer<Response<R>>, RetryListener {

        private final Observer<? super Result<R>> downstream;

        ResultMapperObserver(Observer<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            // Clears the entry the source stored under this Response's hash; a non-2xx Response is
            // still wrapped as a value, not turned into an error.
            ObjectCache.getInstance().remove(response.hashCode());
            Result<R> result = Result.response(response);
            try {
                // Keyed by the Result wrapper, so the raw response can be found from the emitted
                // value; a failure here is printed and emission continues.
                int myHashCode = result.hashCode();
                okhttp3.Response rawHttpResponse = response.raw();
                ObjectCache.getInstance().put(myHashCode, rawHttpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            downstream.onNext(result);
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // An upstream error is delivered as a value; for example, a timeout becomes
                // Result.error(timeout) followed by onComplete, so downstream onError only sees
                // throws from its own onNext.
                downstream.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    // If downstream throws while taking the error value, that throwable becomes
                    // the terminal error and onComplete is skipped; a second throw is combined
                    // with it and sent to RxJavaPlugins.
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onRetry(int count) {
            notifyRetry(downstream, count);
        }
    }

}
