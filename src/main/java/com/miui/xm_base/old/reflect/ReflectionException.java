package com.miui.xm_base.old.reflect;

/**
 * Base of the reflection failures (no such class, field or method; a bad argument), unchecked.
 */
public class ReflectionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ReflectionException() {
        super();
    }

    public ReflectionException(final String s) {
        super(s);
    }

    public ReflectionException(final String s, final Throwable t) {
        super(s, t);
    }

    public ReflectionException(final Throwable t) {
        super(t);
    }
}
