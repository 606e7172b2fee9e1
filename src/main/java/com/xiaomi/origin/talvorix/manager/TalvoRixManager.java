/*
 * enterTalvoRix starts background work through reflection and reads the linked config. It then
 * schedules the loading view to close after 10 s, takes audio focus if music plays, and records
 * the entry time. Last, it starts the hearing protection service and tells WindowManager.
 * exitTalvoRix stops the work, clears the first-enter flag and marks the exit. It then asks
 * SpaceService to exit, drops audio focus, stops the hearing service and tells WindowManager. Each
 * method wraps its steps in one try, so a throwing step skips the rest without propagating. The
 * flags are plain static fields, changed through the setters or these two methods.
 */
package com.xiaomi.origin.talvorix.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.talvorix.work.WorkManagerHelper;
import com.xiaomi.origin.kidspace.child.utils.LoadingAnimationUtils;
import com.xiaomi.origin.kidspace.service.SpaceService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;

import app.common.KspLog;
import app.context.ContextHolder;
import linker.ConfigLinkerManager;

/**
 * Static entry and exit steps for TalvoRix, plus flags that are shared across the whole process
 * and last as long as it does.
 */
public class TalvoRixManager {

    /**
     * A main-looper handler, used here only for the delayed loading view dismissal.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "TalvoRixManager";

    /**
     * Wall-clock milliseconds of the last enterTalvoRix, or 0 before any entry.
     */
    private static Long enterTime = 0L;
    private static boolean isInExit = false;
    private static boolean isGoMiTu = false;
    /**
     * Set to true only by enterTalvoRix, and this class has no setter that clears it.
     */
    private static boolean isFromLauncher;
    private static boolean isInPwd;
    private static boolean needRefresh;

