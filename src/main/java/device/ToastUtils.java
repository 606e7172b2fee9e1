/*
 * Shows short or long toasts through ToastCompat, always with an application context. The context
 * comes from the caller or, when that is null, from the one stored by setAppContext. Every path
 * returns silently when neither context is available.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.toast.ToastCompat;

/**
 * Toast utilities; keeps the application context instead of an Activity.
 */
public final class ToastUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    public static void showToastWithDuration(Context ctx, String message, boolean longToast) {
        Context context = ctx;
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            return;
        }
        // Even a caller-supplied Activity is swapped for its application context before the toast
        // is shown.
        context = context.getApplicationContext();
        int duration = longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        ToastCompat.showToast(context, message, duration);
    }

    public static void showAppToast(String message) {
        // Nothing is shown until setAppContext has stored a context.
        if (appContext == null) {
            return;
        }
        showToast(appContext, message);
    }

    public static void showToast(Context ctx, String message) {
        showToastWithDuration(ctx, message, false);
    }
}
