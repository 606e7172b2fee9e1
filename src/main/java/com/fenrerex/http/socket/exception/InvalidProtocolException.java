package com.fenrerex.http.socket.exception;

/** A socket peer spoke something other than the expected protocol. */
public class InvalidProtocolException extends Exception {
    public InvalidProtocolException(String message) {
        super(message);
    }
}
