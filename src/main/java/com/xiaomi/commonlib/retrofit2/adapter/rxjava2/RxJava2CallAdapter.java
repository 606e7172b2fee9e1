/*
 * Turns a Retrofit Call into the RxJava 2 type this adapter was configured for. adapt wraps the
 * call in DialogFactory when isAsync is set and in NetworkPrefs otherwise. It may then wrap that
 * in ResultObservable or RestrictionPresenter, and adds subscribeOn when a scheduler was given.
 * Last, it returns one wrapper picked from the type flags, and each returned wrapper also gets a
 * copy of the call's request.
 */
package com.xiaomi.commonlib.retrofit2.adapter.rxjava2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Type;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;

final class RxJava2CallAdapter<R> implements CallAdapter<R, Object> {
    private final boolean isAsync;
    private final boolean isBody;
    private final boolean isCompletable;
    private final boolean isFlowable;
    private final boolean isMaybe;
    private final boolean isResult;
    private final boolean isSingle;
    private final Type responseType;
    private final Scheduler scheduler;

    RxJava2CallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override // retrofit2.CallAdapter
    public Type responseType() {
        return this.responseType;
    }

    @Override // retrofit2.CallAdapter
    public Object adapt(Call<R> call) {
        Observable observable;
        if (this.isAsync) {
            observable = new DialogFactory(call);
        } else {
            observable = new NetworkPrefs(call);
        }
        // Built once from the call's request through a fresh builder and handed to whichever
        // wrapper is returned below.
        Request request = call.request().newBuilder().build();
        // isResult is checked first, so it wins when both it and isBody are set; with neither set
        // the source stays unwrapped.
        if (this.isResult) {
            observable = new ResultObservable(observable);
        } else if (this.isBody) {
            observable = new RestrictionPresenter(observable);
        }
        Scheduler scheduler = this.scheduler;
        // A null scheduler means no subscribeOn is added.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        // The type flags are tested in this order and the first true one decides; LATEST keeps
        // only the newest item when the downstream lags.
        if (this.isFlowable) {
            return new RequestFlowable(observable.toFlowable(BackpressureStrategy.LATEST), request);
        }
        if (this.isSingle) {
            return new ObserverHub(observable, null, request);
        }
        if (this.isMaybe) {
            return new DebugFlags(observable, request);
        }
        if (this.isCompletable) {
            return new RequestCompletable(observable, request);
        }
        // With no type flag set, LogUtils wraps the observable.
        return new LogUtils(observable, request);
    }
}
