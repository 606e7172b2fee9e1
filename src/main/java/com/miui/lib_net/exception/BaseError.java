package com.miui.lib_net.exception;

/**
 * A failed lib_net request. cusMessage carries what the server answered (the body of an HTTP
 * error, which callers parse as a ValueHolder) or the transport's own message.
 */
public class BaseError extends Exception {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_PARSE = -2;

    private final int code;
    private final String cusMessage;

    public BaseError(int code, String cusMessage) {
        this(code, cusMessage, null);
    }

    public BaseError(int code, String cusMessage, Throwable cause) {
        super(cusMessage, cause);
        this.code = code;
        this.cusMessage = cusMessage;
    }

    /** The HTTP status, or CODE_NETWORK / CODE_PARSE. */
    public int getCode() {
        return code;
    }

    public String getCusMessage() {
        return cusMessage;
    }
}
