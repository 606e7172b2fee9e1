/*
 * Tracks activities through the application's lifecycle callbacks. A deque records each created
 * activity in creation order and drops it on destroy, while static counters of resume, pause,
 * start and stop events approximate foreground and visible state. exitTalvoRix finishes every
 * tracked activity, newest first, then asks SpaceService to kill the process. The singleton must
 * be registered with the Application for any of this to update, and a listener, if set, hears on
 * every pause and resume whether the app counts as foreground.
 */
package com.xiaomi.origin.talvorix.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.common.KspLog;

import app.context.ContextHolder;

import com.xiaomi.origin.kidspace.service.SpaceService;

import java.util.Deque;
import java.util.LinkedList;

public class TalvoRixLifecycleHandler implements Application.ActivityLifecycleCallbacks{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile TalvoRixLifecycleHandler instance;
    /**
     * Holds activities from onActivityCreated to onActivityDestroyed, oldest at the head.
     */
    private Deque<Activity> activityStack = new LinkedList<>();
    private Activity currentActivity;
    ForegroundListener listener;

    /**
     * These counters are static and never reset; only their differences matter, so 3 resumes
     * against 2 pauses means one activity is resumed.
     */
    private static int resumedCount = 0;
    private static int pausedCount = 0;
    private static int startedCount = 0;
    private static int stoppedCount = 0;


    private TalvoRixLifecycleHandler() {
        // Exists only to defeat instantiation.
    }

    public static TalvoRixLifecycleHandler getInstance() {
        if(instance == null) {
            synchronized (TalvoRixLifecycleHandler.class) {
                if(instance == null) {
                    instance = new TalvoRixLifecycleHandler();
                }
            }
        }
        return instance;
    }


    public void exitTalvoRix() {
        KspLog.debug("MyLifecycleHandler", "SpaceService exitTalvoRix: activitieStack=" + activityStack.size());
        while (activityStack.size() > 0) {
            // Taking from the tail finishes the newest activity first; removing it before finish
            // means a later onActivityDestroyed for it finds nothing to remove.
            Activity activity = activityStack.getLast();
            activityStack.removeLast();
            activity.finish();
        }
        SpaceService.requestKill(ContextHolder.getContext());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i("MyLifecycleHandler", "onActivityCreated: " + activity.getClass().getSimpleName());
        activityStack.add(activity);
        currentActivity = activity;
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        // currentActivity is cleared only when no tracked activity remains, so otherwise it may
        // still refer to the activity just destroyed.
        if (activityStack.isEmpty()) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount ++;
        if (listener != null) {
            // Switching from A to B gives, on A's pause, 1 resumed against 1 paused, so
            // onBackground is called; B's resume then gives 2 against 1, so onForeground is
            // called.
            if (isInForeground()) {
                listener.onForeground();
            } else {
                listener.onBackground();
            }
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        resumedCount ++;
        if (listener != null) {
            if (isInForeground()) {
                listener.onForeground();
            } else {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount ++;
        // The app counts as visible while starts exceed stops.
        KspLog.warn("test", "application is visible: " + (startedCount > stoppedCount));
    }

    /**
     * Same as getInstance.
     */
    public static TalvoRixLifecycleHandler obtain() {
        return getInstance();
    }

    public static boolean isInForeground() {
        return resumedCount > pausedCount;
    }

    public boolean hasActivities() {
        return activityStack != null && activityStack.size() > 0;
    }

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount ++;
    }

}
