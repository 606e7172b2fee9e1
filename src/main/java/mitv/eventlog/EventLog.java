/*
 * Declares an empty event type that listener callbacks take as their argument.
 */
package mitv.eventlog;

public class EventLog {}
