/*
 * Lets the user view and edit a device's usage restrictions, for the uid and deviceId given as
 * arguments, in a weekday and a weekend section, each with a switch, a usable-time entry and a
 * list of unusable time ranges. onViewCreated looks up the preferences, attaches listeners and
 * starts loadSettings, whose result becomes limitSettings and is drawn by applySettings. Edits
 * change limitSettings in place, update the rows, then call uploadSettings, which sends both days'
 * limits but does nothing until a load has succeeded. isWeekday and isWeekdayRange remember which
 * day an open dialog belongs to, so its callback edits that day's DayLimit.
 */
package com.miui.xm_base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.PushStatReporter;
import com.miui.lib_common.ToastUtils;
import com.miui.lib_common.UiUtils;
import com.miui.lib_net.CoroutineRxHttps;
import com.miui.lib_net.RxHttpUtils;
import com.miui.xm_base.R;
import com.miui.xm_base.old.fragment.TimeRangeDialog;
import com.miui.xm_base.old.fragment.UnusableTimePreference;
import com.miui.xm_base.push.CmdUtils;
import com.miui.xm_base.utils.TimeUtils;

import app.admin.DeviceUsageRestrictionsRequest;
import app.admin.UsageRestrictionsRequest;

import app.api.response.RankResponse;

import com.miui.xm_base.result.data.DeviceLimitInfo;

import app.net.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import miuix.appcompat.app.TimePickerDialog;
import miuix.pickerwidget.widget.TimePicker;
import miuix.preference.PreferenceFragment;
import miuix.preference.TextPreference;

