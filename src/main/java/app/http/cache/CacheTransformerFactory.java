/*
 * Returns a pass-through transformer. When the upstream is a RequestConfig and the options are not
 * null, it passes the given options to that upstream's setProgressListener. It returns the same
 * upstream in every case.
 */
package app.http.cache;

import http.cache.rx.RequestConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class CacheTransformerFactory {

    public static <T> ObservableTransformer<T, T> forCacheOptions(final CacheOptions options) {

        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                CacheOptions configs = options;
                if (configs != null && upstream instanceof RequestConfig) {
                    ((RequestConfig) upstream).setProgressListener(configs);
                }
                return upstream;
            }
        };
    }
}
