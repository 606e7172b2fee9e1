/*
 * Request callback that also receives a single boolean result value.
 */
package com.fenrerex.tvhome.app;

/**
 * 带boolean结果的请求回调
 */
public interface BooleanRequestCallback extends RequestCallback{
    void onBooleanResult(boolean result);
}
