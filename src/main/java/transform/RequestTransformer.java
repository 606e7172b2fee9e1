/*
 * Declares the one per-request hook that returns a type-preserving observable transformer.
 */
package transform;

import com.fenrerex.tvhome.app.NetworkRequest;

import io.reactivex.ObservableTransformer;

public interface RequestTransformer {

    <T> ObservableTransformer<T, T> transform(NetworkRequest request);
}
