/*
 * Receives the finished request back on success or on failure.
 */
package com.fenrerex.tvhome.app;

public interface RequestCallback {
    void onSuccess(NetworkRequest request);
    void onFailure(NetworkRequest request);
}
