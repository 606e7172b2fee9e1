/*
 * Returns the shared empty list when testClass.p() is true, and otherwise one Exception whose
 * message embeds testClass.k().
 */
package junit.validation;

import java.util.Collections;
import java.util.List;

import org.junit.runners.model.TestClass;

public class PublicClassValidator implements TestValidator {
    private static final List<Exception> NO_ERRORS = Collections.emptyList();

    public PublicClassValidator() {
    }

    @Override
    public List<Exception> validate(TestClass testClass) {
        return testClass.p() ? NO_ERRORS : Collections.singletonList(new Exception("The class " + testClass.k() + " is not public."));
    }
}
