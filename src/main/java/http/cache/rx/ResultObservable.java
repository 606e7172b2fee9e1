/*
 * Turns a stream of Retrofit Responses into a stream of their bodies and fails with HttpException
 * on a non-successful response. The RequestConfig setters forward to the source only when the
 * source itself implements RequestConfig, and getUrl returns null otherwise. ResultObserver sits
 * between the source and the downstream observer: it removes the ObjectCache entry stored under
 * the Response's hash, then stores the raw response under the body's hash before emitting the
 * body. It also implements RetryListener and passes retry counts on to the downstream's base
 * observer.
 */
package http.cache.rx;

import app.http.cache.CacheOptions;
import app.retry.RetryConfig;
import app.retry.RetryListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Response;

final class ResultObservable<T> extends RetryAwareObservable<T> implements RequestConfig {

    private final Observable<Response<T>> source;

    ResultObservable(Observable<Response<T>> source) {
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
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ResultObserver<>(observer));
    }

    private static class ResultObserver<R> implements Observer<Response<R>>, RetryListener {

        private final Observer<? super R> downstream;

        /**
         * Set once an HttpException has been sent, so the source's later onComplete is swallowed
         * and any later onError goes to RxJavaPlugins.
         */
        private boolean terminated;

        ResultObserver(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The source's disposable passes straight through, so disposing downstream disposes
            // the source.
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            // Removes the raw response that the source stored under this Response's hash code.
            ObjectCache.getInstance().remove(response.hashCode());
            // A non-2xx answer has no body to emit, so it ends the stream with HttpException.
            if (!response.isSuccessful()) {
                terminated = true;
                downstream.onError(new HttpException(response));
                return;
            }
            R body = response.body();
            try {
                // Re-keys the raw response under the body's hash, which makes it retrievable from
                // the emitted value; a failure here is printed and the body is still emitted.
                int myHashCode = body.hashCode();
                okhttp3.Response rawHttpResponse = response.raw();
                ObjectCache.getInstance().put(myHashCode, rawHttpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            downstream.onNext(body);
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                // Reached only when the source reports an error after this observer has already
                // ended the stream, so the error is wrapped and sent to the global handler instead
                // of sending a second terminal event.
                Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }

        @Override
        public void onRetry(int count) {
            // Retry notices skip the body mapping and go straight to the listener behind the
            // downstream.
            notifyRetry(downstream, count);
        }
    }

}
