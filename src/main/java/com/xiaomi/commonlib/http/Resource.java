/*
 * Wraps a result value with a status (error, loading, local data, removal of local data or
 * success) and an optional HttpException. The static factories set the status, and only error sets
 * an exception; error carries no data. Callers test the status through isError, isLoading and
 * isSuccess and read data from the public field.
 */
package com.xiaomi.commonlib.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class Resource<T> {
    @NonNull
    private final Status status;
    @Nullable
    public final T data;

    @Nullable
    private final HttpException exception;

    public Resource(@NonNull Status status, @Nullable T data,
                    @Nullable HttpException exception) {
        this.status = status;
        this.data = data;
        this.exception = exception;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Resource)) return false;

        final Resource that = (Resource) o;
        // Equality and hashCode both use status, exception and data, so two success results
        // holding equal data are equal.
        return Objects.equals(this.status, that.status)
                && Objects.equals(this.exception, that.exception)
                && Objects.equals(this.data, that.data);
    }

    /**
     * The exception stays null if the caller passes null.
     */
    public static <T> Resource<T> error(HttpException exception) {
        return new Resource<>(Status.ERROR, null, exception);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> localData(@Nullable T data) {
        return new Resource<>(Status.LOCALDATA, data, null);
    }

    public static <T> Resource<T> removeLocalData(@Nullable T data) {
        return new Resource<>(Status.REMOVE_LOCALDATA, data, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    @Nullable
    public HttpException getException() {
        return exception;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, exception, data);
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", httpException=" + exception +
                ", data=" + data +
                '}';
    }
}
