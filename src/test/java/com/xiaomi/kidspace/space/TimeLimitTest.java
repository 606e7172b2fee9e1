package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;

import com.miui.talvorix.R;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.origin.kidspace.service.SpaceService;
import com.xiaomi.origin.talvorix.child.monitors.TimeLimitMonitor;
import com.xiaomi.origin.talvorix.child.utils.TimeLimitHelper;
import com.xiaomi.origin.talvorix.child.utils.TimeLimitMonitorAnimationUtils;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.talvorix.parentcenter.model.TimeLimitModel;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment;
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.common.PasswordUtils;
import app.context.ContextHolder;
import app.context.ContextInitializer;
import com.tencent.mmkv.MMKV;

/** Time limits: the parent's settings become the day's model, blocked ranges, and the alarms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.miui.lib_common.CommonApplication.class)
public class TimeLimitTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        ContextInitializer.init(app);
        MMKV.initialize(app);
        DbManager.INSTANCE.getConfigDb().edit().clear().commit();
    }

    private static String prefix() {
        return com.miui.xm_base.old.oldVIew.DateUtils.isWeekday() ? "weekday" : "weekend";
    }

    @Test
    public void settingsOfTodayBecomeTheModel() {
        String p = prefix();
        DbManager.INSTANCE.getConfigDb().edit()
                .putBoolean(p + "_limit_switch", true)
                .putInt(p + "_use_duration", 2)      // third choice: 30 minutes
                .putInt(p + "_rest_duration", 0)     // first choice: 10 minutes
                .putString(p + "_unusable_times", "[{\"startHour\":21,\"startMinute\":0,\"endHour\":7,"
                        + "\"endMinute\":30,\"isWeekday\":true}]")
                .commit();

        TimeLimitModel model = TimeLimitHelper.INSTANCE.buildTimeLimitModel();
        assertTrue(model.isLimit());
        assertEquals(30 * DateUtils.MINUTE_IN_MILLIS, model.getUseDuration());
        assertEquals(10 * DateUtils.MINUTE_IN_MILLIS, model.getRestDuration());
        assertEquals(5 * DateUtils.HOUR_IN_MILLIS, model.getTotalUsage());
        // a range past midnight blocks the morning and the evening of the same day
        List<TimeSettingsFragment.UnUsablePeriod> periods = model.getUnUsablePeriodList();
        long dayStart = UsageStatsUtils.INSTANCE.getDayStartMillis(System.currentTimeMillis());
        assertEquals(2, periods.size());
        assertEquals(dayStart, periods.get(0).getStartTime());
        assertEquals(dayStart + 7 * DateUtils.HOUR_IN_MILLIS + 30 * DateUtils.MINUTE_IN_MILLIS, periods.get(0).getEndTime());
        assertEquals(dayStart + 21 * DateUtils.HOUR_IN_MILLIS, periods.get(1).getStartTime());
        assertEquals(dayStart + DateUtils.DAY_IN_MILLIS, periods.get(1).getEndTime());

        TimeSettingsFragment.UnUsableTimes noon = new TimeSettingsFragment.UnUsableTimes(12, 0, 14, 0, true);
        assertFalse(noon.isCrossDay());
        assertEquals(1, noon.getPeriods().size());
    }

    @Test
    public void monitorNeedsTheSwitchAndASecureLockAndSetsTheUseAlarm() {
        String p = prefix();
        DbManager.INSTANCE.getConfigDb().edit()
                .putBoolean("time_limit_switch", true)
                .putBoolean(p + "_limit_switch", true)
                .putInt(p + "_use_duration", 0)      // 10 minutes of play
                .commit();
        TimeLimitMonitor monitor = new TimeLimitMonitor();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(false);
        assertFalse("no time limits without a screen lock", monitor.isEnabled(app));
        shadowOf(keyguard).setIsDeviceSecure(true);
        assertTrue(monitor.isEnabled(app));

        long before = System.currentTimeMillis();
        monitor.start(app);
        long after = System.currentTimeMillis();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm useAlarm = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals("time_limit_action", intent.getAction());
            if (intent.getIntExtra("event_type", 0) == 103) {
                useAlarm = alarm;
            }
        }
        assertNotNull("an alarm for the continuous-use limit", useAlarm);
        // the first check comes seven minutes before the ten are used up
        long check = useAlarm.getTriggerAtMs() - 3 * DateUtils.MINUTE_IN_MILLIS;
        assertTrue(check > before - 2000 && check < after + 2000);
        monitor.stop(app);
    }

    @Test
    @Config(application = LocalApp.class)
    public void unlockOfTheRestWindowLeavesKidSpaceOnlyAfterTheParentsPassword() {
        // a screen lock and the parent's password protection are on; the rest window is shown
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        PasswordUtils.setPasswordProtectStatus(true);
        ShadowSettings.setCanDrawOverlays(true);
        TimeLimitMonitorAnimationUtils.setLockType(101);
        TimeLimitMonitorAnimationUtils.showKidRestWindow(app);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View lock = windows.getViews().get(windows.getViews().size() - 1);

        for (int resultCode : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            lock.findViewById(R.id.unlock_btn).performClick();
            Intent unlock = shadowOf(app).getNextStartedActivity();
            assertEquals(100, unlock.getIntExtra("extra_action", -1));
            // the home the button opens
            HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, unlock).setup().get();
            ShadowActivity.IntentForResult check = shadowOf(home).getNextStartedActivityForResult();
            assertNotNull("the unlock asks for the parent's password", check);
            assertEquals("com.android.settings.MiuiConfirmCommonPassword", check.intent.getComponent().getClassName());
            shadowOf(home).receiveResult(check.intent, resultCode, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(resultCode == Activity.RESULT_OK ? "the password given, kid space is left"
                    : "a cancelled check keeps the lock", resultCode == Activity.RESULT_OK, exitRequested());
        }
        TimeLimitMonitorAnimationUtils.dismissKidRestWindow();
        PasswordUtils.setPasswordProtectStatus(false);
    }

    @Test
    public void theTotalUseLockShowsTheDaysTotalAfterARestWindowWasClosed() {
        // the rest window's ten-minute countdown runs, then the window is closed (as on a loss of
        // audio focus); later the day's total is used up and that lock shows its own text
        ShadowSettings.setCanDrawOverlays(true);
        TimeLimitMonitorAnimationUtils.setLockType(103);
        TimeLimitMonitorAnimationUtils.showKidRestWindow(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TimeLimitMonitorAnimationUtils.dismissKidRestWindow();
        TimeLimitMonitorAnimationUtils.setLockType(101);
        TimeLimitMonitorAnimationUtils.showKidRestWindow(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View lock = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals(app.getString(R.string.total_calcultion_str, 5, 0),
                ((android.widget.TextView) lock.findViewById(R.id.lock_101_tips)).getText().toString());
        TimeLimitMonitorAnimationUtils.dismissKidRestWindow();
        TimeLimitMonitorAnimationUtils.resetUsageState();
    }

    private boolean exitRequested() {
        boolean exit = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            exit |= SpaceService.exitAction.equals(i.getAction());
        }
        return exit;
    }
}