    /**
     * Releases the audio focus held by the given context.
     */
    public static void abandonAudioFocus(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        if (audioManager != null) {
            // A null listener matches the null listener used in requestAudioFocus.
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * 关闭儿童听力保护服务
     */
    private static void closeChildHearingProtectionService(Context context) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.misound",
                    "com.miui.misound.hearingprotection.ChildHearingProtectionService"));
            intent.putExtra("Start_ChildHearingProtectionService", 0);  //0:关闭、1:开启
            // A foreground-service start is used even to switch the service off. Any exception is
            // logged and swallowed, so exit carries on.
            context.startForegroundService(intent);
        } catch (Exception e) {
            Log.e(TAG, "closeChildHearingProtectionService: ", e);
        }
    }

    /**
     * Gets the INSTANCE field by reflection and calls startWork or stopWork on it. Each reflection
     * exception is passed to the caller, whose catch then skips every later step.
     */
    private static void doWork(boolean start)
            throws ClassNotFoundException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        WorkManagerHelper INSTANCE = null;
        INSTANCE = WorkManagerHelper.INSTANCE;
        Object instance = WorkManagerHelper.class.getField("INSTANCE").get(null);
        if (start) {
            WorkManagerHelper.class.getDeclaredMethod("startWork").invoke(instance);
        } else {
            WorkManagerHelper.class.getDeclaredMethod("stopWork").invoke(instance);
        }
    }

    /**
     * Enters the TalvoRix environment and performs various initialization and setup tasks.
     */
    public static void enterTalvoRix(Context activityContext) {
        KspLog.error(TAG, "enterTalvoRix");
        isFromLauncher = true;
        KspLog.debug(TAG, "isFromLauncher:" + isFromLauncher);
        try {
            // This runs first, so if it throws, nothing else in entry happens.
            doWork(true);
            ConfigLinkerManager.getInstance().readConfig(activityContext.getApplicationContext());
            // Posted before the later steps, so the dismissal still fires 10 s later even if a
            // later step throws.
            mHandler.postDelayed(LoadingAnimationUtils::dismissLoadingView, 10000);
            requestAudioFocus(ContextHolder.getContext());
            enterTime = System.currentTimeMillis();
            startChildHearingProtectionService(activityContext);
            notifyWMTalvoRixStatus(activityContext, true);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "enterTalvoRix ", e);
        }
    }

    public static void exitTalvoRix(Context context) {
        try {
            // On exit this only records the float window flag as true when overlay permission is
            // granted, and the result is ignored.
            floatWindowCheck(false);
            KspLog.error(TAG, "exitTalvoRix");
            doWork(false);
            DalteTiaManager.clearFirstEnterFlag();
            // Set before the exit request, so SpaceService and anything it triggers can already
            // see isInExit as true.
            isInExit = true;
            SpaceService.requestExit(context);
            abandonAudioFocus(context);
            closeChildHearingProtectionService(context);
            notifyWMTalvoRixStatus(context, false);
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "existTalvoRix", e);
        }
    }

    /**
     * On entry it returns true only when the float window flag is set, overlay permission is
     * missing, and at least one of six detection or time-limit switches is on. For example, flag
     * true with no overlay permission and face_detect on gives true. Granting the permission makes
     * it false.
     */
    public static boolean floatWindowCheck(Boolean isEntering) {
        if (isEntering) {
            if (LocalSettingManager.getFloatWindowFlag() && !Settings.canDrawOverlays(ContextHolder.getContext())) {
                if (DbManager.INSTANCE.getConfigDb().getBoolean("face_detect_switch", false)
                        || DbManager.INSTANCE.getConfigDb().getBoolean("shake_detect_switch", false)
                        || DbManager.INSTANCE.getConfigDb().getBoolean("pose_detect_switch", false)
                        || DbManager.INSTANCE.getConfigDb().getBoolean("light_detect_switch", false)
                        || DbManager.INSTANCE.getConfigDb().getBoolean("weekday_limit_switch", false)
                        || DbManager.INSTANCE.getConfigDb().getBoolean("weekend_limit_switch", false)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (Settings.canDrawOverlays(ContextHolder.getContext())) {
                LocalSettingManager.setFloatWindowFlag(true);
            }
            return false;
        }
    }

    public static void notifyWMTalvoRixStatus(@NonNull Context context, boolean isEnter) {
        PLog.info(TAG, "notifyWMTalvoRixStatus: inTalvoRix = " + isEnter
                + ", LocalSettingManager.getCheckIsRomApp() = "
                + LocalSettingManager.getCheckIsRomApp());
        // Only ROM builds notify WindowManager, and other builds log and return.
        if (!LocalSettingManager.getCheckIsRomApp()) {
            return;
        }

        try {
            // Picks the first public WindowManager method named enterTalvoRix or exitTalvoRix. If
            // none exists, nothing is invoked.
            Optional<Method> methodOptional = Arrays.stream(WindowManager.class.getMethods())
                    .filter(m -> TextUtils.equals(m.getName(),
                            isEnter ? "enterTalvoRix" : "exitTalvoRix"))
                    .findFirst();
            if (methodOptional.isPresent()) {
                WindowManager windowManager = context.getSystemService(WindowManager.class);
                PLog.info(TAG, "notifyWMTalvoRixStatus: invoke WindowManager."
                        + methodOptional.get().getName() + "()");
                if (windowManager != null) {
                    // Invoked with no arguments, and any Throwable from lookup or invocation is
                    // logged rather than thrown.
                    methodOptional.get().invoke(windowManager);
                }
            }
        } catch (Throwable t) {
            PLog.error(TAG, "notifyWMEnterTalvoRix", t);
        }
    }

    /**
     * Requests transient audio focus if music is currently playing.
     */
    public static void requestAudioFocus(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        // Focus is taken only while music is active, as transient gain on the music stream.
        if (audioManager != null && audioManager.isMusicActive()) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 开启儿童听力保护服务
     */
    private static void startChildHearingProtectionService(Context context) {
        // Unlike the close path, starting the service is limited to ROM builds.
        if (!LocalSettingManager.getCheckIsRomApp()) {
            KspLog.debug(TAG, "startChildHearingProtectionService: is not rom app, "
                    + "don't open ChildHearingProtectionService!");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.misound",
                    "com.miui.misound.hearingprotection.ChildHearingProtectionService"));
            intent.putExtra("Start_ChildHearingProtectionService", 1);  //0:关闭、1:开启
            context.startForegroundService(intent);
        } catch (Exception e) {
            Log.e(TAG, "startChildHearingProtectionService: ", e);
        }
    }

    public static boolean isFromLauncher() {
        return isFromLauncher;
    }

    public static boolean isGoMiTu() {
        return isGoMiTu;
    }

    public static boolean isInExit() {
        return isInExit;
    }

    public static boolean isInPwd() {
        return isInPwd;
    }

    public static boolean needRefresh() {
        return needRefresh;
    }

    /**
     * These setters are plain static writes with no locking, and values last for the process
     * lifetime.
     */
    public static void setIsGoMiTu(boolean goMiTu) {
        isGoMiTu = goMiTu;
    }

    public static void setIsInExit(boolean inExit) {
        isInExit = inExit;
    }

    public static void setIsInPwd(boolean isInPw) {
        isInPwd = isInPw;
    }

    public static void setRefreshState(boolean refreshState) {
        needRefresh = refreshState;
    }
}
