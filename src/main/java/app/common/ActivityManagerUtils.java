/*
 * Force-stops an app by calling ActivityManager's forceStopPackage through reflection.
 * forceStopApp gets the ActivityManager service, killPackage looks the method up by name with one
 * String parameter and invokes it, and reflection failures are printed, not thrown.
 */
package app.common;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityManagerUtils {
    private static void invokeMethod(Class clazz, Object object, String methodName, Class<?>[] paramsTypes, Object... values) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getDeclaredMethod searches only the runtime class of the manager, not its superclasses,
        // and setAccessible lets a non-public method be called.
        Method method = findMethod(clazz, methodName, paramsTypes);
        method.setAccessible(true);
        if (values.length <= 0) {
            method.invoke(object, new Object[0]);
        } else {
            method.invoke(object, values);
        }
    }

    private static void killPackage(ActivityManager activityManager, String packageName) {
        try {
            invokeMethod(activityManager.getClass(), activityManager, "forceStopPackage", new Class[]{String.class}, packageName);
        } catch (NoSuchMethodException |  InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static Method findMethod(Class clazz, String methodName, Class<?>[] paramsTypes) throws NoSuchMethodException {
        // A null or empty parameter array looks up the no-argument overload.
        return (paramsTypes == null || paramsTypes.length <= 0) ? clazz.getDeclaredMethod(methodName, new Class[0]) : clazz.getDeclaredMethod(methodName, paramsTypes);
    }

    public static void forceStopApp(Context context, String packageName) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        if (activityManager != null) {
            killPackage(activityManager, packageName);
        }
    }

}
