/*
 * Meta-annotation naming the RunnerValidator class to instantiate; RUNTIME retention lets
 * annotationType().getAnnotation find it by reflection.
 */
package junit.validation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateWith {
    Class<? extends RunnerValidator> value();
}
