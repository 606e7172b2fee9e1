package com.miui.lib_net.exception;

/** The answer arrived but could not be read into the request's response class. */
public class ParseError extends BaseError {
    public ParseError(String message, Throwable cause) {
        super(CODE_PARSE, message, cause);
    }
}
