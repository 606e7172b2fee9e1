/*
 * Shows toasts through reflection on Toast internals. The static block looks up Toast's mTN field
 * and that object's mHandler field. hookToast swaps in a SafeToastHandler that forwards messages
 * to the original handler and swallows any exception thrown while dispatching them. If a lookup
 * fails, the hook also fails silently and the toast is shown unwrapped.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat {
    private static Field toastTnField = null;
    private static Field tnHandlerField = null;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            // mHandler is looked up on the declared type of mTN, not on Toast.
            tnHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            tnHandlerField.setAccessible(true);
        } catch (Exception e) {
            // Ignore
        }
    }

    public static class SafeToastHandler extends Handler {
        private Handler target;

        public SafeToastHandler(Handler handler) {
            target = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // The message is dispatched as usual, ending in handleMessage and so in the
                // original handler, and any exception it throws is dropped.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // Ignore
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    // Wraps the toast's internal handler so exceptions while showing it are swallowed
    private static void hookToast(Toast toast) {
        try {
            // If the static lookups failed, the fields are null and this throws, which leaves the
            // toast unhooked.
            Object tn = toastTnField.get(toast);
            Handler orig = (Handler)tnHandlerField.get(tn);
            tnHandlerField.set(tn, new SafeToastHandler(orig));
        } catch (Exception e) {
            // Ignore
        }
    }
    
    public static void showToast(Context context, CharSequence text, int duration){
        Toast toast = Toast.makeText(context, text, duration);
        // The hook must be installed before show, because showing works through the internal
        // handler.
        hookToast(toast);
        toast.show();
    }

    public static void showToastResource(Context context, int resId, int duration){
        // getText keeps any styling in the resource. A missing id throws
        // Resources.NotFoundException, which is not caught here.
        CharSequence text = context.getResources().getText(resId);
        showToast(context, text, duration);
    }
}
