/*
 * Static helpers that list launchable apps merged with stored child-visibility flags, read daily
 * usage stats with never-used entries removed, start an app while recording the launch, and load a
 * drawable. getInstalledApps and getFastForwardIcon read the process Context from AppContext, so
 * AppContext.setContext must run before them. The UsageStatsManager is looked up once and then
 * shared through a static field.
 */
package com.xiaomi.children.app.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity;
import com.xiaomi.origin.talvorix.manager.DbManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AppManager {

  /**
   * Cached by the first getUsageStats2 call that finds the service and reused afterwards.
   */
  private static UsageStatsManager usageStatsManager;

  /**
   * Builds a fresh list on each call, so a caller may modify it without affecting other callers.
   */
  public static ArrayList<String> getDefaultAppPackages() {
    ArrayList<String> defaultApps = new ArrayList<>();
    defaultApps.add("com.miui.weather2");
    defaultApps.add("com.miui.calculator");
    defaultApps.add("com.android.calendar");
    defaultApps.add("com.android.deskclock");
    defaultApps.add("com.miui.notes");
    defaultApps.add("com.android.soundrecorder");
    return defaultApps;
  }

  /**
   * Queries activities answering MAIN/LAUNCHER, skips this app's own package, and copies each
   * match's childVisible flag from filterApps, defaulting to false when the package is not listed.
   * If the query or a label load throws, the error is logged and entries built so far are still
   * returned. Result order follows the HashMap built by Collectors.toMap, not launcher order.
   */
  public static List<AppInfoUiEntity> getInstalledApps(ArrayList<AppInfoUiEntity> filterApps) {
    final PackageManager pm = AppContext.getContext().getPackageManager();
    List<AppInfoUiEntity> installedPackages = new ArrayList<>();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    try {
      List<ResolveInfo> allApps = pm.queryIntentActivities(mainIntent, 0);
      for (ResolveInfo app : allApps) {
        if (app.activityInfo.packageName.equals(AppContext.getContext().getPackageName())) {
          continue;
        }
        AppInfoUiEntity appInfoUiEntity = new AppInfoUiEntity();
        appInfoUiEntity.setPackageName(app.activityInfo.packageName);
        appInfoUiEntity.setAppName(app.loadLabel(pm).toString());
        boolean childVisible = false;
        // The first filter entry with a matching package name wins.
        for (AppInfoUiEntity appInfo : filterApps) {
          if (appInfo.getPackageName().equals(app.activityInfo.packageName)) {
            childVisible = appInfo.getChildVisible();
            break;
          }
        }
        appInfoUiEntity.setChildVisible(childVisible);
        installedPackages.add(appInfoUiEntity);
      }
    } catch (Exception e) {
      KspLog.errorWithThrowable("AppManager", "getInstalledApps: ", e);
    }
    // Drop duplicate packages, keeping the first entry for each package name
    return installedPackages.stream().collect(Collectors.toMap(AppInfoUiEntity::getPackageName, Function.identity(), (oldValue, newValue) -> oldValue)).values().stream().collect(Collectors.toList());
  }

  public static List<UsageStats> getUsageStats2(Context context, int year, long beginTime, long endTime) {
    List<UsageStats> usageStatsList = new ArrayList<>();
    // The context argument is only used here, when no manager is cached yet.
    if (usageStatsManager == null) {
      usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }
    if (usageStatsManager != null) {
      // beginTime and endTime are epoch milliseconds; results come in daily buckets.
      usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
          beginTime,
          endTime);
    } else {
      // Without the service the empty list is returned.
      KspLog.warn("AppManager", "getUsageStats()......manager is null!");
    }
    removeUnusedStats(usageStatsList);
    return usageStatsList;
  }

  /**
   * Filters in place through the iterator, since removing inside a for-each would throw
   * ConcurrentModificationException; an entry whose last-used time is 0 or negative is dropped,
   * while a null or empty list returns at once.
   */
  private static void removeUnusedStats(List<UsageStats> stats) {
    if (stats == null || stats.isEmpty()) {
      return;
    }
    Iterator<UsageStats> iterator = stats.iterator();
    while (iterator.hasNext()) {
      UsageStats pkgStats = iterator.next();
      if (pkgStats.getLastTimeUsed() <= 0) {
        iterator.remove();
      }
    }
  }

  public static void launchApp(Context context, String packageName) {
    try {
      // Null when the package has no launch activity; the method then returns without recording
      // anything.
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      if (intent == null) {
        return;
      }
      // Recorded before startActivity, so the launch stays recorded even if starting the activity
      // throws.
      DbManager.INSTANCE.recordLaunch(packageName);
      // Needed because the context may not be an Activity, and only an Activity can start another
      // activity without a new task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      KspLog.errorWithThrowable("AppManager", "launchApp: ", e);
    }
  }

  public static Drawable getFastForwardIcon() {
    // Throws when AppContext has not been set, since getContext then returns null.
    return AppContext.getContext().getDrawable(R.drawable.exo_icon_fastforward);
  }
}
