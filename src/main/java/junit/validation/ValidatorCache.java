/*
 * Creates each RunnerValidator named by a @ValidateWith once and reuses it, keyed by annotation in
 * a static map shared by all ValidatorCache objects. The class is built reflectively, so any
 * failure to instantiate it surfaces as a RuntimeException naming that class.
 */
package junit.validation;

import java.util.concurrent.ConcurrentHashMap;

public class ValidatorCache {
    private static final ConcurrentHashMap<ValidateWith, RunnerValidator>
            VALIDATORS =  new ConcurrentHashMap();

    public RunnerValidator getValidator(ValidateWith validateWith) {
        RunnerValidator validator = VALIDATORS.get(validateWith);
        if (validator == null) {
            Class<? extends RunnerValidator> value = validateWith.value();
            if (value == null) {
                String msg = "Can't create validator, value is null in annotation " +
                        validateWith.getClass().getName();
                throw new IllegalArgumentException(msg);
            }
            try {
                // putIfAbsent keeps whichever instance is stored first when two threads race, and
                // the read-back returns that one to both.
                VALIDATORS.putIfAbsent(validateWith, value.newInstance());
                return VALIDATORS.get(validateWith);
            }
            catch (Exception e) {
                String msg =
                        "Exception received when creating AnnotationValidator class " +
                                value.getName();
                throw new RuntimeException(msg, e);
            }
        }
        return validator;
    }
}
