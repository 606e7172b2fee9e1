/*
 * Reflection error for a missing field, with the four usual constructors forwarding to
 * ReflectionException. Within this package it shadows java.lang.NoSuchFieldException.
 */
package com.miui.xm_base.old.reflect;

/**
 * @Description: 反射异常
 */

public class NoSuchFieldException extends ReflectionException{

    /**
     * Fixed serialization id, kept distinct from the sibling exceptions.
     */
    private static final long serialVersionUID = -7034897190745766943L;

    public NoSuchFieldException() {
        super();
    }

    public NoSuchFieldException(final String s) {
        super(s);
    }

    public NoSuchFieldException(final String s, final Throwable t) {
        super(s, t);
    }

    public NoSuchFieldException(final Throwable t) {
        super(t);
    }
}
