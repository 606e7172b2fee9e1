/*
 * Contract for any object that can report a String label.
 */
package label;

public interface Labeled {
    String getLabel();
}
