package pullcallback;

import android.view.View;

/**
 * How far a pull-refresh header or footer lets the content move: while dragging, once released,
 * and for the header itself.
 */
public interface PullOffsetCallback {

    int computeDragOffset(View rootView, View headerView, int offset);

    int computeReleaseOffset(View rootView, View headerView, int offset);

    int computeHeaderOffset(View rootView, View headerView, int offset);
}
