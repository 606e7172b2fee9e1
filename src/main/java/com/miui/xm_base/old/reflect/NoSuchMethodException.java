/*
 * Reflection error for a missing method, with the four usual constructors forwarding to
 * ReflectionException. Within this package it shadows java.lang.NoSuchMethodException.
 */
package com.miui.xm_base.old.reflect;

/**
 * @Description: 反射异常
 */

public class NoSuchMethodException extends ReflectionException{
    /**
     * Fixed serialization id, kept distinct from the sibling exceptions.
     */
    private static final long serialVersionUID = -7034897190745766942L;

    public NoSuchMethodException() {
        super();
    }

    public NoSuchMethodException(final String s) {
        super(s);
    }

    public NoSuchMethodException(final String s, final Throwable t) {
        super(s, t);
    }

    public NoSuchMethodException(final Throwable t) {
        super(t);
    }
}
