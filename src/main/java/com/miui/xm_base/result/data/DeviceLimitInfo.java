package com.miui.xm_base.result.data;

import java.util.ArrayList;
import java.util.List;

import app.push.model.PayloadBase;

/**
 * A device's usage limits: one limit for weekdays and one for weekends, each with a usable time
 * and the time ranges in which the device may not be used. The same class is the cmd 43 push
 * payload, the /admin/device/usage-restrictions answer and the request body.
 */
public class DeviceLimitInfo extends PayloadBase {
    private boolean enabled;
    private DayLimit weekdayLimit = new DayLimit();
    private DayLimit weekendLimit = new DayLimit();
    private List<NoLimitAppsInfo.UnrestrictedAppsDTO> unrestrictedApps;

    /** The apps that stay usable while the limits hold (null when the answer names none). */
    public List<NoLimitAppsInfo.UnrestrictedAppsDTO> getUnrestrictedApps() {
        return unrestrictedApps;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public DayLimit getWeekdayLimit() {
        if (weekdayLimit == null) {
            weekdayLimit = new DayLimit();
        }
        return weekdayLimit;
    }

    public DayLimit getWeekendLimit() {
        if (weekendLimit == null) {
            weekendLimit = new DayLimit();
        }
        return weekendLimit;
    }

    public Boolean getWeekdayEnabled() {
        return getWeekdayLimit().isEnabled();
    }

    public Boolean getWeekendEnabled() {
        return getWeekendLimit().isEnabled();
    }

    /** One day type's limit: whether it is on, the usable minutes and the unusable ranges. */
    public static class Limit {
        private boolean enabled;
        private Long usableTime = 0L;
        private List<UnusableTimeRange> unusableTimes = new ArrayList<>();

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** Usable minutes per day. */
        public Long getUsableTime() {
            return usableTime == null ? 0L : usableTime;
        }

        public int getTotalMinutes() {
            return getUsableTime().intValue();
        }

        public int getHour() {
            return getTotalMinutes() / 60;
        }

        public int getMinute() {
            return getTotalMinutes() % 60;
        }

        public void setTime(int hour, int minute) {
            this.usableTime = (long) (hour * 60 + minute);
        }

        public List<UnusableTimeRange> getUnusableTimes() {
            if (unusableTimes == null) {
                unusableTimes = new ArrayList<>();
            }
            return unusableTimes;
        }
    }

    public static class DayLimit extends Limit {
    }

    /** A time range as "H:MM" strings. */
    public static class TimeRange {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /** An unusable range; the weekend flag is kept on the client only and says which list holds it. */
    public static class UnusableTimeRange extends TimeRange {
        private transient boolean weekend;

        public boolean isWeekend() {
            return weekend;
        }

        public void setWeekend(boolean weekend) {
            this.weekend = weekend;
        }
    }
}
