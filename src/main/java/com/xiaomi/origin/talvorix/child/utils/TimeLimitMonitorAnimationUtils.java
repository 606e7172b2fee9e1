/*
 * Shows two system overlay windows for a child's time limits: a small bottom-right five-minute
 * notice and a full-screen rest lock with a per-second countdown. Callers set the lock type and
 * unusable time range first, then call showKidRestWindow, which builds the view, computes the
 * remaining time, adds the window and starts a tick chain on a main-looper handler. Each tick
 * lowers the time, stores it in static state and redraws; at zero it broadcasts an event, removes
 * the window and resets the state. Both windows play sounds under audio focus, and losing focus
 * closes both.
 */
package com.xiaomi.origin.talvorix.child.utils;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.KspLog;
import app.common.StatusBarUtils;
import app.context.ContextHolder;
import asset.SoundPlayer;
import audio.util.AudioFocusHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.miui.talvorix.R;
import com.miui.lib_common.ActivityClassResolver;
import com.miui.xm_base.old.oldVIew.DateUtils;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.kidspace.music.presenter.MusicPresenter;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment.UnUsableTimes;
import com.xiaomi.origin.talvorix.utils.ReflectUtil;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.Pair;

public class TimeLimitMonitorAnimationUtils {
    /**
     * Full-screen rest lock view; while it is set, showKidRestWindow returns early, so only one
     * lock window exists.
     */
    private static View kidRestView;
    private static LottieAnimationView kidRestAnimView;
    /**
     * SoundPlayer id of the rest sound, kept so dismissal can stop it; it is left unchanged when
     * playback fails.
     */
    private static int kidRestSoundId;

    private static View fiveMinuteView;
    private static LottieAnimationView fiveMinuteAnimView;
    private static int fiveMinuteSoundId;


    /**
     * Fetched from the held context at class load, so ContextHolder must already hold a context
     * when this class is first used.
     */
    private static WindowManager windowManager =
            (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);

    /**
     * Remaining milliseconds of the countdown, kept across dismissals so that reopening with the
     * same lock type resumes from it instead of recomputing.
     */
    private static long lastTotalUsage;
    /**
     * Serves both as the tick period and as the amount taken off per tick, so each tick advances
     * the display by one second.
     */
    private static long updateIntervalMillis = 1000;

    private static AudioFocusHelper audioFocusHelper;
    /**
     * Created lazily on the main looper and shared by the countdown ticks and the five-minute
     * auto-dismiss.
     */
    private static Handler handler;
    /**
     * Tag on countdown posts, so showKidRestWindow can drop stale ticks without cancelling the
     * five-minute auto-dismiss.
     */
    private static final Object TICK_TOKEN = new Object();

    /**
     * Set through setLockType before showing. 103 and 101 select their own starting-time branches,
     * and any other value uses the unusable time range.
     */
    private static int lockType;
    private static UnUsableTimes unusableTimes;

    /**
     * A value of -1 means no countdown is stored, so initKidRestView will not reuse
     * lastTotalUsage.
     */
    private static int lastLockType = -1;


