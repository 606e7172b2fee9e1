package com.fenrerex.http;

import io.reactivex.ObservableTransformer;

/**
 * The transformer a request is composed with before it is subscribed: the call runs on the io
 * scheduler and its result reaches the observer on the main thread.
 */
public final class HttpTransformer {
    private HttpTransformer() {
    }

    public static <T> ObservableTransformer<T, T> create() {
        return RxSchedulers.applySchedulers();
    }
}
