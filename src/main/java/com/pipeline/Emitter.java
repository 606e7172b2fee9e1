package com.pipeline;

/**
 * Hands an item on to the next workshop of a pipeline.
 */
public interface Emitter<T> {
    void emit(T item);
}
