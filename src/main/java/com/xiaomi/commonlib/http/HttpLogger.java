/*
 * Passes each message from OkHttp's logging interceptor to the app Logger at debug level under the
 * HttpLogInfo tag.
 */
package com.xiaomi.commonlib.http;

import androidx.annotation.Nullable;

import com.xiaomi.library.utils.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(@Nullable String message) {
        Logger.debug("HttpLogInfo", message);
    }
}
