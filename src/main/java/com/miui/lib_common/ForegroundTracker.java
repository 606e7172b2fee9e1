/*
 * Activity lifecycle callback singleton that counts lifecycle events to decide whether the app is
 * in the foreground and remembers the most recently created or resumed activity. Foreground means
 * more resumes than pauses. Each pause and resume re-evaluates that state and reports it to
 * foregroundListener and then to every entry in callbacks. The counters are static, so
 * isForeground works without the instance, but they only change once the instance receives
 * lifecycle callbacks.
 */
package com.miui.lib_common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile ForegroundTracker instance;
    /**
     * The counters only grow; state comes from their differences, e.g. 3 resumes and 2 pauses
     * means one activity is resumed, so foreground.
     */
    private static int startedCount = 0;
    private static int stoppedCount = 0;
    private static int resumedCount = 0;
    private static int pausedCount = 0;

    /**
     * Holds strong references to each created activity until its onActivityDestroyed removes it.
     */
    private Deque<Activity> activityStack = new LinkedList<>();

    /**
     * Weak so a finished activity can still be collected while it is the latest one recorded.
     */
    private WeakReference<Activity> currentActivity;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    ForegroundCallback foregroundListener;
    private List<ForegroundCallback> callbacks = new ArrayList<>();


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        // Cleared only when the last activity is destroyed; otherwise it may still point at the
        // activity just destroyed.
        if (activityStack.isEmpty()) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Android pauses the old activity before resuming the new one, so a switch reports
        // background then foreground: with counts 1 and 0, pausing A gives 1 and 1 and
        // onBackground, and resuming B gives 2 and 1 and onForeground.
        pausedCount++;
        if (foregroundListener != null) {
            if (isForeground()) {
                foregroundListener.onForeground();
            } else {
                foregroundListener.onBackground();
            }
        }

        // isForeground is re-read for each entry, so every callback gets the same answer from the
        // current counters.
        for (int i = 0; i < callbacks.size(); i++) {
            if (isForeground()) {
                callbacks.get(i).onForeground();
            } else {
                callbacks.get(i).onBackground();
            }

        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumedCount++;
        if (foregroundListener != null) {
            if (isForeground()) {
                foregroundListener.onForeground();
            } else {
                foregroundListener.onBackground();
            }
        }

        for (int i = 0; i < callbacks.size(); i++) {
            if (isForeground()) {
                callbacks.get(i).onForeground();

            } else {
                callbacks.get(i).onBackground();
            }

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        // Computed only for the log line; nothing else reads the started and stopped counts.
        boolean isVisible = startedCount > stoppedCount;
        Log.w("test", "application is visible: " + isVisible);
    }

    public static boolean isForeground() {
        return resumedCount > pausedCount;
    }

    public interface ForegroundCallback {
        void onForeground();

        void onBackground();
    }

    /**
     * Call only while an activity exists; before the first onActivityCreated or after the last
     * destroy currentActivity is null and this throws NullPointerException.
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

}
