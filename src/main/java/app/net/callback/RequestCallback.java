/*
 * Receives a request's result, or a BaseError when it fails.
 */
package app.net.callback;

import com.miui.lib_net.exception.BaseError;

public interface RequestCallback<R> {

    void onRequestError(BaseError error);

    void onRequestResult(R result);
}
