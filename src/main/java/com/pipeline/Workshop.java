package com.pipeline;

/**
 * One step of a pipeline: it gets an item and passes it, or an item in its place, on through the
 * emitter (on any thread, or not at all, which ends the run there).
 */
public interface Workshop<T> {
    void onNext(Emitter<T> pipeline, T item);
}
