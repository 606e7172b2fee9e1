package com.xiaomi.commonlib.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The Resource that DataResource posts; callers hold it under either name.
 */
public class ResultWrapper<T> extends Resource<T> {

    public ResultWrapper(@NonNull Status status, @Nullable T data, @Nullable HttpException exception) {
        super(status, data, exception);
    }
}
