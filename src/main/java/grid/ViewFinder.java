/*
 * Single-method callback that looks up a View by its id.
 */
package grid;

import android.view.View;

public interface ViewFinder {
    View findView(int viewId);
}
