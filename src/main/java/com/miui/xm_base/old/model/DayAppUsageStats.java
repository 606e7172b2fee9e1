/*
 * Holds one day's per-app usage records and rebuilds from them the day's total foreground time,
 * total foreground count, per-category time and per-slot time list. setAppUsageStatsMap swaps in a
 * new map and recomputes the totals, but the slot list is rebuilt only by updateUsageStats(true),
 * which getSubTime triggers when the list is empty. Yesterday's total and a load-complete flag are
 * stored alongside for callers.
 */
package com.miui.xm_base.old.model;

import android.content.Context;
import android.content.res.Resources;

import com.miui.lib_common.KaLogger;
import com.miui.xm_base.old.oldData.AppCategory;
import com.miui.xm_base.old.oldVIew.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DayAppUsageStats implements Serializable {
    private static final String TAG = "LR-DayAppUsageStats";
    private DayInfo dayInfo;

    private ConcurrentHashMap<String, AppUsageStats> appUsageStatsMap;
    /**
     * Derived map of category id to summed foreground time, cleared and refilled on each
     * updateUsageStats pass.
     */
    private ConcurrentHashMap<Integer, Long> categoryUsageStatsMap;

    private long totalUsageTime;
    private int totalForegroundCount;
    //当天按时段累计的使用时长
    private ArrayList<Long> subTimeUsage;

    /**
     * Set to true only by setYestoryTotalUsageTime; nothing here resets it.
     */
    private boolean isHasYestDayDate;
    private long yestoryTotalUsageTime;
    private boolean mLoadComplete;

    //加载完成


    public boolean hasLoadComplete() {
        return mLoadComplete;
    }

    public void setLoadComplete(boolean mLoadComplete) {
        this.mLoadComplete = mLoadComplete;
    }

    public DayAppUsageStats(DayInfo dayInfo) {
        this.dayInfo = dayInfo;
        appUsageStatsMap = new ConcurrentHashMap<String, AppUsageStats>();
        totalUsageTime = 0;
        categoryUsageStatsMap = new ConcurrentHashMap<Integer, Long>();
        subTimeUsage = new ArrayList<Long>();
    }

    /**
     * Formats milliseconds as whole hours plus leftover minutes and drops seconds: 5,430,000 ms is
     * 90 minutes, giving "1h30min".
     */
    private String long2Str(long time) {
        long m = (time / (1000 * 60));
        long h = m / 60;
        m = m % 60;
        return h + "h" + m + "min";
    }

    /**
     * Adds usageTime to the category's running total, or starts the total at usageTime when the
     * category has no entry yet.
     */
    private void statCategoryUsage(int category, long usageTime) {
        Long tt = usageTime;
        if (categoryUsageStatsMap.containsKey(category)) {
            tt += categoryUsageStatsMap.get(category);
        }
        categoryUsageStatsMap.put(category, tt);
    }

    /**
     * Logs the day, each app, each category total and the slot list; every category used must have
     * an entry in AppCategory.categoryResIds for the string lookup to succeed.
     */
    public void dump(Context context) {
        KaLogger.debug(TAG, "Dump of DayAppUsageStats============================================");
        KaLogger.debug(TAG, "====DayInfo:" + (dayInfo.dayMonthInYear + 1) + "MM"
                + dayInfo.dayInMonth + "dd, TotalUsage:" + long2Str(totalUsageTime));
        Resources res = context.getResources();
        for (Object key : appUsageStatsMap.keySet()) {
            AppUsageStats appInfo = appUsageStatsMap.get(key);
            KaLogger.debug(TAG, "APP:" + appInfo.getAppName() + ",Category=" + res.getString(AppCategory.categoryResIds.get(appInfo.getCategory()))
                    + ", time=" + long2Str(appInfo.getTotalForegroundTime()));
        }
        for (Integer category : categoryUsageStatsMap.keySet()) {
            KaLogger.debug(TAG, "Category:" + res.getString(AppCategory.categoryResIds.get(category)) + ", time=" + long2Str(categoryUsageStatsMap.get(category)));
        }
        KaLogger.debug(TAG, "subtime=" + subTimeUsage);

        KaLogger.debug(TAG, "End of Dump=========================================================");
    }

    /**
     * An empty list is taken as not yet computed and triggers a rebuild that includes slots; the
     * live list is returned.
     */
    public List<Long> getSubTime() {
        if (subTimeUsage.size() == 0) {
            updateUsageStats(true);
        }
        return subTimeUsage;
    }

    /**
     * Empties the three collections but leaves totalUsageTime, totalForegroundCount and the
     * yesterday fields as they are.
     */
    public void recycle() {
        appUsageStatsMap.clear();
        subTimeUsage.clear();
        categoryUsageStatsMap.clear();

    }

    /**
     * Recomputes totals and categories with checkSubTime false, so any existing slot list is kept
     * unchanged.
     */
    public void setAppUsageStatsMap(ConcurrentHashMap<String, AppUsageStats> appUsageStatsMap) {
        this.appUsageStatsMap = appUsageStatsMap;
        updateUsageStats();

    }

    public void setYestoryTotalUsageTime(long yestoryTotalUsageTime) {
        this.yestoryTotalUsageTime = yestoryTotalUsageTime;
        this.isHasYestDayDate = true;
    }

    public void updateUsageStats() {
        updateUsageStats(false);
    }

    public void updateUsageStats(boolean checkSubTime) {
        updateUsageStats(checkSubTime, DateUtils.subTimeLimit);
    }

    /**
     * Sums every non-null app record into the totals and category map; with checkSubTime it also
     * clears the slot list and adds each app's slot times position by position, so the list grows
     * to the longest app's slot count.
     */
    public void updateUsageStats(boolean checkSubTime, long timeLimit) {
        // The totals are rebuilt from zero on every pass.
        totalForegroundCount = 0;
        totalUsageTime = 0;
        categoryUsageStatsMap.clear();
        // Only the work below runs under the lock on the slot list; the resets above happen before
        // it is taken.
        synchronized (subTimeUsage) {
            if (checkSubTime) {
                subTimeUsage.clear();
            }
            if (appUsageStatsMap != null) {
                for (Object key : appUsageStatsMap.keySet()) {
                    AppUsageStats the = appUsageStatsMap.get(key);
                    if (the == null) {
                        continue;
                    }
                    totalUsageTime += the.getTotalForegroundTime();
                    totalForegroundCount += the.getForegroundCount();
                    if (checkSubTime) {
                        int index = 0;
                        for (Long time : the.getSubTimeTotal()) {
                            if (time == null) {
                                time = 0L;
                            }
                            if (index < subTimeUsage.size()) {
                                Long t = subTimeUsage.get(index) + time;
                                // Clamping happens only when a slot is summed with an earlier
                                // app's value and timeLimit is positive: with a limit of
                                // 3,600,000, a slot at 2,400,000 plus 1,500,000 becomes 3,600,000,
                                // while a first app's value is stored as is.
                                if (timeLimit > 0 && t >= timeLimit) {
                                    t = timeLimit;
                                }
                                subTimeUsage.set(index, t);
                            } else {
                                subTimeUsage.add(time);
                            }
                            index++;
                        }
                    }
                    // Category totals use the full foreground time, so slot clamping never affects
                    // them.
                    statCategoryUsage(the.getCategory(), the.getTotalForegroundTime());
                }
            }
        }

    }

    public ConcurrentHashMap<String, AppUsageStats> getAppUsageStatsMap() {
        return appUsageStatsMap;
    }

    public ConcurrentHashMap<Integer, Long> getCategoryUsageStatsMap() {
        return categoryUsageStatsMap;
    }

    public DayInfo getDayInfo() {
        return dayInfo;
    }

    public int getTotalForegroundCount() {
        return totalForegroundCount;
    }

    public long getTotalUsageTime() {
        return totalUsageTime;
    }

    /**
     * Integer division drops any partial minute.
     */
    public int getTotalUsageTimeInMinute() {
        return ((int) (totalUsageTime / DateUtils.msPerMinute));
    }

    public long getYestoryTotalUsageTime() {
        return yestoryTotalUsageTime;
    }

    public boolean isHasYestDayDate() {
        return isHasYestDayDate;
    }

    /**
     * Replaces the list, so later updateUsageStats passes lock and fill this new list.
     */
    public void setSubTime(ArrayList<Long> subTimeUsage) {
        this.subTimeUsage = subTimeUsage;
    }

    public void setTotalUsageTime(long totalUsageTime) {
        this.totalUsageTime = totalUsageTime;
    }
}
