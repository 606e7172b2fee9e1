/*
 * Reads navigation-bar and gesture settings, through reflection and the Global settings class
 * named in the strings, and uses them to add or clear one window flag on an activity.
 * applyNavigationFlags computes isFullScreenGesture on the calling thread, then posts
 * setTransparentFlag to the main looper, where the window is changed. isFullScreenGesture is true
 * only when the window manager reports a navigation bar, force_fsg_nav_bar and
 * use_gesture_version_three are both true, and hide_gesture_line is 0. Each method that takes an
 * activity first checks that it is neither destroyed nor finishing.
 */
package app.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.xiaomi.origin.talvorix.utils.ReflectUtil;

import miui.util.FeatureParser;

public class NavigationBarUtils {
    /**
     * Does nothing for a null, destroyed or finishing activity. An exception from the gesture
     * checks is swallowed, and the window flag is left as it was.
     */
    public static void applyNavigationFlags(final Activity activity) {
        try {
            if (activity != null)
            {
                boolean destroyed = activity.isDestroyed();
                if (!destroyed && !activity.isFinishing())
                {
                    // The settings lookups run here, before posting, so only the window change
                    // waits for the main thread.
                    final boolean mIsSmallWindowMode = isFullScreenGesture(activity);
                    Handler handler = new Handler(Looper.getMainLooper());

                    // setTransparentFlag checks the activity again when this runs, because the
                    // activity may start finishing between posting and execution.
                    Runnable truncate = () -> {
                        NavigationBarUtils.postTransparentFlag(activity, mIsSmallWindowMode);
                    };
                    handler.post(truncate);
                    return;
                }
                return;
            }
        }
        catch (Exception exception)
        {

        }

    }
    public static boolean hasNavigationBar(Context context)
    {
        try
        {
            boolean result = false;
            // Gets the window service binder from the hidden ServiceManager, then wraps it with
            // the Stub's asInterface; both steps use reflection.
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            String[] serviceArgs = new String[1];
            serviceArgs[0] = "window";
            IBinder windowBinder = (IBinder) ReflectUtil.callStaticObjectMethod(serviceManagerClass, "getService", new Class[] { String.class }, serviceArgs);
            Object windowManagerStub = ReflectUtil.callStaticObjectMethod(Class.forName("android.view.IWindowManager$Stub"), "asInterface", new Class[] { IBinder.class }, new Object[] { windowBinder });
            // Below API 29 this calls the hasNavigationBar that takes no argument. From API 29 it
            // calls the overload that takes the display id of the given context.
            if (Build.VERSION.SDK_INT < 29) {
                return ReflectUtil.callObjectMethod(windowManagerStub, boolean.class, "hasNavigationBar", null).booleanValue();
            }
            int displayId = ((Integer)ReflectUtil.callObjectMethod2(context, "getDisplayId", null)).intValue();
            Object windowManager = windowManagerStub;
            String[] methodNames = new String[1];
            methodNames[0] = "hasNavigationBar";
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Integer.TYPE;
            Object[] args = new Object[1];
            args[0] = Integer.valueOf(displayId);
            result = ReflectUtil.callObjectMethod(windowManager, boolean.class, methodNames[0], paramTypes, args).booleanValue();
            return result;
        }
        catch (Exception e)
        {
            // Any reflection failure, such as a missing hidden class or method, is logged and
            // reported as no navigation bar.
            KspLog.errorWithThrowable("MiuiUtils", "reflect error while get navigationbar", e);
        }
        return false;
    }

    public static boolean isForceFsgNavBar(Context context)
    {
        // This method catches no exception itself. Its caller here, isFullScreenGesture, wraps it
        // in a try block.
        return ReflectCall.Companion.forClass("android.provider.MiuiSettings$Global")
                .invoke("getBoolean",  new Class[] { ContentResolver.class, String.class }, new Object[]{context.getContentResolver(), "force_fsg_nav_bar"})
                .asBoolean();
    }

    public static boolean isGestureVersionThree(Context context)
    {
        try
        {
            // Calls the hidden static getBoolean(ContentResolver, String) reflectively. An
            // exception prints its stack trace and gives false.
            boolean enabled = ((Boolean) ReflectUtil.callStaticObjectMethod(
                    Class.forName("android.provider.MiuiSettings$Global"),
                    "getBoolean",
                    new Class[]{ContentResolver.class, String.class},
                    new Object[]{context.getContentResolver(), "use_gesture_version_three"}))
                    .booleanValue();
            return enabled;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All four checks run even when an earlier one is false, and an exception from any of them
     * makes the result false. Example: with a navigation bar and both settings true but
     * hide_gesture_line set to 1, the result is false.
     */
    public static boolean isFullScreenGesture(Activity activity) {
        try {
            if (activity != null) {
                boolean destroyed = activity.isDestroyed();
                if (!destroyed && !activity.isFinishing()) {
                    boolean hasNavBar = hasNavigationBar(activity);
                    boolean forceFsgNavBar = isForceFsgNavBar(activity);
                    boolean gestureVersionThree = isGestureVersionThree(activity);
                    boolean gestureLineVisible = isGestureLineVisible(activity);
                    if (hasNavBar && forceFsgNavBar && gestureVersionThree && gestureLineVisible) {
                        return true;
                    }
                }
            }
        } catch (Exception exception) {}
        return false;
    }
    /**
     * Starts from the build's IS_TABLET value. An is_pad feature entry, when present, overrides
     * it, with IS_TABLET passed as the fallback.
     */
    public static boolean isPad()
    {
        boolean isTablet = miui.os.Build.IS_TABLET;
        boolean isPad = isTablet;
        if(FeatureParser.hasFeature("is_pad", 1)) {
            isPad = FeatureParser.getBoolean("is_pad", isTablet);
        }

        return isPad;
    }

    private static void setTransparentFlag(Activity activity, boolean transparent)
    {
        if (activity != null)
        {
            boolean destroyed = activity.isDestroyed();
            if (!destroyed && !activity.isFinishing()) {
                // true adds and false clears the same flag, so a later call with false undoes an
                // earlier true.
                if (transparent) {
                    activity.getWindow().addFlags(134217728);
                } else {
                    activity.getWindow().clearFlags(134217728);
                }
            }
            return;
        }
    }

    public static boolean isGestureLineVisible(Context context)
    {
        // A missing hide_gesture_line key reads as 0, so the line counts as visible unless the
        // stored value is nonzero.
        return Settings.Global.getInt(context.getContentResolver(), "hide_gesture_line", 0) == 0;
    }

    /**
     * Called from the runnable that applyNavigationFlags posts, so on that path it runs on the
     * main thread.
     */
    private static void postTransparentFlag(Activity activity, boolean transparent)
    {
        setTransparentFlag(activity, transparent);
    }
}
