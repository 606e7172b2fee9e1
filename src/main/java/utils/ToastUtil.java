/*
 * Shows toasts with the context from AppContext, reusing one static Toast. The first call creates
 * the Toast, and later calls only replace its text before showing it again. cancelToast cancels
 * the Toast and drops it, so the next call builds a new one.
 */
package utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Nothing is shown for empty text or before AppContext holds a context. resId -1 is passed
     * because the text is already known to be non-empty.
     */
    public static void showLongToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context contextApp = AppContext.getContext();
        if (contextApp == null) {
            return;
        }
        showToast(-1, text, Toast.LENGTH_LONG);
    }

    public static void showToast(int resId, CharSequence text, int duration) {
        // On API 28 the previous toast is cancelled and dropped first, so a new Toast is built for
        // every call there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // Android 9 上先取消旧的 toast
            cancelToast();
        }

        if (toast == null) {
            // Non-empty text wins over resId; resId is used only when the text is null or empty.
            if (!TextUtils.isEmpty(text)) {
                toast = Toast.makeText(AppContext.getContext(), text, duration);
            } else {
                toast = Toast.makeText(AppContext.getContext(), resId, duration);
            }
        } else {
            if (!TextUtils.isEmpty(text)) {
                toast.setText(text);
            } else {
                toast.setText(resId);
            }
        }
        toast.show();
    }
}
