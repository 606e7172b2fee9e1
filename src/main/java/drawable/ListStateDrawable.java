package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.StateListDrawable;

/**
 * Wraps a list item's state-list background and shows it in the item's position state (single,
 * first, middle or last), kept apart from the view's own drawable state.
 */
public class ListStateDrawable extends DrawableWrapper {

    private int[] positionState = new int[0];

    public ListStateDrawable(Drawable drawable) {
        super(drawable);
    }

    /** True when each of the given states has an entry of its own in the state list. */
    public static boolean hasStates(StateListDrawable drawable, int[] states) {
        for (int state : states) {
            boolean found = false;
            for (int i = 0; i < drawable.getStateCount() && !found; i++) {
                for (int s : drawable.getStateSet(i)) {
                    if (s == state) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** Shows the wrapped drawable in the given position state, on top of the view's state. */
    public void applyState(int[] states) {
        positionState = states.clone();
        onStateChange(getState());
    }

    @Override
    protected boolean onStateChange(int[] viewState) {
        Drawable inner = getDrawable();
        if (inner == null) {
            return false;
        }
        int[] merged = new int[viewState.length + positionState.length];
        System.arraycopy(viewState, 0, merged, 0, viewState.length);
        System.arraycopy(positionState, 0, merged, viewState.length, positionState.length);
        boolean changed = inner.setState(merged);
        invalidateSelf();
        return changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
