/*
 * Observer hook that RetryCall calls with the attempt count before each retry wait.
 */
package app.retry;

public interface RetryListener {
    void onRetry(int attempts);
}
