/*
 * JUnit 3 Test that forwards counting, running and toString to the protected test field. run goes
 * through runWrapped, which a subclass may override to act around the delegate.
 */
package app.test;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestResult;

public class DelegatingTest extends Assert implements Test {

    /**
     * Must be set before any method is called, since every method dereferences it.
     */
    protected Test test;

    public void runWrapped(TestResult result) {
        test.run(result);
    }

    /**
     * Gets the test delegated to.
     */
    public Test getWrappedTest() {
        return test;
    }

    @Override
    public int countTestCases() {
        return test.countTestCases();
    }

    @Override
    public void run(TestResult result) {
        runWrapped(result);
    }

    @Override
    public String toString() {
        return test.toString();
    }
}
