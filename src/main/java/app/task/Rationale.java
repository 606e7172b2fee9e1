package app.task;

/**
 * Handed to a TaskCallback when a permission request wants to explain itself first.
 */
public interface Rationale {
}