    /**
     * Clears the stored countdown and removes every pending callback on the handler, because a
     * null token matches all of them; the five-minute auto-dismiss is removed too.
     */
    public static void resetUsageState() {
        KspLog.info("TimeLimitMonitorAnimationUtils", "changeTime: unlockRestTotalUsage ");
        TimeLimitMonitorAnimationUtils.lastLockType = -1;
        TimeLimitMonitorAnimationUtils.lastTotalUsage = 0;

        if (TimeLimitMonitorAnimationUtils.handler != null) {
            TimeLimitMonitorAnimationUtils.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Releases focus and drops the helper, so the next playSound builds a new one; a second call
     * does nothing.
     */
    private static void abandonAudioFocus() {
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus(audioFocusListener);
            audioFocusHelper = null;
        }
    }

    /**
     * Draws the panel for lastLockType, then schedules the next tick with the given time. The time
     * splits into hours, minutes and seconds: 754000 ms gives 0 h, 12 min, 34 s, shown for type
     * 103 as the digits 1, 2, 3, 4. If the view has been dismissed, nothing is drawn but the tick
     * is still scheduled.
     */
    private static void refreshLockView(Context context, final long totalUsage) {
        if (context != null && kidRestView != null) {
            int hour = (int) (totalUsage / (60 * 60 * 1000));
            int minutes = (int) ((totalUsage / (60 * 1000)) % 60);
            int seconds = (int) ((totalUsage / 1000) % 60);
            // splitDigits expects 0 to 99; minutes and seconds here are always below 60.
            Pair<Integer, Integer> minuteInt = splitDigits(minutes);
            Pair<Integer, Integer> secondInt = splitDigits(seconds);

            // All three panels are hidden first so that only the one matching lastLockType stays
            // visible.
            kidRestView.findViewById(R.id.lock_type_103).setVisibility(View.GONE);
            kidRestView.findViewById(R.id.lock_type_101).setVisibility(View.GONE);
            kidRestView.findViewById(R.id.lock_type_other).setVisibility(View.GONE);
            if (lastLockType == 103) {
                kidRestView.findViewById(R.id.lock_type_103).setVisibility(View.VISIBLE);
                ((TextView) kidRestView.findViewById(R.id.lock_hour1)).setText(String.valueOf(minuteInt.getFirst()));
                ((TextView) kidRestView.findViewById(R.id.lock_hour2)).setText(String.valueOf(minuteInt.getSecond()));
                ((TextView) kidRestView.findViewById(R.id.lock_minute1)).setText(String.valueOf(secondInt.getFirst()));
                ((TextView) kidRestView.findViewById(R.id.lock_minute2)).setText(String.valueOf(secondInt.getSecond()));
            } else if (lastLockType == 101) {
                kidRestView.findViewById(R.id.lock_type_101).setVisibility(View.VISIBLE);
                // The string takes hours and minutes of the total; 18000000 ms gives 5 and 0.
                final String totalStr = context.getString(R.string.total_calcultion_str, hour, minutes);
                ((TextView) kidRestView.findViewById(R.id.lock_101_tips)).setText(totalStr);
                // The total usage lock shows no countdown, so no further tick is scheduled
                return;
            } else {
                kidRestView.findViewById(R.id.lock_type_other).setVisibility(View.VISIBLE);
                // With no range set, the panel keeps whatever text the layout already holds.
                if (unusableTimes != null) {
                    String unusableTimesStr;
                    // Cross-day ranges use a separate string; both strings take start hour, start
                    // minute, end hour and end minute, in that order.
                    if (unusableTimes.isCrossDay()) {
                        unusableTimesStr = context.getString(R.string.unusable_times_lock_str_cross, unusableTimes.getStartHour(),
                                unusableTimes.getStartMinute(), unusableTimes.getEndHour(), unusableTimes.getEndMinute());
                    } else {
                        unusableTimesStr = context.getString(R.string.unusable_times_lock_str, unusableTimes.getStartHour(),
                                unusableTimes.getStartMinute(), unusableTimes.getEndHour(), unusableTimes.getEndMinute());
                    }

                    ((TextView) kidRestView.findViewById(R.id.lock_other_tips)).setText(unusableTimesStr);

                }
            }

        }
        // Reached for type 103 and for other types, whether or not the view still exists.
        scheduleUsageTick(context, totalUsage);
    }


    /**
     * Pauses shared music playback so it does not play over the lock sound.
     */
    private static void pauseMusic() {
        if (MusicPresenter.getInstance().isPlaying()) {
            MusicPresenter.getInstance().pause();
        }
    }


    /**
     * Posts the next tick one interval ahead, tagged with TICK_TOKEN. When no time is left, it
     * instead broadcasts event 104 to this package only, removes the window and clears the state,
     * which ends the chain.
     */
    private static void scheduleUsageTick(Context context, final long totalUsage) {
        if (totalUsage > 0) {
            // Bound to the context's main looper so ticks run on the UI thread, where the views
            // are changed.
            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }
            // The lambda captures the current remaining time, and tickUsage computes the next
            // value from it.
            handler.postAtTime(() -> tickUsage(totalUsage, context), TICK_TOKEN,
                    SystemClock.uptimeMillis() + updateIntervalMillis);
        } else {
            KspLog.info("TimeLimitMonitorAnimationUtils", "changeTime: end ");
            Intent intent = new Intent("time_limit_action");
            intent.putExtra("event_type", 104);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

            dismissKidRestWindow();
            resetUsageState();
        }
    }

