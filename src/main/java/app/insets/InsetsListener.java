/*
 * Callback that receives an inset height together with a visibility flag.
 */
package app.insets;

public interface InsetsListener {
    void onInsetsChanged(int height, boolean isVisible);
}
