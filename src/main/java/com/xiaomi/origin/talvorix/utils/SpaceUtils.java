/*
 * Holds helpers used while setting up and leaving the restricted space. They set the screen-off
 * timeout and swap the default home activity through PackageManager preferred activities. They
 * disable or re-enable a fixed package list per user, force-stop a second list whose names are
 * stored Base64-encoded, and read user ids. Two user ids are in play: the process's own user from
 * getTalvoRixId, and the foreground user from getCurrentUserId, which is read by reflection. Each
 * helper chooses one of the two, so callers must know which one a setting lands on. The static
 * lists are filled once in the static initializer and only read afterwards.
 */
package com.xiaomi.origin.talvorix.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityManagerUtils;
import app.common.Base64Utils;
import app.common.KspLog;
import app.common.PackageManagerUtils;
import app.common.SecureSettingsUtils;
import app.common.SettingsUtils;
import app.common.SystemSettingsUtils;
import app.common.UserHandleCompat;

import app.context.ContextHolder;

import concurrency.BackgroundExecutor;

public class SpaceUtils {
    public static final String TAG = "SpaceUtils";
    public static final String SCREEN_OFF_TIMEOUT = "screen_off_timeout";
    public static final String KID_SPACE_ID = "kid_user_id";

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private static final long KID_SPACE_SCREEN_OFF_TIMEOUT = 10 * 60 * 1000;
    public static final String MIGRATE_ACTION = "com.miui.talvorix.migrate.action";
    /**
     * Disabled per user by disablePackageInTalvoRix and re-enabled by enablePackageInTalvoRix.
     */
    private static final List<String> mTalvoRixDisablePackageList = new ArrayList<>();
    /**
     * Entries are Base64 strings that killPackageBeforeEnter decodes only at the moment of each
     * force-stop.
     */
    private static final List<String> mTalvoRixKillPackageList = new ArrayList<>();
    public static final String MI_TU_PKG_NAME = "com.xiaomi.mitukid";
    public static final String MI_VIDEO_PKG_NAME = "com.miui.video";
    public static final String BABYBUS_PKG_NAME = "com.sinyee.babybus.talk2kiki.miui";
    public static final String OLD_KID_SPACE_PKG = "com.miui.securityadd";
    public static final boolean USE_MAIN_SPACE = true;

    static {
        // This is the only entry, so disable and enable touch exactly one package.
        mTalvoRixDisablePackageList.add("com.miui.voiceassist");

        //Base64 encode
        mTalvoRixKillPackageList.add("Y29tLm1pdWkucGxheWVy");
        mTalvoRixKillPackageList.add("dHYuZGFubWFrdS5iaWxp");
        mTalvoRixKillPackageList.add("dHYuZGFubWFrdS5iaWxpYmlsaWhk");
        mTalvoRixKillPackageList.add("dHYucHBzLm1vYmlsZQ==");
        mTalvoRixKillPackageList.add("Y29tLnFpeWkudmlkZW8=");
        mTalvoRixKillPackageList.add("Y29tLnFpeWkudmlkZW8ucGFk");
        mTalvoRixKillPackageList.add("Y29tLnlvdWt1LnBob25l");
        mTalvoRixKillPackageList.add("Y29tLnRlbmNlbnQucXFsaXZl");
        mTalvoRixKillPackageList.add("Y29tLnRlbmNlbnQudmlkZW9saXRlLmFuZHJvaWQ=");
        mTalvoRixKillPackageList.add("Y29tLm1pdWkudmlkZW8=");
        mTalvoRixKillPackageList.add("Y29tLmNtY2MuY212aWRlbw==");
        mTalvoRixKillPackageList.add("Y29tLm1pdWkuc2NyZWVucmVjb3JkZXI=");
    }

    /**
     * The context argument is ignored, and the result is the caller process's own user id.
     */
    public static int getTalvoRixId(Context context) {
        return UserHandleCompat.getMyUserId();
    }