    /**
     * Stops the animation, removes the window, stops its sound and releases focus. Exceptions are
     * logged rather than thrown, and when no notice is shown only the log line runs.
     */
    public static void dismissFiveMinuteWindow() {
        try {
            KspLog.info("TimeLimitMonitorAnimationUtils", "dismissFiveMinuteWindow");
            if (fiveMinuteAnimView != null) {
                if (fiveMinuteAnimView.isAnimating()) {
                    fiveMinuteAnimView.cancelAnimation();
                }
                // Clearing the reference lets the next show build a fresh view.
                fiveMinuteAnimView = null;
            }
            if (fiveMinuteView != null) {
                windowManager.removeView(fiveMinuteView);
                fiveMinuteView = null;
                // The sound is stopped and focus released only when a view was actually removed.
                SoundPlayer.stop(fiveMinuteSoundId);
                abandonAudioFocus();
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("TimeLimitMonitorAnimationUtils", "dismissFiveMinuteWindow", e);
        }
    }

    /**
     * Runs the same steps as the five-minute dismissal, for the rest lock. Pending ticks are not
     * cancelled, so a running chain keeps counting down into lastTotalUsage while the window is
     * closed.
     */
    public static void dismissKidRestWindow() {
        try {
            KspLog.info("TimeLimitMonitorAnimationUtils", "dismissKidRestWindow");
            if (kidRestAnimView != null) {
                if (kidRestAnimView.isAnimating()) {
                    kidRestAnimView.cancelAnimation();
                }
                kidRestAnimView = null;
            }
            if (kidRestView != null) {
                windowManager.removeView(kidRestView);
                kidRestView = null;
                SoundPlayer.stop(kidRestSoundId);
                abandonAudioFocus();
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("TimeLimitMonitorAnimationUtils", "dismissKidRestWindow", e);
        }
    }

    /**
     * Small square overlay at the bottom right that never takes focus and lets touches outside it
     * reach the windows below.
     */
    private static WindowManager.LayoutParams createFiveMinuteLayoutParams() {
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.width =
                ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_five_minute_img_size);
        layoutParams.height =
                ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_five_minute_img_size);
        return layoutParams;
    }

    /**
     * Full-screen landscape overlay drawn under translucent system bars. Without
     * FLAG_NOT_FOCUSABLE the window can take focus and input.
     */
    private static WindowManager.LayoutParams createKidRestLayoutParams() {
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        // ALWAYS is used from API 30, SHORT_EDGES on API 28 and 29, and older versions keep the
        // default cutout mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // extraFlags is a hidden field, so it is set through reflection
        try {
            int extraFlags = (int) ReflectUtil.getObjectField(layoutParams, "extraFlags", int.class);
            // The existing bits are ORed in so that other extra flags stay set. A reflection
            // failure is logged, and the window is still built.
            ReflectUtil.setObjectField(layoutParams, "extraFlags", extraFlags | 0x20000000);
        } catch (Exception ex) {
            KspLog.errorWithThrowable("TimeLimitMonitorAnimationUtils", "set extraFlags error:", ex);
        }

        return layoutParams;
    }

