/*
 * Wraps a RequestManager callback request in an Observable. Each subscription issues a new
 * request, and the callback forwards one result or one error and ends the stream. fromRequest and
 * fromRequestAs build the same stream and deliver it on the computation scheduler.
 * fromRequestWithCallback also passes the ResultCallback to RequestManager. When that callback is
 * non-null, the method subscribes once itself and hands the outcome to the callback on the main
 * thread.
 */
package com.miui.lib_net;

import com.miui.lib_net.exception.BaseError;

import app.net.callback.RequestCallback;
import app.net.callback.ResultCallback;
import request.RequestSpec;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 把RequestManager的请求转成Rx的Observable形式
 */
public class RxHttpUtils {
  public static <R> Observable<R> fromRequest(final RequestSpec request) {
    return Observable.create(new ObservableOnSubscribe<R>() {
      @Override
      public void subscribe(@NonNull final ObservableEmitter<R> emitter) throws Throwable {
        RequestManager.getInstance().request(request, new RequestCallback<R>() {
          @Override
          public void onRequestError(BaseError error) {
            emitter.onError(error);
            // After onError this onComplete is ignored, since an emitter delivers only one
            // terminal event.
            emitter.onComplete();
          }

          @Override
          public void onRequestResult(R result) {
            emitter.onNext(result);
            emitter.onComplete();
          }
        }, null, null);
      }
    }).observeOn(Schedulers.computation());
  }

  public static <R> Observable<R> fromRequestAs(final RequestSpec request, Class<R> clazz) {
    // clazz 目前未使用
    return Observable.create(new ObservableOnSubscribe<R>() {
      @Override
      public void subscribe(@NonNull final ObservableEmitter<R> emitter) throws Throwable {
        RequestManager.getInstance().request(request, new RequestCallback<R>() {
          @Override
          public void onRequestError(BaseError error) {
            emitter.onError(error);
            emitter.onComplete();
          }

          @Override
          public void onRequestResult(R result) {
            emitter.onNext(result);
            emitter.onComplete();
          }
        }, null, null);
      }
    }).observeOn(Schedulers.computation());
  }

  /**
   * @param resultCallback 不为null时会订阅请求, 并在主线程把result和error回调给resultCallback
   */
  public static <R> Observable<R> fromRequestWithCallback(final RequestSpec request, final
      ResultCallback<R> resultCallback) {
    Observable<R> observable = Observable.create(new ObservableOnSubscribe<R>() {
      @Override
      public void subscribe(@NonNull final ObservableEmitter<R> emitter) throws Throwable {
        RequestManager.getInstance().request(request, new RequestCallback<R>() {
          @Override
          public void onRequestError(BaseError error) {
            emitter.onError(error);
            emitter.onComplete();
          }

          @Override
          public void onRequestResult(R result) {
            emitter.onNext(result);
            emitter.onComplete();
          }
        }, resultCallback, null);
      }
    });
    // With no callback, nothing is subscribed here, so no request starts until the caller
    // subscribes.
    if (resultCallback == null) {
      return observable;
    }
    // This subscription starts a request immediately. The returned Observable is cold and issues
    // another request for each later subscriber.
    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<R>() {
      @Override
      public void accept(R r) throws Throwable {
        resultCallback.onResult(r);
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Throwable {
        request.getBaseUrl();
        request.getPath();
        resultCallback.onError(throwable);
      }
    });
    // The returned Observable has no observeOn, so its subscribers receive events on whatever
    // thread RequestManager calls back on, not the main thread.
    return observable;
  }
}
