/*
 * Method annotation kept at runtime for reflection, carrying one integer priority value that
 * defaults to zero.
 */
package app.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PriorityHint {

    int value() default 0;
}
