package com.fenrerex.http.exception;

/** A cache-only request found nothing cached. */
public class NoCacheException extends java.io.IOException {
    public NoCacheException() {
        super("no cache");
    }
}
