package app.view.util;

import android.view.View;

/**
 * Callback that receives a view together with its int view type and position.
 */
public interface ViewPositionCallback {
    void onViewPosition(View view, int viewType, int position);
}
