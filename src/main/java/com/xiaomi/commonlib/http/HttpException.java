package com.xiaomi.commonlib.http;

/**
 * A failed request: either the backend's own code and message, or the transport error that
 * ended the call (its code is then -1).
 */
public class HttpException extends Exception {
    public static final int CODE_UNKNOWN = -1;

    private final int code;
    private final String msg;

    public HttpException(String msg) {
        this(msg, CODE_UNKNOWN);
    }

    public HttpException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public HttpException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.msg = cause == null ? null : cause.getMessage();
        this.code = cause instanceof retrofit2.HttpException
                ? ((retrofit2.HttpException) cause).code() : CODE_UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The player screens' names for the code and the message. */
    public int getErrCode() {
        return code;
    }

    public String getErrMsg() {
        return msg;
    }
}