    public static void setSystemScreenOffTime(Context context, long time) {
        // Writes to the foreground user, which is -10000 if the reflective user lookup failed.
        SystemSettingsUtils.putSystemLongForUser(context, SCREEN_OFF_TIMEOUT, time, SpaceUtils.getCurrentUserId());
    }

    public static long getSystemOffTimeOut(Context context) {
        // An unset value reads as 600000, the same value the check below writes.
        return SystemSettingsUtils.getSystemLongForUser(context, SCREEN_OFF_TIMEOUT, KID_SPACE_SCREEN_OFF_TIMEOUT, SpaceUtils.getCurrentUserId());
    }

    /**
     * The read defaults to 30000 ms, so an unset value is rewritten to 600000 ms. The read is
     * keyed to getTalvoRixId, while the write in setSystemScreenOffTime is keyed to
     * getCurrentUserId.
     */
    public static void checkAndSetAutoLockScreenTime(Context context) {
        long screenTime = SystemSettingsUtils.getSystemLongForUser(context, SCREEN_OFF_TIMEOUT, 30000L, SpaceUtils.getTalvoRixId(context));
        // For example, a stored 30000 differs from 600000, so it is rewritten, while a stored
        // 600000 causes no write.
        if (screenTime != KID_SPACE_SCREEN_OFF_TIMEOUT) {
            SpaceUtils.setSystemScreenOffTime(context, KID_SPACE_SCREEN_OFF_TIMEOUT);
        }
    }

    public static void startHomeActivity(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is required because the context may be an application or service context rather
        // than an Activity.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }

    public static String getDefaultHome(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        // An empty string, not null, signals that no home activity resolved.
        if (resolveInfo == null) {
            return "";
        }
        return resolveInfo.activityInfo.packageName;
    }

    public static void setDefaultHome(String newDefaultHome, Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        // MATCH_ALL lists every home activity, so set below names all the alternatives the
        // preference is chosen from.
        List<ResolveInfo> homeActivities = localPackageManager.queryIntentActivities(homeIntent, PackageManager.MATCH_ALL);
        int defIndex = 0;
        int bestMatch = 0;
        boolean newDefNeeded = false;
        ResolveInfo newDefHomeResInfo = null;
        ComponentName[] set = new ComponentName[homeActivities.size()];
        for (ResolveInfo r : homeActivities) {
            String pkgName = r.activityInfo.packageName;
            if (newDefaultHome.equals(pkgName)) {
                newDefNeeded = true;
                newDefHomeResInfo = r;
            }
            set[defIndex++] = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            // bestMatch keeps the highest match score, as addPreferredActivity needs; for example,
            // scores of 5 and 9 give 9.
            if (r.match > bestMatch) {
                bestMatch = r.match;
            }
        }
        Intent currentHomeIntent = new Intent("android.intent.action.MAIN");
        currentHomeIntent.addCategory("android.intent.category.HOME");
        ResolveInfo currentHomeResInfo = localPackageManager.resolveActivity(currentHomeIntent, 0);
        if (currentHomeResInfo != null) {
            KspLog.debug(TAG, "setDefaultHome: resolveInfo: " + currentHomeResInfo.toString());
            // clear the old default home first
            localPackageManager.clearPackagePreferredActivities(currentHomeResInfo.activityInfo.packageName);
        }
        // If newDefaultHome is not among the home activities, only the clearing above happens and
        // no default is set; if it has several, the last one listed wins.
        if (newDefNeeded && newDefHomeResInfo != null) {
            // set default
            IntentFilter defaultFilter = new IntentFilter(filter);
            defaultFilter.addCategory(Intent.CATEGORY_DEFAULT);
            localPackageManager.addPreferredActivity(defaultFilter, bestMatch, set,
                    new ComponentName(newDefHomeResInfo.activityInfo.packageName, newDefHomeResInfo.activityInfo.name));
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 and the calling user, so a package installed only for another user reports
            // false.
            packageManager.getPackageInfo(packageName, 0);
            KspLog.debug(TAG, packageName + " isInstalled: true");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            KspLog.debug(TAG, packageName + " isInstalled: false");
            return false;
        }
    }

    public static void disablePackageInTalvoRix() {
        for (String pkg : mTalvoRixDisablePackageList) {
            // Each failure is logged and the loop goes on, so one bad package does not stop the
            // rest.
            try {
                PackageManagerUtils.setAppEnabledState(ContextHolder.getContext(), pkg, PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        , getCurrentUserId());
            } catch (Exception e) {
                KspLog.errorWithThrowable(TAG, "disablePackage: ", e);
            }
        }

    }

    public static void enablePackageInTalvoRix() {
        for (String pkg : mTalvoRixDisablePackageList) {
            try {
                // Targets getCurrentUserId, the same user as disablePackageInTalvoRix, so the two
                // calls undo each other for the same user.
                PackageManagerUtils.setAppEnabledState(ContextHolder.getContext(), pkg, PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        , getCurrentUserId());
            } catch (Exception e) {
                KspLog.errorWithThrowable(TAG, "disablePackage: ", e);
            }
        }
    }

    public static void killPackageBeforeEnter() {
        for (String pkg : mTalvoRixKillPackageList) {
            try {
                // Each package is decoded and stopped independently; a failure for one is logged
                // and the next is still tried.
                ActivityManagerUtils.forceStopApp(ContextHolder.getContext(), Base64Utils.decodeBase64(pkg));
            } catch (Exception e) {
                KspLog.errorWithThrowable(TAG, "killPackage: ", e);
            }
        }
    }

    public static boolean isMiTuInstalled(Context context) {
        return isPackageInstalled(context, MI_TU_PKG_NAME);
    }

    public static boolean isMiVideoInstalled(Context context) {
        return isPackageInstalled(context, MI_VIDEO_PKG_NAME);
    }

    public static int getCurrentUserId() {
        // -10000 is returned when the CrossUserUtils class or its method cannot be reached by
        // reflection.
        int userId = -10000;
        try {
            userId = ReflectUtil.callStaticObjectMethod(Class.forName("miui.securityspace.CrossUserUtils"), Integer.TYPE, "getCurrentUserId", new Class[0]);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "getCurrentUserId: ", e);
        }
        return userId;
    }

