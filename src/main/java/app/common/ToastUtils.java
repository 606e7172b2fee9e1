/*
 * Shows toasts through a lazily created singleton that keeps at most one Toast in its field. Each
 * showText or showResource call with non-empty text cancels and discards the held toast, then
 * creates a new one from ContextHolder's context and shows it.
 */
package app.common;

import android.text.TextUtils;
import android.widget.Toast;

import app.context.ContextHolder;

public class ToastUtils {

    private static ToastUtils instance;
    private Toast toast;
    private long showTime;


    /**
     * Creates the singleton on the first call, locking on the class only while instance is still
     * null.
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }
    private ToastUtils makeToast(String text, int duration) {
        // Null or empty text leaves the held toast in place, and showToast then shows that toast
        // again if one exists.
        if (!TextUtils.isEmpty(text)) {
            cancelPrevious();
            toast = Toast.makeText(ContextHolder.getContext(), text, duration);
        }
        return this;
    }


    private ToastUtils showToast() {
        if (toast == null) {
            return null;
        }
        toast.show();
        showTime = 0;
        return this;
    }

    public void cancelPrevious() {
        ToastUtils current = instance;
        if (current != null) {
            Toast toast = current.toast;
            if (toast != null && (current.showTime == 0 || (toast != null && toast.getDuration() < System.currentTimeMillis() - current.showTime))) {
                instance.toast.cancel();
                instance.toast = null;
            }
        }
    }

    public ToastUtils showResource(int resId) {
        // getString throws for an unknown resource id before any toast is touched.
        return makeToast(ContextHolder.getContext().getString(resId),
                3000).showToast();
    }

    public ToastUtils showText(String text) {
        return makeToast(text, 3000).showToast();
    }

}
