package com.pipeline;

/**
 * Receives one result, e.g. the state a finished request hands to its diagnosis pipeline.
 */
public interface Receiver<T> {
    void onResult(T result);
}
