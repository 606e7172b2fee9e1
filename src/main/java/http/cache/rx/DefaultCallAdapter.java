package http.cache.rx;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The call adapter factory HttpManager uses by default: builds an RxCallAdapter for service
 * methods returning an RxJava 2 type; the body is emitted unless the type is Response or Result.
 */
public final class DefaultCallAdapter extends CallAdapter.Factory {
    private final boolean useCacheCall;

    private DefaultCallAdapter(boolean useCacheCall) {
        this.useCacheCall = useCacheCall;
    }

    public static DefaultCallAdapter create() {
        return new DefaultCallAdapter(false);
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw == Completable.class) {
            return new RxCallAdapter<>(Void.class, null, useCacheCall, false, true, false, false, false, true);
        }
        boolean isFlowable = raw == Flowable.class;
        boolean isSingle = raw == Single.class;
        boolean isMaybe = raw == Maybe.class;
        if (raw != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(raw.getSimpleName() + " return type must be parameterized");
        }
        Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> innerRaw = getRawType(inner);
        boolean isResult = false;
        boolean isBody = false;
        Type responseType;
        if (innerRaw == Response.class || innerRaw == retrofit2.adapter.rxjava2.Result.class) {
            if (!(inner instanceof ParameterizedType)) {
                throw new IllegalStateException(innerRaw.getSimpleName() + " must be parameterized");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) inner);
            isResult = innerRaw != Response.class;
        } else {
            responseType = inner;
            isBody = true;
        }
        return new RxCallAdapter<>(responseType, null, useCacheCall, isResult, isBody, isFlowable, isSingle, isMaybe, false);
    }
}
