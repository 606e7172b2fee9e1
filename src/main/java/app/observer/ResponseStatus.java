/*
 * Holds a numeric status code that BaseObserver reads from response payloads for logging.
 */
package app.observer;

public class ResponseStatus {
    public int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
