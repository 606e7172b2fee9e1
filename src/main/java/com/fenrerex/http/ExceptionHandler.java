/*
 * Callback that receives a PWException; HttpConfig holds one instance.
 */
package com.fenrerex.http;

import com.fenrerex.http.exception.PWException;

public interface ExceptionHandler {

    public void onException(PWException exception);
}
