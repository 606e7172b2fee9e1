/*
 * Retrofit CallAdapter that builds the reactive object returned for each call. adapt picks the
 * asynchronous CacheCallObservable or the blocking CallObservable, optionally wraps it to emit
 * Result values or bare bodies, applies subscribeOn when a scheduler is given, and converts it to
 * Flowable, Single, Maybe or Completable according to the first of those flags that is set.
 */
package http.cache.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

final class RxCallAdapter<R> implements CallAdapter<R, Object> {

    private final Type responseType;
    private final Scheduler scheduler;

    private final boolean useCacheCall;

    private final boolean emitResult;
    private final boolean emitBody;
    private final boolean emitFlowable;
    private final boolean emitSingle;
    private final boolean emitMaybe;
    private final boolean emitCompletable;

    RxCallAdapter(Type responseType, Scheduler scheduler, boolean useCacheCall, boolean emitResult, boolean emitBody,
                  boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.useCacheCall = useCacheCall;
        this.emitResult = emitResult;
        this.emitBody = emitBody;
        this.emitFlowable = isFlowable;
        this.emitSingle = isSingle;
        this.emitMaybe = isMaybe;
        this.emitCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object adapt(Call<R> call) {

        // Each adapted call gets its own source observable, so RequestConfig settings made on it
        // affect only that call.
        Observable<Response<R>> responseObservable = useCacheCall ? new CacheCallObservable<>(call) : new CallObservable<>(call);

        Observable<?> observable;
        // emitResult takes precedence over emitBody when both are set; with neither set, raw
        // Responses are emitted.
        if (emitResult) {
            observable = new ResultWrapperObservable<>(responseObservable);
        } else if (emitBody) {
            observable = new ResultObservable<>(responseObservable);
        } else {
            observable = responseObservable;
        }

        // Applied before the type conversion; with the blocking CallObservable it decides which
        // thread the request runs on.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }

        if (emitFlowable) {
            // The flags are checked in order, so only the first one that is set applies; under
            // backpressure the Flowable keeps the latest item.
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }

        if (emitSingle) {
            // singleOrError fails on an empty stream, while singleElement completes empty; both
            // fail if more than one item arrives.
            return observable.singleOrError();
        }

        if (emitMaybe) {
            return observable.singleElement();
        }

        if (emitCompletable) {
            return observable.ignoreElements();
        }

        return observable;

    }
}
