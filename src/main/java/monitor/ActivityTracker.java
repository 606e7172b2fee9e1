/*
 * Keeps one record of live activities, the most recently shown one and how many are started, fed
 * by lifecycle callbacks once register() is called. Created activities enter a set of weak
 * references and leave it when destroyed. The top reference moves on create, start and resume, and
 * is cleared when that activity stops. The started count drives foreground and background
 * notifications to listeners, and callers use the tracker to find an activity by class, get the
 * top one or finish them all.
 */
package monitor;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContextHolder;

import com.xiaomi.commonlib.monitor.ActivityNullException;
import com.xiaomi.commonlib.monitor.TopActivityNullException;
import com.xiaomi.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Track all the activities to achieve the force finish all activities and get the current top activity. */
public class ActivityTracker {

  /** Track all the created activities. */
  private Set<WeakReference<Activity>> activities =
      Collections.newSetFromMap(new ConcurrentHashMap<>());

  /** Track the top alive activity. */
  private WeakReference<Activity> topActivity;

  /**
   * Created lazily by the synchronized getInstance, so one instance serves every caller.
   */
  private static ActivityTracker instance;
  private ArrayList<Listener> listeners;
  /**
   * Counts activities between onStart and onStop across all of them; 0 means none is started.
   */
  private static int startedCount;
  private Application application;

  private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Forces the font scale back to 1.0 on each new activity's resources, so a system
            // font-size setting does not scale this app's text.
            Resources resources = activity.getResources();
            Configuration config = resources.getConfiguration();
            if (config.fontScale != 1.0F) {//非默认值
                config.fontScale = 1.0F;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
          // ignored permission activity
          if (activity.getClass().getSimpleName().equals("PermissionActivity")) {
            return;
          }

          // Permission activities returned early above, so they never enter the set and do not
          // become top on creation.
          topActivity = new WeakReference<>(activity);
          ActivityTracker.this.trackActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
          if (topActivity == null || topActivity.get() != activity) {
            topActivity = new WeakReference<>(activity);
          }
          // Only the step from 0 to 1 notifies. When one activity opens another, the new one
          // starts before the old one stops, so the count stays above 0 and no
          // background/foreground pair is sent.
          if (startedCount == 0) {
            // app comes to the foreground
            notifyStatus(0);
          }
          startedCount++;

          Logger.debug(
              "AppRunningWatchDog",
              "onActivityStarted" + " current activity count is: " + startedCount);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
          // Unlike start, resume skips permission activities. A permission activity that only
          // started can still be top.
          if (activity.getClass().getSimpleName().equals("PermissionActivity")) {
            return;
          }
          if (topActivity == null || topActivity.get() != activity) {
            topActivity = new WeakReference<>(activity);
          }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {}

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
          startedCount--;
          Logger.debug(
              "AppRunningWatchDog",
              "onActivityStopped" + " current activity count is: " + startedCount);
          // Example: A starts (count 1, status 0 sent), B starts (2), A stops (1), B stops (0,
          // status 1 sent).
          if (startedCount == 0) {
            // app goes to the background
            notifyStatus(1);
          }
          // Clears the top only when the stopped activity is the top one; afterwards
          // getTopActivity throws until another activity starts or resumes.
          if (topActivity != null && topActivity.get() == activity) {
            topActivity.clear();
          }
        }

        @Override
        public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle outState) {}

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
          ActivityTracker.this.removeActivity(activity);
        }
      };

  private ActivityTracker() {
    application = (Application) AppContextHolder.getAppContext();
  }

  private void trackActivity(Activity activity) {
    WeakReference<Activity> weakReference = new WeakReference<>(activity);
    activities.add(weakReference);
  }

  private void notifyStatus(int status) {
    if (listeners != null && listeners.size() > 0) {
      for (int i = 0; i < listeners.size(); i++) {
        listeners.get(i).onStatusChanged(status);
      }
    }
  }

  public static synchronized ActivityTracker getInstance() {
    if (instance == null) {
      instance = new ActivityTracker();
    }
    return instance;
  }

  /**
   * Removing inside the for-each works because the set is backed by a ConcurrentHashMap, whose
   * iterators do not throw on concurrent change. The same pass also drops references whose
   * activity was collected.
   */
  private void removeActivity(Activity activity) {
    //noinspection Java8CollectionRemoveIf
    for (WeakReference<Activity> activityReference : activities) {
      if (activityReference == null) {
        activities.remove(null);
        continue;
      }
      Activity trackedActivity = activityReference.get();
      if (trackedActivity == null) {
        activities.remove(activityReference);
      } else if (activity == trackedActivity) {
        activityReference.clear();
        activities.remove(activityReference);
      }
    }
  }

  public void finishAll() {
    // Finishes every live activity that is not already finishing or destroyed, then empties the
    // set. The destroy callbacks that follow find nothing left to remove.
    for (WeakReference<Activity> activityReference : activities) {
      if (activityReference != null && activityReference.get() != null) {
        if (!activityReference.get().isFinishing() && !activityReference.get().isDestroyed()) {
          activityReference.get().finish();
        }
      }
    }
    activities.clear();
  }

  /**
   * Get the activity instance.
   *
   * @param target the activity class.
   * @return the instance of the activity.
   */
  public Activity getActivity(Class target) throws ActivityNullException {
    // Matches the exact class, not subclasses. The set has no defined order, so with several live
    // instances of one class any of them may be returned.
    for (WeakReference<Activity> activityReference : activities) {
      if (activityReference != null && activityReference.get() != null) {
        if (!activityReference.get().isDestroyed() && !activityReference.get().isFinishing()) {
          if (activityReference.get().getClass() == target) {
            return activityReference.get();
          }
        }
      }
    }
    throw new ActivityNullException("Activity is null");
  }

  /**
   * Get the top activity instance.
   *
   * @return the instance of the activity.
   */
  public Activity getTopActivity() throws TopActivityNullException {
    // Throws instead of returning null when no activity has been tracked, the reference was
    // cleared or collected, or the activity is finishing or destroyed.
    if (topActivity == null) {
      throw new TopActivityNullException("Top activity is null");
    }
    Activity activity = topActivity.get();
    if (activity == null) {
      throw new TopActivityNullException("Top activity is null");
    } else if (activity.isFinishing()) {
      throw new TopActivityNullException("Top activity is destroyed");
    } else if (activity.isDestroyed()) {
      throw new TopActivityNullException("Top activity is destroyed");
    }
    return activity;
  }

  public void addListener(Listener listener) {
    if (listeners == null) {
      listeners = new ArrayList<>();
    }
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  public Set<WeakReference<Activity>> getActivities() {
    return activities;
  }

  public boolean isAppRunning() {
    return startedCount > 0;
  }

  /**
   * Until this is called no callbacks arrive, so the set stays empty and the started count stays
   * 0.
   */
  public void register(){
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  /**
   * onStatusChanged receives 0 when the started count rises from 0, and 1 when it falls back to 0.
   */
  public interface Listener {
    void onStatusChanged(int status);
  }
}
