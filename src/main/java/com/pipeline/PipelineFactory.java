package com.pipeline;

/**
 * Builds a pipeline for one request.
 */
public interface PipelineFactory<T> {
    Pipeline<T> create();
}
