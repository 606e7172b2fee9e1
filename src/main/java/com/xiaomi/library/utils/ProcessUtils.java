/*
 * Finds the current process name by trying three sources in turn: Application.getProcessName on
 * API 28 and later, the hidden ActivityThread.currentProcessName by reflection, then a scan of
 * running processes for this pid. The first non-empty answer is kept in a static field and
 * returned on later calls; an empty or null result is not kept, so the next call tries all three
 * again.
 */
package com.xiaomi.library.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    private static String processName;

    /**
     * return the processName of application
     */
    @Nullable
    public static String getProcessName(@NonNull Context context) {
        if (!TextUtils.isEmpty(processName)) return processName;
        // 1. get by Application.getProcessName()
        processName = getApplicationProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 2. get by ActivityThread.currentProcessName()
        processName = getCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 3. get by ActivityManager
        processName = getProcessNameByPid(context);
        return processName;
    }

    public static String getProcessNameByPid(@NonNull Context context) {
        // Guards against a null context despite the annotation, returning null.
        if (context == null) return null;
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = mActivityManager.getRunningAppProcesses();
            if (runningAppProcessInfo != null) {
                // Only the entry whose pid equals this process's pid counts; no match gives null.
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfo) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        }

        return null;
    }

    public static String getCurrentProcessName() {
        String currentProcessName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                currentProcessName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return currentProcessName;
    }

    public static String getApplicationProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            // Earlier versions lack this method, so they fall through to the reflection step.
            return Application.getProcessName();
        }
        return null;
    }
}
