/*
 * Creates RxJava transformers that ask a caller-supplied initializer for request headers and store
 * them on the upstream RequestConfig, returning that same observable.
 */
package app.observable;

import http.cache.rx.RequestConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

public class HeaderTransformers {

    public interface HeaderInitializer {
        /**
         * Fills the given empty map with header names and values.
         */
        public void populate(Map<String, String> result);
    }

    public static <T> ObservableTransformer<T, T> create(final HeaderInitializer initializer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Any upstream that is not a RequestConfig raises ClassCastException when
                // composed.
                if (!(upstream instanceof RequestConfig)) {
                    throw new ClassCastException("upstream must be instance of IPwObservableInterface");
                }

                final RequestConfig config = (RequestConfig) upstream;
                // A fresh map is built and populated on each apply, so the initializer runs every
                // time the transformer is composed.
                HashMap<String, String> tmpMap = new HashMap<>(1);
                initializer.populate(tmpMap);
                config.setHeaders(tmpMap);
                return upstream;
            }
        };
    }
}
