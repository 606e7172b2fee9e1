package com.xiaomi.commonlib.http;

import androidx.annotation.Nullable;

import com.xiaomi.library.utils.Logger2;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(@Nullable String message) {
        Logger2.debug("HttpLogInfo", message);
    }
}
