/*
 * Keeps at most one popup per Activity, and registering a new one dismisses the previous one if it
 * is still showing. Entries are keyed by the hash code of the Activity reached by unwrapping the
 * context, or of the context itself. Popups are held only through weak references, so an entry
 * never keeps a popup alive.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class PopupWindowManager {

    private static SparseArray<WeakReference<Object>> instances
            = new SparseArray<>();

    private static Activity findActivity(Context ctx) {
        Activity activity = null;
        // Follows getBaseContext through wrapper layers until it reaches an Activity or a context
        // that is not a wrapper. It returns null when no Activity is found.
        while (activity == null && ctx != null) {
            if (ctx instanceof Activity) {
                activity = (Activity) ctx;
            } else if (ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            } else {
                ctx = null;
            }
        }
        return activity;
    }

    private static int getContextKey(Context ctx) {
        Activity activity = findActivity(ctx);
        // Every wrapper around the same Activity maps to one key; a context with no Activity
        // behind it is its own key.
        return activity != null ? activity.hashCode() : ctx.hashCode();
    }

    private static void dismissPopup(Object target) {
        // Only a PopupWindow is dismissed; any other registered object is left alone.
        if (target instanceof PopupWindow) {
            PopupWindow t = (PopupWindow) target;
            if (t.isShowing()) {
                t.dismiss();
            }
        }
    }

    public static void removePopup(Context ctx, Object target) {
        int key = getContextKey(ctx);
        // Drops the entry without dismissing the popup.
        instances.remove(key);
    }

    public static void registerPopup(Context ctx, Object target) {
        int key = getContextKey(ctx);
        if (instances.get(key) != null) {
            Object object = instances.get(key).get();
            // Skips a popup that has already been collected, and re-registration of the same
            // popup, which would otherwise dismiss itself.
            if (object != null && object != target) {
                dismissPopup(object);
            }
        }
        instances.put(key, new WeakReference<>(target));
    }
}
