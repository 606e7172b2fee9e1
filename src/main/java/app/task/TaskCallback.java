/*
 * Receives a request code together with a Rationale when a result arrives.
 */
package app.task;

public interface TaskCallback {

    void onResult(int requestCode, Rationale rationale);
}
