/*
 * Base for the classes named by @ValidateWith: each hook returns one shared immutable empty list
 * unless overridden, so a subclass overrides only the checks it needs.
 */
package junit.validation;

import java.util.Collections;
import java.util.List;

import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.TestClass;

public abstract class RunnerValidator {
    private static final List<Exception> NO_ERRORS = Collections.emptyList();

    public List<Exception> validateTestClass(TestClass testClass) {
        return NO_ERRORS;
    }

    public List<Exception> validateMethod(FrameworkMethod method) {
        return NO_ERRORS;
    }

    public List<Exception> validateField(FrameworkField field) {
        return NO_ERRORS;
    }
}
