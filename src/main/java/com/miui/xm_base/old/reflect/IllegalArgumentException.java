/*
 * Reflection error for bad arguments, with the four usual constructors passing message and cause
 * straight to ReflectionException. Inside this package the simple name resolves here, not to
 * java.lang.IllegalArgumentException.
 */
package com.miui.xm_base.old.reflect;

/**
 * @Description: 反射异常
 */

public class IllegalArgumentException extends ReflectionException{
    /**
     * Fixed so serialized instances stay compatible; it differs from the sibling exceptions'
     * values.
     */
    private static final long serialVersionUID = -7034897190745766945L;

    public IllegalArgumentException() {
        super();
    }

    public IllegalArgumentException(final String s) {
        super(s);
    }

    public IllegalArgumentException(final String s, final Throwable t) {
        super(s, t);
    }

    public IllegalArgumentException(final Throwable t) {
        super(t);
    }
}
