package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.xiaomi.origin.talvorix.child.monitors.TimeLimitMonitor;
import com.xiaomi.origin.talvorix.child.utils.TimeLimitHelper;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.talvorix.parentcenter.model.TimeLimitModel;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment;
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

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
}
