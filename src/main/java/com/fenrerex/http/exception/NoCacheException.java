package com.fenrerex.http.exception;

/** A cache-only request found nothing cached. */
public class NoCacheException extends Exception {
    public NoCacheException() {
        super("no cache");
    }
}
