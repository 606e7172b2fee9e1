package com.pipeline;

/**
 * The last step of a pipeline: it consumes the item, and the run ends after it.
 */
public abstract class SinkWorkshop<T> implements Workshop<T> {

    public abstract void onNext(T item);

    @Override
    public final void onNext(Emitter<T> pipeline, T item) {
        onNext(item);
        pipeline.emit(item);
    }
}
