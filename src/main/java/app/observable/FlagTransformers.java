/*
 * Builds RxJava transformers that encode three boolean options as bits in one int and set it as
 * the cache policy of the upstream RequestConfig, plus helpers that test each bit.
 */
package app.observable;

import http.cache.rx.RequestConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class FlagTransformers {

    public static <T> ObservableTransformer<T, T> createFlagTransformer(final boolean needMultiValue, final boolean needDtsInfo, final boolean needOriginLanguage) {
        // The bits are 1 for multi-value, 16 for DTS info and 256 for original language; all three
        // true gives 1|16|256 = 273, and only the last gives 256.
        int flags = needMultiValue ? FlagTransformers.combineFlags(0, 1) : 0;
        flags = needDtsInfo ? FlagTransformers.combineFlags(flags, 16) : flags;
        flags = needOriginLanguage ? FlagTransformers.combineFlags(flags, 256) : flags;
        final int transformFlags = flags;

        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The transformer accepts only an upstream that is itself a RequestConfig; any
                // other observable raises ClassCastException when composed.
                if (!(upstream instanceof RequestConfig)) {
                    throw new ClassCastException("upstream must be instance of IPwObservableInterface");
                }

                final RequestConfig config = (RequestConfig) upstream;
                config.setCachePolicy(transformFlags);
                // The same observable is returned, so the transform only configures it.
                return upstream;
            }
        };
    }

    private static int combineFlags(int f1, int f2) {
        return f1 | f2;
    }

    /**
     * Each test reads a single bit; for example, hasFlag16(273) is true and hasFlag16(257) is
     * false.
     */
    public static boolean hasFlag16(int flags) {
        return (flags & 16) != 0;
    }

    public static boolean hasFlag256(int flags) {
        return (flags & 256) != 0;
    }

    public static boolean hasFlag1(int flags) {
        return (flags & 1) != 0;
    }
}
