/*
 * Declares an empty public class with no fields or methods.
 */
package app.markers;

public class FlagHolder {
}
