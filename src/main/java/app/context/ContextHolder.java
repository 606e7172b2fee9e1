/*
 * Keeps one Context in a static field and offers static shortcuts to its PackageManager,
 * Resources, strings and system services. Each shortcut dereferences the field, so it throws
 * NullPointerException until setContext stores a non-null value.
 */
package app.context;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class ContextHolder {
    private static Context context = null;

    public static Context getContext() {
        return context;
    }

    public static PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * The cast to T is unchecked, so a wrong type argument fails with ClassCastException where the
     * caller assigns the result.
     */
    public static <T> T getSystemService(String serviceName) {
        return (T) context.getSystemService(serviceName);
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
