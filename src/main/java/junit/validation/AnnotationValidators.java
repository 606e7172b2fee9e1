/*
 * Runs every @ValidateWith-driven check against a TestClass. Three member validators cover the
 * class itself, the FrameworkFields from testClass.h() and the FrameworkMethods from
 * testClass.d(). For each annotation on each member whose type carries @ValidateWith, the named
 * RunnerValidator comes from a shared cache and its matching validateTestClass, validateField or
 * validateMethod is called. All returned Exceptions are joined into one list, which is empty when
 * nothing fails.
 */
package junit.validation;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.runners.model.Annotatable;
import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.TestClass;

public final class AnnotationValidators implements TestValidator {
    /**
     * List order sets report order: class errors first, then field errors, then method errors.
     */
    private static final List<AnnotationValidatorBase<?>> VALIDATORS =
            Arrays.asList(new TestClassValidator(),
                    new FieldValidator(),
                    new FrameworkMethodValidator());

    @Override
    public List<Exception> validate(TestClass testClass) {
        // Example: one class-level failure and two method failures give a three-element list.
        List<Exception> exceptions = new ArrayList();
        for (AnnotationValidatorBase validator : VALIDATORS) {
            exceptions.addAll(validator.validate(testClass));
        }
        return exceptions;
    }

    private static class FrameworkMethodValidator extends AnnotationValidatorBase<FrameworkMethod> {
        @Override
        Iterable<FrameworkMethod> getMembers(TestClass testClass) {
            return testClass.d();
        }

        @Override
        List<Exception> runValidator(RunnerValidator validator, FrameworkMethod method) {
            return validator.validateMethod(method);
        }
    }

    private static class FieldValidator extends AnnotationValidatorBase<FrameworkField> {
        @Override
        Iterable<FrameworkField> getMembers(TestClass testClass) {
            return testClass.h();
        }

        @Override
        List<Exception> runValidator(RunnerValidator validator, FrameworkField field) {
            return validator.validateField(field);
        }
    }

    private static class TestClassValidator extends AnnotationValidatorBase<TestClass> {
        @Override
        Iterable<TestClass> getMembers(TestClass testClass) {
            // The class is wrapped as a one-element list so it goes through the same member loop
            // as fields and methods.
            return Collections.singletonList(testClass);
        }

        @Override
        List<Exception> runValidator(RunnerValidator validator, TestClass testClass) {
            return validator.validateTestClass(testClass);
        }
    }

    private static abstract class AnnotationValidatorBase<T extends Annotatable> {
        private static final ValidatorCache VALIDATOR_CACHE = new ValidatorCache();

        private List<Exception> validateMember(T member) {
            List<Exception> errors = new ArrayList();
            // A member is checked once for each annotation whose type carries @ValidateWith, in
            // getAnnotations order; other annotations are skipped.
            for (Annotation annotation : member.getAnnotations()) {
                ValidateWith validateWith =
                        annotation.annotationType().getAnnotation(ValidateWith.class);
                if (validateWith != null) {
                    RunnerValidator validator = VALIDATOR_CACHE.getValidator(validateWith);
                    errors.addAll(runValidator(validator, member));
                }
            }
            return errors;
        }

        public List<Exception> validate(TestClass testClass) {
            List<Exception> errors = new ArrayList();
            for (T member : getMembers(testClass)) {
                errors.addAll(validateMember(member));
            }
            return errors;
        }

        abstract Iterable<T> getMembers(TestClass testClass);

        abstract List<Exception> runValidator(RunnerValidator validator, T member);
    }
}
