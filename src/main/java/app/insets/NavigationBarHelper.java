/*
 * Tracks the on-screen keyboard height for an activity and reports changes through HeightListener.
 * listen clears window flag bit 512 and stores a starting height. It then waits for observeInsets
 * to deliver the navigation bar inset, which becomes the threshold, before it registers a global
 * layout listener on the content view. On each layout, computeKeyboardHeight measures the gap
 * between the decor view's bottom and its visible frame; gaps up to the threshold count as zero. A
 * change is reported only when the result differs from the stored height. All state is static, so
 * one activity at a time is tracked.
 */
package app.insets;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class NavigationBarHelper {
    /**
     * Holds the last height computed by computeKeyboardHeight (not the navigation bar size).
     * notifyHeightChanged compares against it to suppress repeated values. It is public, static
     * and shared across activities.
     */
    public static int navBarHeight;
    /**
     * Navigation bar inset delivered through observeInsets, used as the threshold in
     * computeKeyboardHeight. It stays 0 until the first inset arrives.
     */
    private static int keyboardHeight;
    /**
     * Last gap that fell within the threshold; larger gaps have it subtracted so the reported
     * height leaves out that base offset.
     */
    private static int lastInset;
    /**
     * Single static layout listener; a new listen call removes the previous one from the content
     * view before creating its replacement.
     */
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Example: decor bottom 2400, visible bottom 2280 and threshold 130 give a gap of 120, so
     * lastInset becomes 120 and 0 is returned. If the visible bottom then drops to 1400, the gap
     * is 1000 and 880 is returned.
     */
    private static int computeKeyboardHeight(final Activity window) {
        if ((window.getWindow().getAttributes().flags & 512) != 0)
            window.getWindow().clearFlags(512);
        View decorView = window.getWindow().getDecorView();
        // With no decor view it returns the stored value, so notifyHeightChanged sees no change
        // and stays silent.
        if (decorView == null)
            return navBarHeight;
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The absolute value makes the gap positive whichever of the two bottoms is larger.
        int i = Math.abs(decorView.getBottom() - rect.bottom);
        // a gap no larger than the navigation bar inset counts as no keyboard
        if (i <= keyboardHeight) {
            lastInset = i;
            return 0;
        }
        return i - lastInset;
    }

    /**
     * Reads the platform's navigation bar dimension by resource name and returns 0 when the system
     * does not define it.
     */
    private static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0)
            return resources.getDimensionPixelSize(resourceId);
        return 0;
    }

    /**
     * Delivers the bottom navigation bar inset once: at once if the decor view is already
     * attached, otherwise on attach. The attach listener is never removed, so it fires again on
     * every reattach. A zero inset falls back to the system dimension, and the flag is true only
     * when the bars are visible with a positive bottom inset.
     */
    public static void observeInsets(final Activity window, final InsetsListener listener) {
        View view = window.getWindow().getDecorView();
        if (view.isAttachedToWindow()) {
            WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
            int height = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            boolean isSwipe = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars()) && windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
            if (height > 0) {
                listener.onInsetsChanged(height, isSwipe);
            } else {
                listener.onInsetsChanged(getNavigationBarHeight(), isSwipe);
            }
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
                int height = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                boolean isSwipe = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars()) && windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
                if (height > 0) {
                    listener.onInsetsChanged(height, isSwipe);
                } else {
                    listener.onInsetsChanged(getNavigationBarHeight(), isSwipe);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    private static void attachLayoutListener(final Activity window, HeightListener listener) {
        if ((window.getWindow().getAttributes().flags & 512) != 0)
            window.getWindow().clearFlags(512);
        FrameLayout content = window.findViewById(android.R.id.content);
        // Seeds the stored height before the layout listener exists, so the first layout pass
        // notifies only if the height differs from this starting value.
        navBarHeight = computeKeyboardHeight(window);
        // Removes the listener from an earlier listen call, so repeated calls do not stack
        // listeners on the view tree.
        if (layoutListener != null)
            content.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        layoutListener = () -> notifyHeightChanged(window, listener);
        // The layout listener is registered only from the insets callback, after the threshold has
        // been set, so measurements begin with the real navigation bar inset.
        observeInsets(window, (insetHeight, visible) -> onLayoutChanged(content, insetHeight, visible));
    }

    private static void notifyHeightChanged(final Activity window, HeightListener listener) {
        int height = computeKeyboardHeight(window);
        // The listener fires only on a change, and the stored value is updated after the callback.
        if (navBarHeight != height) {
            listener.onHeightChanged(height);
            navBarHeight = height;
        }
    }

    private static void onLayoutChanged(FrameLayout content, int height, boolean visible) {
        keyboardHeight = height;
        // Runs each time observeInsets reports, including on reattach, registering the current
        // static listener again.
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stops tracking for the activity. Clearing the static field means the next listen call starts
     * without a listener to remove.
     */
    public static void removeLayoutListener(final Activity window) {
        View content = window.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null)
            return;
        content.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        layoutListener = null;
    }

    public static void listen(final Activity window, final HeightListener listener) {
        attachLayoutListener(window, listener);
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
