package com.miui.lib_common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Resolves the short activity names other modules use ("HomeMainActivity", "SplashActivity") to
 * the app's activity classes, so those modules need no compile-time reference to them.
 */
public class ActivityClassResolver {

    private static final String APP_ACTIVITY_PACKAGE = "com.xiaomi.children.";

    public static String className(String simpleName) {
        return APP_ACTIVITY_PACKAGE + simpleName;
    }

    public static Class<?> getActivityClass(String simpleName) {
        try {
            return Class.forName(className(simpleName));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + simpleName, e);
        }
    }

    public static Class<?> resolve(String simpleName) {
        return getActivityClass(simpleName);
    }

    public static void setActivityClass(Context context, String simpleName, Intent intent) {
        intent.setClassName(context.getPackageName(), className(simpleName));
    }

    public static void setActivityComponent(Context context, String simpleName, Intent intent) {
        intent.setComponent(new ComponentName(context.getPackageName(), className(simpleName)));
    }
}
