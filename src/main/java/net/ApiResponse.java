package net;

import app.model.ValueHolder;

/**
 * An answer that carries a result code and message besides its value; code 0 means success.
 */
public class ApiResponse<T> extends ValueHolder<T> {
    public int code;
    public String message;
}