    public static void removeOldTalvoRixShortcut(Context context) {
        // The broadcast goes out only while the global flag reads false, and it is limited to the
        // old space package.
        if (!SettingsUtils.getGlobalBoolean2(context, "has_remove_old_shortcut")) {
            Intent intent = new Intent(SpaceUtils.MIGRATE_ACTION);
            intent.setPackage(SpaceUtils.OLD_KID_SPACE_PKG);
            context.sendBroadcast(intent);
        }
    }

    public static int getTalvoRixUserId(Context context) {
        int talvoRixUserId = -10000;
        try {
            // Reads the stored space user id from user 0's secure settings, with -10000 meaning
            // unset or unreadable.
            talvoRixUserId = SecureSettingsUtils.getSecureIntForUser(context, SpaceUtils.KID_SPACE_ID,
                    -10000,
                    0);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "getTalvoRixId: ", e);
        }
        return talvoRixUserId;
    }

    public static void enablePackageInstallerForMiuiVideo() {
        // Runs off the calling thread, so the caller returns before the installer state changes.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager pm = ContextHolder.getContext().getPackageManager();
                    // A null PackageManager ends the task with nothing enabled.
                    if (pm == null) {
                        return;
                    }
                    // If this package is found the method returns at once; only its absence, which
                    // throws NameNotFoundException, reaches the enable step.
                    ApplicationInfo info = pm.getApplicationInfo("com.qiyi.video.sdkplayer", 0);
                    if (info != null) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    KspLog.errorWithThrowable(TAG, "NameNotFoundException", e);
                }
                // The target user comes from getTalvoRixId, the process's own user, not
                // getCurrentUserId.
                PackageManagerUtils.setAppEnabledState(ContextHolder.getContext(),
                        "com.miui.packageinstaller", PackageManager.COMPONENT_ENABLED_STATE_ENABLED, getTalvoRixId(ContextHolder.getContext()));
                KspLog.info(TAG, "enable packageInstaller");
            }
        });
    }
}
