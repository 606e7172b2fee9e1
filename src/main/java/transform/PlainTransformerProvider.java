/*
 * Gives every request the same transformer with all three flags false, ignoring the request's
 * contents.
 */
package transform;

import com.fenrerex.tvhome.app.NetworkRequest;

import app.observable.FlagTransformers;

import io.reactivex.ObservableTransformer;

/**
 * Default transformer for every event other than "flin".
 */
public class PlainTransformerProvider implements RequestTransformer {

    @Override
    public <T> ObservableTransformer<T, T> transform(NetworkRequest request) {
        return FlagTransformers.createFlagTransformer(false, false, false);
    }
}
