/*
 * Uses reflection to clear references that could keep an Activity reachable: one field of the
 * InputMethodManager is set to null, then, for an Activity whose decor view context is a
 * DecorContext, that context's mPhoneWindow field is nulled too. The method returns at once unless
 * the DeviceInfo check passes or when no InputMethodManager is available. Every reflection failure
 * is caught and dropped, so a missing field or denied access leaves things as they were.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import app.core.DeviceInfo;

public class InputMethodLeakFixer {


    /**
     * Cached across calls and contexts; it stays null if getDeclaredField throws, so the lookup is
     * retried on the next call.
     */
    private static Field servedViewField;

    public static void fixInputMethodLeak(Context context) {
        if (!DeviceInfo.isHuawei()) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) {
            return;
        }
        // Clear the input method manager's references to views so the activity can be collected
        String[] arr = new String[]{"mLastSrvView"};
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                if (null == servedViewField) {
                    servedViewField = inputMethodManager.getClass().getDeclaredField(param);
                }
                if (null != servedViewField) {
                    servedViewField.setAccessible(true);
                    servedViewField.set(inputMethodManager, null);
                }
            } catch (Throwable e) {
            }
        }
        // Only an Activity has a window to inspect, and the class-name test keeps the mPhoneWindow
        // lookup to DecorContext instances.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                Class clz = activity.getWindow().getDecorView().getContext().getClass();
                if (clz.getName().contains("com.android.internal.policy.DecorContext")) {
                    Field filed = clz.getDeclaredField("mPhoneWindow");
                    if (null != filed) {
                        filed.setAccessible(true);
                        filed.set(activity.getWindow().getDecorView().getContext(), null);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
