/*
 * Static device helpers for permission checks, finding the Activity behind a wrapped Context, the
 * Android ID, the SDK level and the current thread. getAndroidId falls back to the context given
 * to setAppContext, and it and getSdkVersion cache their first useful result in static fields.
 */
package device;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Basic device info utils.
 */
public class DeviceInfo {
    private static String androidIdCache;
    private static int sdkVersionCache;
    private static Context appContext;

    /**
     * 检查权限是否已申请
     */
    public static boolean hasPermission(Context ctx, String permission) {
        // A null context is rejected with an exception instead of being passed to ContextCompat.
        if (ctx == null) {
            throw new IllegalArgumentException("context is null when check permission");
        }
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // The method follows getBaseContext through nested wrappers until it finds an Activity. It
        // returns null at a context that is neither an Activity nor a wrapper.
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static String getAndroidId(Context ctx) {
        if (ctx == null) {
            // A null argument falls back to the stored application context, and the method returns
            // an empty string if none is stored.
            ctx = appContext;
        }
        if (ctx == null) {
            return "";
        }
        // The cached ID is reused only when it is non-empty, so a null or empty result from
        // Settings is looked up again on the next call.
        if (TextUtils.isEmpty(androidIdCache)) {
            ContentResolver cr = ctx.getApplicationContext().getContentResolver();
            androidIdCache = Settings.Secure.getString(cr, "android_id");
        }
        return androidIdCache;
    }

    public static int getSdkVersion() {
        // Zero means the level has not been read yet, so Build.VERSION.SDK_INT is read once and
        // then served from the cache.
        if (sdkVersionCache == 0) {
            sdkVersionCache = readSdkVersion();
        }
        return sdkVersionCache;
    }

    public static void setAppContext(Context context) {
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    public static int readSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, which never equals the main looper, so the
        // method returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
