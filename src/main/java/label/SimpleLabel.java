/*
 * Stores the label passed to the constructor and returns it as is from getLabel.
 */
package label;

/**
 * Simple implementation of {@link Labeled}
 */
public class SimpleLabel implements Labeled {
    String label;

    public SimpleLabel(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
