/*
 * A check over a whole TestClass that returns its failures as Exceptions, with an empty list
 * meaning none.
 */
package junit.validation;

import java.util.List;

import org.junit.runners.model.TestClass;

public interface TestValidator {
    List<Exception> validate(TestClass testClass);
}
