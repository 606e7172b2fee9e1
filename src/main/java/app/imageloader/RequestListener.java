/*
 * Callback pair for a request's outcome, receiving either the resource or the exception and
 * returning a boolean.
 */
package app.imageloader;

/**
 * 请求的监听器
 */
public interface RequestListener<R extends Object> {

    boolean onResourceReady(R resource);


    boolean onLoadFailed(Exception e);
}
