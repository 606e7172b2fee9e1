/*
 * Reflection error raised when a class cannot be found, with the four usual constructors that hand
 * message and cause to ReflectionException unchanged.
 */
package com.miui.xm_base.old.reflect;

/**
 * @Description: 反射异常
 */

public class NoSuchClassException extends ReflectionException{
    /**
     * Fixed serialization id, one apart from each sibling exception's.
     */
    private static final long serialVersionUID = -7034897190745766944L;

    public NoSuchClassException() {
        super();
    }

    public NoSuchClassException(final String s) {
        super(s);
    }

    public NoSuchClassException(final String s, final Throwable t) {
        super(s, t);
    }

    public NoSuchClassException(final Throwable t) {
        super(t);
    }
}