public class DeviceLimitFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener,
        TimePickerDialog.OnTimeSetListener,
        TimeRangeDialog.OnTimeRangeSelectedListener {

    private static final String TAG = "DeviceRestrictionFragment";
    /**
     * These preferences are assigned in onViewCreated and stay null before then, so applySettings
     * and the listener callbacks rely on the view having been created.
     */
    protected CheckBoxPreference weekendSwitch;
    protected PreferenceCategory weekdayCategory;
    protected TextPreference weekendUnusableTimes;
    protected CheckBoxPreference weekdaySwitch;
    protected TextPreference weekendUsableTime;
    protected PreferenceCategory weekendCategory;
    protected TextPreference weekdayUnusableTimes;
    /**
     * The model that the rows, the pickers and the upload request all read and change in place; a
     * successful load replaces it with the server copy.
     */
    private DeviceLimitInfo limitSettings;
    /**
     * Set only after the server returned data, and never cleared. Until then uploadSettings
     * returns at once, so edits made before loading are not sent.
     */
    private boolean settingsLoaded;
    private int weekendLimitMinutes;
    private String uid;
    private String deviceId;
    private boolean weekendSwitchOn;
    /**
     * Which day the usable-time picker is editing: set by showUsableTimePicker and read in
     * onTimeSet.
     */
    private boolean isWeekday = true;
    /**
     * Which day the range dialog is adding to: set by showUnusableTimeDialog and read in
     * onTimeRangeSelected.
     */
    private boolean isWeekdayRange = true;
    /**
     * One delete handler is shared by every range row. It casts the row's range back to
     * UnusableTimeRange and forwards to onTimeRemove, which uses the range's weekend flag to pick
     * the list.
     */
    private UnusableTimePreference.OnDeleteListener listener = (position, timeRange, unvariablePreference) -> {
        onTimeRemove(position, (DeviceLimitInfo.UnusableTimeRange) timeRange, unvariablePreference);
    };
    /**
     * The range rows shown in each category, in display order. A row's position always equals its
     * index here, because every add and removal renumbers the rows.
     */
    private List<UnusableTimePreference> weekdayList;
    private List<UnusableTimePreference> weekendList;
    protected TextPreference weekdayUsableTime;
    protected TextPreference unlimitApps;


    /**
     * Appends the row to the chosen category and list, then renumbers every row so positions match
     * list indices; adding a row after two existing ones gives positions 0, 1 and 2.
     */
    private void addTimePreference(boolean isWeekday, UnusableTimePreference timePreference) {
        KaLogger.debug(TAG, "addTimePreference: 添加不可用时段");
        if(isWeekday){
            weekdayCategory.addPreference(timePreference);
            weekdayList.add(timePreference);
            for (int i = 0; i < weekdayList.size(); i++) {
                UnusableTimePreference unusableTimePreference = weekdayList.get(i);
                unusableTimePreference.setPosition(i);
            }
        }else {
            weekendCategory.addPreference(timePreference);
            weekendList.add(timePreference);
            for (int i = 0; i < weekendList.size(); i++) {
                UnusableTimePreference unusableTimePreference = weekendList.get(i);
                unusableTimePreference.setPosition(i);
            }
        }

    }

    /**
     * Every new row gets the shared delete listener, so removal always goes through onTimeRemove.
     */
    private UnusableTimePreference createTimePreference() {
        UnusableTimePreference timePreference = new UnusableTimePreference(getActivity());
        timePreference.setOnDeleteListener(listener);
        return timePreference;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.fragment_device_usage_restriction, rootKey);
    }

    /**
     * Callback of the usable-time picker. A 00:00 pick shows a toast and leaves the limit
     * unchanged. Otherwise the chosen day's limit takes the new hour and minute, and both
     * usable-time texts are rewritten from their total minutes. An upload is sent only when the
     * value actually changed, keyed by that day's unusable-times preference.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // 00:00
        if (hourOfDay == 0 && minute == 0) {
            ToastUtils.helper.show(CommonApplication.getAppContext().getString(R.string.usage_state_set_invalid_time_toast));
            return;
        }

        // isWeekday true selects the weekday limit, because getDayLimit(true) returns the weekend
        // one.
        DeviceLimitInfo.DayLimit dayLimit = getDayLimit(!isWeekday);
        // Compared before setTime overwrites the old value; picking the same time again skips the
        // upload.
        boolean isNotChanged = dayLimit.getHour() == hourOfDay && dayLimit.getMinute() == minute;
        dayLimit.setTime(hourOfDay, minute);
        weekdayUsableTime.setText(formatRemainTime(getDayLimit(false).getTotalMinutes()));
        weekendUsableTime.setText(formatRemainTime(getDayLimit(true).getTotalMinutes()));
        if (!isNotChanged) {
            uploadSettings((isWeekday ? weekdayUnusableTimes : weekendUnusableTimes).getKey());
        }
    }

    /**
     * Splits the minutes into hours and a remainder and joins the two plural strings, leaving out
     * a zero part. 90 gives the 1-hour text followed by the 30-minute text, 60 gives only the hour
     * text, and 0 gives an empty string.
     */
    private String formatRemainTime(int remainMinute) {
        int hour = remainMinute / 60;
        int minute = remainMinute % 60;
        String result = "";
        if (hour > 0) {
            result += getResources().getQuantityString(R.plurals.usage_stats_remain_hour, hour, hour);
        }
        if (minute > 0) {
            result += getResources().getQuantityString(R.plurals.usage_stats_remain_miunte, minute, minute);
        }

        return result;
    }

    /**
     * The row lists are created here, before onViewCreated can load and add rows. Without
     * arguments, uid and deviceId stay null and are sent that way in requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weekdayList = new ArrayList<>();
        weekendList = new ArrayList<>();
        if (getArguments() != null) {
            this.uid = getArguments().getString("uid");
            this.deviceId = getArguments().getString("deviceId");
        }
    }

    /**
     * true returns the weekend limit and false the weekday one. When nothing is loaded yet, an
     * empty DeviceLimitInfo is created so the pickers still have values to show; that placeholder
     * is never uploaded, because settingsLoaded becomes true only when a load replaces it.
     */
    private DeviceLimitInfo.DayLimit getDayLimit(boolean endTime) {
        if (this.limitSettings == null) {
            this.limitSettings = new DeviceLimitInfo();
        }
        return endTime ? this.limitSettings.getWeekendLimit() : this.limitSettings.getWeekdayLimit();
    }

    /**
     * Handles only the two switches. The new flag enables or disables that day's usable-time
     * entry, its add-range entry and every range row, and is stored on the day limit before the
     * upload. Returning true lets the checkbox keep the new value; other keys return false and
     * nothing is uploaded.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isWeekdayPreference1 = false;
        String key1 = preference.getKey();
        if (TextUtils.equals(key1, "weekday_switch")) {
            boolean isWeekdayPreference = (boolean) newValue;
            weekdayUsableTime.setEnabled(isWeekdayPreference);
            weekdayUnusableTimes.setEnabled(isWeekdayPreference);
            for (UnusableTimePreference timePreference : weekdayList) {
                timePreference.setEnabled(isWeekdayPreference);
            }
            getDayLimit(false).setEnabled(isWeekdayPreference);
        } else if (TextUtils.equals(key1, "weekend_switch")) {
            boolean isWeekdayPreference = (boolean) newValue;
            weekendUsableTime.setEnabled(isWeekdayPreference);
            weekendUnusableTimes.setEnabled(isWeekdayPreference);
            for (UnusableTimePreference timePreference : weekendList) {
                timePreference.setEnabled(isWeekdayPreference);
            }

            getDayLimit(true).setEnabled(isWeekdayPreference);
        } else {
            return isWeekdayPreference1;
        }


        uploadSettings(preference.getKey());

        return true;
    }

    /**
     * Does nothing when detached or when no settings have been loaded yet. The request always carries
     * both days, whichever key triggered it: the weekend limit as end time and the weekday limit
     * as start time.
     */
    private void uploadSettings(String preferenceKey) {
        FragmentActivity activity = this.getActivity();
        if (activity == null || this.limitSettings == null || !settingsLoaded) {
            return;
        }

        // The request is built from the model at call time and always carries both days.
        final DeviceUsageRestrictionsRequest request = new DeviceUsageRestrictionsRequest();
        request.setUserId(this.uid);
        request.setDeviceId(this.deviceId);
        request.setEndTime(this.limitSettings.getWeekendLimit());
        request.setStartTime(this.limitSettings.getWeekdayLimit());
        PushStatReporter.syncStorage(false);
        Map<String, Object> params = new HashMap<>();
        if (isWeekdayKey(preferenceKey)) {
            boolean switchOn = Boolean.TRUE.equals(limitSettings.getWeekdayEnabled());
            params.put("set_name", "工作日使用限制");
            params.put("set_value", switchOn ? "开" : "关");
            params.put("set_time_value", switchOn ? limitSettings.getWeekdayLimit().getTotalMinutes() : 0);
        } else {
            boolean switchOn = Boolean.TRUE.equals(limitSettings.getWeekendEnabled());
            params.put("set_name", "节假日使用限制");
            params.put("set_value", switchOn ? "开" : "关");
            params.put("set_time_value", switchOn ? limitSettings.getWeekendLimit().getTotalMinutes() : 0);
        }
        // Passes the key, uid and deviceId to CmdUtils.pollRequest; the lambda sends the prepared
        // request through CoroutineRxHttps when it is invoked with a continuation.
        CmdUtils.INSTANCE.pollRequest(activity,
                preferenceKey, uid, deviceId, null, continuation -> {
                    return CoroutineRxHttps.INSTANCE.doRequest(request, continuation);
                });

    }

    /**
     * Fetches the current restrictions for uid and deviceId. A result with data replaces the
     * model, unlocks uploads and redraws both sections. A result without data, or an error, leaves
     * the model and settingsLoaded as they were; errors are only logged.
     */
    protected void loadSettings() {
        UsageRestrictionsRequest request = new UsageRestrictionsRequest();
        request.setUserId(this.uid);
        request.setDeviceId(this.deviceId);
        RxHttpUtils.fromRequestWithCallback(request, new ResultCallback<RankResponse>() {
            @Override
            public void onResult(@NonNull RankResponse result) {
                if (result.getData() != null) {
                    limitSettings = result.getData();
                    settingsLoaded = true;
                    applySettings(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                KaLogger.debug(TAG, "error: " + e.getMessage());
            }
        });
    }

    /**
     * Rebuilds both sections from the given info. It sets each switch, its usable-time text and
     * the enabled state of that day's entries, then adds one row per unusable range. Each row is
     * bound to its index and flagged weekday or weekend, so onTimeRemove later searches the right
     * list.
     */
    private void applySettings(DeviceLimitInfo deviceLimitInfo) {
        for (UnusableTimePreference p : weekdayList) weekdayCategory.removePreference(p);
        weekdayList.clear();
        for (UnusableTimePreference p : weekendList) weekendCategory.removePreference(p);
        weekendList.clear();
        weekdaySwitch.setChecked(deviceLimitInfo.getWeekdayLimit().isEnabled());
        // The usable time is formatted with TimeUtils.formatRemainingTime from getUsableTime()
        // times 60, while onTimeSet uses formatRemainTime on getTotalMinutes().
        weekdayUsableTime.setText(TimeUtils.formatRemainingTime(deviceLimitInfo.getWeekdayLimit().getUsableTime() * 60));
        weekdayUsableTime.setEnabled(weekdaySwitch.isChecked());
        weekdayUnusableTimes.setEnabled(weekdaySwitch.isChecked());
        // Rows are appended to the lists and categories, which were emptied of earlier rows
        // above.
        if (!deviceLimitInfo.getWeekdayLimit().getUnusableTimes().isEmpty()) {
            for (int i = 0; i < deviceLimitInfo.getWeekdayLimit().getUnusableTimes().size(); i++) {
                DeviceLimitInfo.UnusableTimeRange timeRange = deviceLimitInfo.getWeekdayLimit().getUnusableTimes().get(i);
                // 设置字段是否是节假日使用
                timeRange.setWeekend(false);
                UnusableTimePreference timePreference = createTimePreference();
                timePreference.bindTimeRange(i, timeRange);
                timePreference.setOnDeleteListener(listener);
                timePreference.setEnabled(weekdaySwitch.isChecked());
                weekdayCategory.addPreference(timePreference);
                weekdayList.add(timePreference);
            }
        }

        weekendSwitch.setChecked(deviceLimitInfo.getWeekendLimit().isEnabled());
        weekendSwitchOn = (weekendSwitch.isChecked());
        weekendUsableTime.setText(TimeUtils.formatRemainingTime(deviceLimitInfo.getWeekendLimit().getUsableTime() * 60));
        weekendLimitMinutes = deviceLimitInfo.getWeekendLimit().getTotalMinutes();
        weekendUsableTime.setEnabled(weekendSwitch.isChecked());
        weekendUnusableTimes.setEnabled(weekendSwitch.isChecked());

        if (!deviceLimitInfo.getWeekendLimit().getUnusableTimes().isEmpty()) {
            for (int i = 0; i < deviceLimitInfo.getWeekendLimit().getUnusableTimes().size(); i++) {
                DeviceLimitInfo.UnusableTimeRange timeRange = deviceLimitInfo.getWeekendLimit().getUnusableTimes().get(i);
                UnusableTimePreference timePreference = createTimePreference();
                // Marks the range as weekend, so deleting its row searches the weekend list of the
                // model.
                timeRange.setWeekend(true);
                timePreference.bindTimeRange(i, timeRange);
                timePreference.setOnDeleteListener(listener);
                timePreference.setEnabled(weekendSwitch.isChecked());
                weekendCategory.addPreference(timePreference);
                weekendList.add(timePreference);
            }
        }
    }

    /**
     * Routes clicks by key: the two usable-time entries open the time picker, the add-range
     * entries open the range dialog, and the unlimited-apps entry opens its screen. Any other key
     * returns false, so the click is not consumed.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        switch (key) {
            case "weekday_usable_time":
            case "weekend_usable_time":
                showUsableTimePicker(preference);
                return true;
            case "unlimit_apps":
                openUnlimitApps(preference);
                return true;
            case "weekday_unusable_times":
            case "weekend_unusable_times":
                // 21 * 60 = 1260 and 7 * 60 + 30 = 450, that is 21:00 and 07:30 counted in
                // minutes of the day. They are passed on as the dialog's start and end.
                showUnusableTimeDialog(21 * 60, 7 * 60 + 30, preference);
                return true;
        }

        return false;
    }

    /**
     * True only for the weekday usable-time and add-range entries; any other key, weekend ones
     * included, is treated as weekend.
     */
    protected boolean isWeekdayPreference(Preference preference) {
        String key = preference.getKey();
        return "weekday_usable_time".equals(key) ||
                "weekday_unusable_times".equals(key);
    }

    /**
     * Unlike isWeekdayPreference, this also counts the weekday switch, because uploadSettings
     * receives switch keys from onPreferenceChange.
     */
    protected boolean isWeekdayKey(String key) {
        return "weekday_usable_time".equals(key) ||
                "weekday_unusable_times".equals(key) ||
                "weekday_switch".equals(key);
    }

    /**
     * Records the day in isWeekday, then opens a 24-hour picker set to that day's current hour and
     * minute; the choice arrives in onTimeSet.
     */
    protected void showUsableTimePicker(Preference preference) {
        isWeekday = isWeekdayPreference(preference);
        DeviceLimitInfo.DayLimit dayLimit = getDayLimit(!isWeekday);
        TimePickerDialog dialog = new TimePickerDialog(getContext(), this::onTimeSet, dayLimit.getHour(), dayLimit.getMinute(), true);
        dialog.show();
    }

    /**
     * Opens the unlimited-apps screen for the same uid and deviceId.
     */
    protected void openUnlimitApps(Preference preference) {
        NoLimitAppActivity.start(getActivity(), uid, deviceId);
    }

    /**
     * Records the day in isWeekdayRange, then opens the range dialog titled with limit_time and
     * starting from the given minutes; this fragment receives the choice in onTimeRangeSelected.
     */
    public void showUnusableTimeDialog(int startMinutes, int endMinutes, Preference preference) {
        isWeekdayRange = isWeekdayPreference(preference);
        TimeRangeDialog dialog = new TimeRangeDialog(getContext(), UiUtils.getText(R.string.limit_time), startMinutes, endMinutes, this);
        dialog.show();
    }

    /**
     * The preferences exist only once onCreatePreferences has inflated the XML. The casts assume
     * each key has that type in the XML. Loading starts last, after every field is assigned and
     * every listener attached, because applySettings writes to those fields.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        weekdayCategory = (PreferenceCategory) findPreference("weekday_category");
        weekdaySwitch = (CheckBoxPreference) findPreference("weekday_switch");
        weekdayUsableTime = (TextPreference) findPreference("weekday_usable_time");
        weekdayUnusableTimes = (TextPreference) findPreference("weekday_unusable_times");
        weekendCategory = (PreferenceCategory) findPreference("weekend_category");
        weekendSwitch = (CheckBoxPreference) findPreference("weekend_switch");
        weekendUsableTime = (TextPreference) findPreference("weekend_usable_time");
        weekendUnusableTimes = (TextPreference) findPreference("weekend_unusable_times");
        unlimitApps = (TextPreference) findPreference("unlimit_apps");

        weekdaySwitch.setOnPreferenceChangeListener(this);
        weekdayUsableTime.setOnPreferenceClickListener(this);
        weekdayUnusableTimes.setOnPreferenceClickListener(this);

        weekendSwitch.setOnPreferenceChangeListener(this);
        weekendUsableTime.setOnPreferenceClickListener(this);
        weekendUnusableTimes.setOnPreferenceClickListener(this);

        unlimitApps.setOnPreferenceClickListener(this);
        loadSettings();
    }

    /**
     * Adds one unusable range to the day chosen when the dialog opened. The new row is bound at an
     * index equal to the day's current range count, the range is appended to the model and the row
     * to the UI, and the change is uploaded under that day's key.
     */
    @Override
    public void onTimeRangeSelected(TimePicker startView, int startHour, int startMinute,
                                    TimePicker endView, int endHour, int endMinute) {
        DeviceLimitInfo.UnusableTimeRange timeRange = new DeviceLimitInfo.UnusableTimeRange();
        // Hours are not padded and minutes are padded to two digits, with Locale.ROOT keeping
        // ASCII digits: 21 h 0 min gives "21:00" and 7 h 30 min gives "7:30".
        timeRange.setStartTime(String.format(Locale.ROOT, "%d:%02d", startHour, startMinute));
        timeRange.setEndTime(String.format(Locale.ROOT, "%d:%02d", endHour, endMinute));
        timeRange.setWeekend(!isWeekdayRange);

        UnusableTimePreference timePreference = createTimePreference();
        // The size is read before the add, so it equals the new range's index; with two existing
        // ranges the row is bound at 2.
        timePreference.bindTimeRange(getDayLimit(!isWeekdayRange).getUnusableTimes().size(), timeRange);
        getDayLimit(!isWeekdayRange).getUnusableTimes().add(timeRange);
        addTimePreference(isWeekdayRange, timePreference);

        uploadSettings((isWeekdayRange ? weekdayUnusableTimes : weekendUnusableTimes).getKey());
    }

    /**
     * Finds the range in its day's list, using the weekend flag set when the row was bound, and
     * returns without changes if it is not there. Otherwise it removes the range from the model
     * and the row from the category and list, then renumbers the remaining rows; removing the
     * middle of three rows leaves positions 0 and 1. The upload uses that day's key.
     */
    private void onTimeRemove(int index, DeviceLimitInfo.UnusableTimeRange timeRange, UnusableTimePreference timePreference) {
        int i = (!timeRange.isWeekend() ? limitSettings.getWeekdayLimit() : limitSettings.getWeekendLimit()).getUnusableTimes().indexOf(timeRange);
        if (i < 0) return;
        if (!timeRange.isWeekend()) {
            limitSettings.getWeekdayLimit().getUnusableTimes().remove(i);
            weekdayCategory.removePreference(timePreference);
            weekdayList.remove(timePreference);
            for (int j = 0; j < weekdayList.size(); j++) {
                UnusableTimePreference unusableTimePreference = weekdayList.get(j);
                unusableTimePreference.setPosition(j);
            }
        } else {
            limitSettings.getWeekendLimit().getUnusableTimes().remove(i);
            weekendCategory.removePreference(timePreference);
            weekendList.remove(timePreference);
            for (int j = 0; j < weekendList.size(); j++) {
                UnusableTimePreference unusableTimePreference = weekendList.get(j);
                unusableTimePreference.setPosition(j);
            }
        }

        uploadSettings((!timeRange.isWeekend() ? weekdayUnusableTimes : weekendUnusableTimes).getKey());

    }

}
