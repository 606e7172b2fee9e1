/*
 * Wraps network and protocol failures in one unchecked exception that carries a numeric code and a
 * readable message. handleException picks the code from the type of the caught Throwable.
 * errCode2Str turns that code and the cause's message into the text that getMessage returns. The
 * constructor first copies the cause's own message, and handleException then replaces it with the
 * formatted text.
 */
package com.fenrerex.http.socket.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

public class PWSocketException extends RuntimeException {

    /**
     * Not final because handleException overwrites it after construction. It stays null when the
     * cause is null and nothing assigns it later.
     */
    private String mMessage;
    private final int mCode;

    public int getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    /**
     * Code 1001 and the default case ignore detail, and the others append it, so a null detail
     * shows up as the text null. For example, code 1000 gives "unknown error, error code is:
     * 1000".
     */
    public static String errCode2Str(int code, String detail) {
        switch (code) {
            case 1001:
                return "connect server refused";
            case 1002:
                return "sll error, please check https config detail = " + detail;
            case 1003:
                return "connect server timeout detail = " + detail;
            case 1004:
                return "read or write timeout detail = " + detail;
            case 1005:
                return "unknown host, please check your network detail = " + detail;
            case 1006:
                return "net work not connected detail = " + detail;
            case 1008:
                return "protocol parse error detail = " + detail;
            default:
                return "unknown error, error code is: " + code;
        }
    }

    /**
     * An instance of this class is returned unchanged, so wrapping twice keeps the first code. The
     * type checks run in order and the first match wins. SocketTimeoutException and
     * TimeoutException both map to 1004, and any type not listed maps to 1000.
     */
    public static PWSocketException handleException(Throwable e) {
        if (e instanceof PWSocketException) {
            return (PWSocketException) e;
        }
        if (e instanceof ConnectException) {
            PWSocketException ex = new PWSocketException(e, 1001);
            ex.mMessage = errCode2Str(1001, e.getMessage());
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            PWSocketException ex = new PWSocketException(e, 1002);
            ex.mMessage = errCode2Str(1002, e.getMessage());
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            PWSocketException ex = new PWSocketException(e, 1003);
            ex.mMessage = errCode2Str(1003, e.getMessage());
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            PWSocketException ex = new PWSocketException(e, 1004);
            ex.mMessage = errCode2Str(1004, e.getMessage());
            return ex;
        } else if (e instanceof TimeoutException) {
            PWSocketException ex = new PWSocketException(e, 1004);
            ex.mMessage = errCode2Str(1004, e.getMessage());
            return ex;
        } else if (e instanceof UnknownHostException) {
            PWSocketException ex = new PWSocketException(e, 1005);
            ex.mMessage = errCode2Str(1005, e.getMessage());
            return ex;
        } else if (e instanceof InvalidProtocolException) {
            PWSocketException ex = new PWSocketException(e, 1008);
            ex.mMessage = errCode2Str(1008, e.getMessage());
            return ex;
        } else {
            PWSocketException ex = new PWSocketException(e, 1000);
            ex.mMessage = errCode2Str(1000, e.getMessage());
            return ex;
        }
    }

    /**
     * The code is stored as given and is not checked against the known values. The message starts
     * as the cause's own message until handleException replaces it.
     */
    public PWSocketException(Throwable throwable, int code) {
        super(throwable);
        this.mCode = code;
        if (throwable != null) {
            this.mMessage = throwable.getMessage();
        }
    }
}
