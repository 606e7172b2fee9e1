/*
 * Single-method unit of work, run by calling execute.
 */
package app.task;

public interface Task {

    void execute();
}