    /**
     * Inflates the notice once and arms a 5 s auto-dismiss; tapping the animation also dismisses
     * it.
     */
    private static void initFiveMinuteView() {
        if (fiveMinuteView == null) {
            KspLog.info("TimeLimitMonitorAnimationUtils", "initFiveMinuteView");
            fiveMinuteView = View.inflate(ContextHolder.getContext(), R.layout.lock_screen_five_minute_view, null);

            fiveMinuteAnimView = fiveMinuteView.findViewById(R.id.lock_five_minute_anim_view);
            if (handler == null) {
                handler = new Handler(ContextHolder.getContext().getMainLooper());
            }
            // Posted without TICK_TOKEN, so showKidRestWindow's token removal leaves it in place,
            // while resetUsageState's full removal cancels it.
            handler.postDelayed(() -> onFiveMinuteTimeout(), 5000);
            fiveMinuteAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissFiveMinuteWindow();
                }
            });
        }
    }

    /**
     * Builds the rest lock once and computes the starting time for the lock type. It reads
     * lockType and unusableTimes, so those setters must run before showKidRestWindow.
     */
    private static void initKidRestView(Context context) {
        if (kidRestView == null) {
            KspLog.info("TimeLimitMonitorAnimationUtils", "initView");
            kidRestView = View.inflate(context, R.layout.lock_screen_layout, null);
            StatusBarUtils.hideSystemUi(kidRestView);

            long totalUsage = 0;
            if (lockType == 103) {
                int unLockRestTime = DateUtils.isWeekday()
                        ? DbManager.INSTANCE.getConfigDb().getInt("weekday_rest_duration", 0)
                        : DbManager.INSTANCE.getConfigDb().getInt("weekend_rest_duration", 0);
                // The stored rest value plus one, times ten minutes: a value of 2 gives 3 * 10 *
                // 60 * 1000 = 1800000 ms.
                totalUsage = (unLockRestTime + 1) * 10 * 60 * 1000L;
            } else if (lockType == 101) {
                // The fallback of 18000000 ms is 5 hours.
                totalUsage = DateUtils.isWeekday() ? DbManager.INSTANCE.getConfigDb().getLong("weekday_total_usage", 18000000L)
                        : DbManager.INSTANCE.getConfigDb().getLong("weekend_total_usage", 18000000L);
            } else if (unusableTimes != null) {

                KspLog.info("TimeLimitMonitorAnimationUtils", "lockType = " + lockType +
                        " , EndHour = " + unusableTimes.getEndHour() +
                        " , EndMinute = " + unusableTimes.getEndMinute() +
                        " , isCrossDay = " + unusableTimes.isCrossDay());

                // The end time is set on today's date in GMT+8, or on tomorrow's for a cross-day
                // range whose end today is already past. Seconds stay at the current value, so the
                // difference is whole minutes.
                // Example: end 20:30 at 19:45:10 gives 45 min. A range end already past gives a
                // negative value.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                calendar.set(Calendar.HOUR_OF_DAY, unusableTimes.getEndHour());
                calendar.set(Calendar.MINUTE, unusableTimes.getEndMinute());
                if (unusableTimes.isCrossDay()
                        && calendar.before(Calendar.getInstance(TimeZone.getTimeZone("GMT+8")))) {
                    calendar.add(Calendar.DATE, 1);
                }

                long currentTimeInMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTimeInMillis();
                totalUsage = calendar.getTimeInMillis() - currentTimeInMillis;
            }

            // Reopening with the same lock type resumes the stored countdown, which kept running
            // while the window was closed.
            if (lockType == lastLockType) {
                if (lastTotalUsage >= 0) {
                    totalUsage = lastTotalUsage;
                }
            }
            // Saved before any tick runs, so the first refreshLockView in showKidRestWindow starts
            // from this value.
            lastTotalUsage = totalUsage;
            lastLockType = lockType;
            KspLog.info("TimeLimitMonitorAnimationUtils", "lockType = " + lockType + " , totalUsage = " + totalUsage);

            // The tick chain is started by showKidRestWindow once the window has been added.
            kidRestView.findViewById(R.id.unlock_btn).setOnClickListener(v -> onUnlockClicked(context, v));
            kidRestAnimView = kidRestView.findViewById(R.id.lock_anim_view);
            // Plays the lock animation at 1.6 times normal speed.
            kidRestAnimView.setSpeed(1.6f);
            kidRestAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the end callback acts: it releases audio focus. The sound id is kept so
                    // that the later dismissal can stop the sound.
                    onRestAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
    }

    /**
     * Performs one countdown step. Above 1000 ms one interval is taken off, otherwise the time
     * clamps to 0, so 1500 gives 500 and 800 gives 0. The result is stored and drawn, and
     * refreshLockView schedules the next step.
     */
    private static void tickUsage(long totalUsage, Context context) {
        long updated = 0;
        if (totalUsage > 1000) {
            updated = totalUsage - updateIntervalMillis;
        }
        lastTotalUsage = updated;
        // The lock type is stored with the time so that a reopen with the same type can resume it.
        lastLockType = lockType;

        KspLog.info("TimeLimitMonitorAnimationUtils", "changeTime: lastTotalUsage = " + lastTotalUsage + " , lastLockType = " + lockType);
        refreshLockView(context, updated);
    }

    /**
     * A single listener instance, so abandonFocus receives the same object that requestFocus
     * registered.
     */
    private static AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChange(focusChange);

    /**
     * Any loss of focus, even a transient or duckable one, closes both windows; focus gains are
     * ignored.
     */
    private static void onAudioFocusChange(int focusChange) {
        KspLog.info("TimeLimitMonitorAnimationUtils", "TimeMonitorAnimation focusChange: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                dismissKidRestWindow();
                dismissFiveMinuteWindow();
                break;
            }
        }
    }


    /**
     * Returns the SoundPlayer id, or -1 when the sound switch is off or focus is denied. The
     * helper lasts until abandonAudioFocus clears it.
     */
    private static int playSound(int type, int loopNum) {
        boolean soundSwitch = DbManager.INSTANCE.getConfigDb().getBoolean("sound_switch", true);
        if (soundSwitch) {
            if (audioFocusHelper == null) {
                audioFocusHelper = new AudioFocusHelper();
            }
            if (audioFocusHelper.requestFocus(AudioManager.STREAM_MUSIC, audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return SoundPlayer.play(type, loopNum);
            }
        }
        return -1;
    }

    /**
     * Needs overlay permission and does nothing while the notice is already shown. It plays sound
     * type 6 with a loop argument of 2.
     */
    public static void showFiveMinuteWindow() {
        try {
            KspLog.info("TimeLimitMonitorAnimationUtils", "showFiveMinuteWindow");
            if (!Settings.canDrawOverlays(ContextHolder.getContext())) {
                KspLog.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission");
                return;
            }

            if (fiveMinuteView != null) {
                return;
            }
            initFiveMinuteView();
            windowManager.addView(fiveMinuteView, createFiveMinuteLayoutParams());
            fiveMinuteAnimView.playAnimation();
            int index = playSound(6, 2);
            if (index != -1) {
                fiveMinuteSoundId = index;
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("TimeLimitMonitorAnimationUtils", "showFiveMinuteWindow", e);
            // Only a view that never got attached is dropped, so that a later call can try again.
            if (fiveMinuteView != null && fiveMinuteView.getParent() == null) {
                fiveMinuteView = null;
            }
        }
    }

    /**
     * Needs overlay permission; a second call while the lock is shown does nothing.
     */
    public static void showKidRestWindow(Context context) {
        try {
            KspLog.info("TimeLimitMonitorAnimationUtils", "showKidRestWindow " + (kidRestView != null));
            if (!Settings.canDrawOverlays(ContextHolder.getContext())) {
                KspLog.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission");
                return;
            }

            if (kidRestView != null) {
                return;
            }
            // The view must be built before addView; the countdown starts once it is added.
            initKidRestView(context);
            windowManager.addView(kidRestView, createKidRestLayoutParams());
            // Drops ticks left over from an earlier showing, so refreshLockView starts a single
            // new chain from lastTotalUsage.
            if (handler != null) {
                handler.removeCallbacksAndMessages(TICK_TOKEN);
            }
            refreshLockView(context, lastTotalUsage);
            // refreshLockView may already have dismissed the window when the starting time was
            // zero or less, for example an unusable range whose end has passed.
            if (kidRestView == null) {
                return;
            }
            kidRestAnimView.playAnimation();
            pauseMusic();
            int timeLimitSound;
            // The sound type is the rest value, 6 or 7, plus 11: a rest value of 2 gives type 13,
            // lock type 101 gives 17, and other types give 18.
            if (lockType == 103) {
                timeLimitSound = DateUtils.isWeekday() ? DbManager.INSTANCE.getConfigDb().getInt("weekday_rest_duration", 0)
                        : DbManager.INSTANCE.getConfigDb().getInt("weekend_rest_duration", 0);
            } else if (lockType == 101) {
                timeLimitSound = 6;
            } else {
                timeLimitSound = 7;
            }

            int soundId = playSound(timeLimitSound + 11, 1);
            if (soundId != -1) {
                kidRestSoundId = soundId;
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("TimeLimitMonitorAnimationUtils", "showKidRestWindow", e);
            // The view is reset only when addView failed, so that a later call can try again.
            if (kidRestView != null && kidRestView.getParent() == null) {
                kidRestView = null;
            }
        }
    }

    /**
     * 分割两位数为十位和个位的值
     * @param time 两位数 (0-99)
     * @return Pair<十位, 个位>
     */
    public static Pair<Integer, Integer> splitDigits(int time) {
        // For example, 47 gives tens 4 and ones 7.
        int tensDigit = time / 10;    // 十位
        int onesDigit = time % 10;    // 个位
        return new Pair<>(tensDigit, onesDigit);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen; type is
     * passed in the extra_action extra.
     */
    public static void startHomeActivity(Context context, int type) {
        final Intent intent = new Intent(context, ActivityClassResolver.resolve("HomeMainActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_action", type);
        context.startActivity(intent);
    }

    static void onRestAnimationEnd() {
        abandonAudioFocus();
    }

    private static void onFiveMinuteTimeout() {
        dismissFiveMinuteWindow();
    }

    private static void onUnlockClicked(final Context context, View v) {
        // Opens the home activity with action 100; this handler itself does not dismiss the lock
        // window.
        startHomeActivity(context, 100);
    }

    /**
     * Read when the lock view is built and drawn, so it must be set before showKidRestWindow for
     * unusable-time locks.
     */
    public static void setUnusableTimes(UnUsableTimes times) {
        unusableTimes = times;
    }

    /**
     * Read when the view is built and when its sound is chosen. Changing it while the lock is
     * shown does not redraw, because the panel follows lastLockType.
     */
    public static void setLockType(int type) {
        lockType = type;
    }

}
