/*
 * Binds a settings row that turns a usage limit on or off for one app (type 0) or one app category
 * (type 1), with separate workday and holiday limits. bind fills the views from a
 * LimitSwitchEntity. A tap on the switch container goes through toggleLimit. A tap on a day row
 * opens a time picker whose result flows through applyTimeLimit. Either path may first show a
 * confirmation dialog when the new limit is not above time already used, then sends a switch or
 * duration request through CmdUtils polling and refreshes the optional time-left label. Dialog
 * answers, set times and flags are kept in holder fields that carry over between these callbacks.
 */
package com.miui.xm_base.old.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.PushStatReporter;
import com.miui.lib_common.ToastUtils;
import com.miui.lib_common.UiUtils;
import com.miui.lib_net.CoroutineRxHttps;
import com.miui.xm_base.R;
import com.miui.xm_base.old.model.AppUsageEntity;
import com.miui.xm_base.old.model.LimitSwitchEntity;
import com.miui.xm_base.old.model.TimeConfigEntity;
import com.miui.xm_base.old.oldData.AppLabelUtils;
import com.miui.xm_base.old.oldVIew.AppControlManager;
import com.miui.xm_base.old.oldVIew.CustomTimePickerDialog;
import com.miui.xm_base.old.oldVIew.DateUtils;
import com.miui.xm_base.push.CmdUtils;

import app.admin.ApplicationDurationRequest;
import app.admin.ApplicationTypeDurationRequest;
import app.admin.ApplicationTypeSwitchRequest;
import app.admin.ApplicationUsageSwitchRequest;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import miuix.appcompat.app.AlertDialog;
import miuix.pickerwidget.widget.TimePicker;
import miuix.slidingwidget.widget.SlidingButton;

public class LimitSwitchViewHolder extends BaseSubViewHolder<LimitSwitchEntity> {

    private TextView timeLeftView;
    private LimitSwitchEntity entity;
    private AlertDialog dialog;
    /**
     * Despite its name, holds a duration in minutes: the picker stores hourOfDay * 60 + minute
     * here, so 1 h 30 becomes 90.
     */
    private int selectedHours;
    /**
     * lUsedTime divided by DateUtils.TIME_UNIT; it is compared with limits in minutes before a
     * limit is enabled or lowered.
     */
    private int usedHours;
    /**
     * Set times chosen in this holder, with 0 meaning none chosen yet; the request and time-left
     * code then fall back to the entity's stored durationPerDay.
     */
    private int workdaySetTime;
    private int holidaySetTime;
    /**
     * Records which row opened the picker; applyTimeLimit and sendLimitCommand read it to pick the
     * workday or holiday side.
     */
    private boolean isWorkDay;
    private final TextView titleView;
    private final TextView summaryView;
    private final SlidingButton switchButton;
    private final TextView unlimitView;
    private final View dividerView;
    private final View workdayLayout;
    private final View holidayLayout;
    private final LinearLayout switchContainer;
    private final TextView workdayTitle;
    private final TextView workdayUsedTime;
    private final TextView holidayTitle;
    private final TextView holidayUsedTime;
    private int disabledColor;
    private int subTextColor;
    private int mainTextColor;
    /**
     * switchFlag mirrors the switch as 1/0. workdayFlag and holidayFlag are set from the picker's
     * checkbox and taken from the entities on every bind.
     */
    private int switchFlag = 0;
    private int workdayFlag = 0;
    private int holidayFlag = 0;
    /**
     * Set from adapterPosition in bind: 0 sends app requests, 1 sends category requests, and any
     * other value sends none.
     */
    private int type;
    private boolean useWorkdayValue;
    /**
     * Cleared by applyTimeLimit when the picked duration equals the stored one, which stops
     * sendLimitCommand from polling a request.
     */
    private boolean valueChanged = true;
    /**
     * Reporting values kept across calls: bind adds the row's names, and the command methods add
     * the chosen state and set times.
     */
    private Map<String, Object> params = new HashMap<>();
    private AppUsageEntity usageEntity;

    public void setUsageEntity(AppUsageEntity usageEntity) {
        this.usageEntity = usageEntity;
    }

    public void setTimeLeftView(TextView timeLeftView) {
        this.timeLeftView = timeLeftView;
    }

    /**
     * Listeners are attached once here and read the entity field at click time, so a recycled
     * holder acts on whatever entity was bound last.
     */
    public LimitSwitchViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_top);
        summaryView = itemView.findViewById(R.id.tv_bottom);
        switchButton = itemView.findViewById(R.id.sb_limit);
        unlimitView = itemView.findViewById(R.id.tv_unlimit);
        dividerView = itemView.findViewById(R.id.divider);
        workdayTitle = itemView.findViewById(R.id.tv_title_workday);
        workdayUsedTime = itemView.findViewById(R.id.tv_used_time_workday);
        holidayTitle = itemView.findViewById(R.id.tv_title_holiday);
        holidayUsedTime = itemView.findViewById(R.id.tv_used_time_holiday);
        workdayLayout = itemView.findViewById(R.id.ll_workday);
        holidayLayout = itemView.findViewById(R.id.ll_holiday);
        switchContainer = itemView.findViewById(R.id.ll_switch_container);
        initClickListeners();
        disabledColor = AppLabelUtils.getColor(itemView.getContext(), R.color.preference_disabled_text_color);
        mainTextColor = AppLabelUtils.getColor(itemView.getContext(), R.color.main_text_color);
        subTextColor = AppLabelUtils.getColor(itemView.getContext(), R.color.text_color_40);
    }

    @Override
    public void bind(LimitSwitchEntity value, int position, int adapterPosition) {
        // Stores the entity and type that every later click handler and command reads.
        entity = value;
        type = adapterPosition;
        if (adapterPosition == 1) {
            titleView.setText(R.string.category_usage_limit_title);
            summaryView.setText(R.string.category_usage_limit_summary);
        } else {
            titleView.setText(R.string.app_usage_limit_title);
            summaryView.setText(R.string.app_usage_limit_summary);
        }
        usedHours = (int) (entity.lUsedTime / DateUtils.TIME_UNIT);
        // The limit controls are hidden only when adapterPosition is 0 and the package name is
        // non-empty and protected; every other case shows the switch and both day rows.
        if (adapterPosition == 1 || adapterPosition != 0 || TextUtils.isEmpty(value.pkgName) || !AppControlManager.isProtectedPackage(value.pkgName)) {
            titleView.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.VISIBLE);
            unlimitView.setVisibility(View.GONE);
            workdayLayout.setVisibility(View.VISIBLE);
            holidayLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // setSwitchChecked changes the switch and entity without sending a command, so binding
            // never triggers a request.
            setSwitchChecked(value.bSwitch);
            // The holder's flags are taken from the entity's stored flags.
            workdayFlag = entity.getWorkDay().limitFlag;
            bindTimeRow(entity.getWorkDay(), workdayLayout, workdayTitle, workdayUsedTime, switchFlag, workdayFlag);
            holidayFlag = entity.getHolidayDay().limitFlag;
            bindTimeRow(entity.getHolidayDay(), holidayLayout, holidayTitle, holidayUsedTime, switchFlag, holidayFlag);
            // App rows report their name and package, category rows their category name.
            if (type == 0) {
                params.put("set_name", "应用名称使用限制");
                params.put("app_name", (entity.name));
                params.put("app_package", (entity.pkgName));
            } else {
                params.put("set_name", "应用类别使用限制");
                params.put("app_category", (entity.categoryName));
            }
            // dateType 0 gets one label and any other value gets the other.
            params.put("data_type", (entity.dateType == 0 ? "每日" : "每周"));
        } else {
            titleView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
            unlimitView.setVisibility(View.VISIBLE);
            workdayLayout.setVisibility(View.GONE);
            holidayLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws one day row. Colors follow the switch's current checked state, so the switch must be
     * set first. The used-time text is durationPerDay converted to minutes, so 5400 becomes 90 and
     * is shown as hours plus minutes by setTimeText.
     */
    private void bindTimeRow(TimeConfigEntity entity, View row, TextView title, TextView usedTime, int flag, int limitFlag) {
        updateTextColors();
        setTimeText(usedTime, entity.durationPerDay / 60);
    }

    /**
     * Turning on checks today's config, chosen by DateUtils.isWorkdayToday. If its limit in
     * minutes is at or below usedHours (say a 60-minute limit with 75 used), the user must confirm
     * first; otherwise the switch is enabled and the command sent straight away. Turning off never
     * asks.
     */
    private void toggleLimit(boolean value) {
        if (value) {
            TimeConfigEntity fixedEntity = DateUtils.isWorkdayToday() ? entity.getWorkDay() : entity.getHolidayDay();
            if (fixedEntity.durationPerDay / 60 <= usedHours) {
                showConfirmDialog(true, fixedEntity.durationPerDay / 60, fixedEntity);
            } else {
                setLimitEnabled(true);
            }
        } else {
            setLimitEnabled(false);
        }
    }

    private void initClickListeners() {
        // Day rows react only while the switch is checked; the picker then edits that day's
        // config.
        workdayLayout.setOnClickListener(v -> {
            if (!switchButton.isChecked()) {
                return;
            }
            verifyThen(new VerifyCallback() {
                @Override
                public void verifySuccess() {
                    isWorkDay = true;
                    showTimePicker(entity.getWorkDay(), workdayUsedTime);
                }

                public void verifyFailed() {

                }
            });
        });
        holidayLayout.setOnClickListener(v -> {
            if (!switchButton.isChecked()) {
                return;
            }
            verifyThen(new VerifyCallback() {
                @Override
                public void verifySuccess() {
                    isWorkDay = false;
                    showTimePicker(entity.getHolidayDay(), holidayUsedTime);
                }

                public void verifyFailed() {

                }
            });
        });
        switchContainer.setOnClickListener(v -> {
            // Asks for the opposite of the current state. When a confirm dialog opens,
            // updateLeftTime runs before the answer, and the dialog's positive path refreshes the
            // label again.
            toggleLimit(switchButton.isChecked() ? false : true);
            updateLeftTime();
        });
    }

    public interface VerifyCallback {
        void verifySuccess();
    }

    /**
     * Calls verifySuccess at once for any non-null callback, so nothing is checked before the
     * picker opens.
     */
    private void verifyThen(VerifyCallback callback) {
        if (callback == null) {
            return;
        }
        callback.verifySuccess();
    }

    /**
     * Records the new state and both set times into params, then builds an app or category switch
     * request. The request goes to CmdUtils.pollRequest keyed by the switch's view id, only when
     * context is an Activity. Type values other than 0 or 1 build no request.
     */
    private void sendSwitchCommand(boolean bLimit) {
        PushStatReporter.syncStorage(false);
        params.put("set_value", bLimit ? "开" : "关");
        // Off sends 0. On sends the set time, or the stored durationPerDay in minutes when none
        // was chosen.
        params.put("workday_set_time_value", bLimit ? workdaySetTime == 0 ? (entity.getWorkDay().durationPerDay / 60) : workdaySetTime : 0);
        params.put("holiday_set_time_value", bLimit ? holidaySetTime == 0 ? (entity.getHolidayDay().durationPerDay / 60) : holidaySetTime : 0);
        if (type == 0) {
            ApplicationUsageSwitchRequest request = new ApplicationUsageSwitchRequest();
            request.setUserId(entity.uid);
            request.setDeviceId(entity.deviceId);
            request.setPackageName(entity.pkgName);
            request.setEnabled(bLimit);
           if (context instanceof Activity) {
                // The lambda gets a coroutine Continuation and hands it to a static helper that
                // runs the request through CoroutineRxHttps.
                CmdUtils.instance.pollRequest(
                        (Activity) context,
                        String.valueOf(switchButton.getId()),
                        entity.uid,
                        entity.deviceId,
                        null,
                        c -> requestAppSwitch(request,c)
                );
            }
        } else if (type == 1) {
            ApplicationTypeSwitchRequest request = new ApplicationTypeSwitchRequest();
            request.setUserId(entity.uid);
            request.setDeviceId(entity.deviceId);
            // Category requests carry the entity's appType in the package-name field.
            request.setPackageName(entity.appType);
            request.setEnabled(bLimit);
            if (context instanceof Activity) {
                CmdUtils.instance.pollRequest(
                        (Activity) context,
                        String.valueOf(switchButton.getId()),
                        entity.uid,
                        entity.deviceId,
                        null,
                        c -> requestCategorySwitch(request,c)
                );
            }
        }
    }

    // 挂起请求 - 应用切换
    private static Object requestAppSwitch(ApplicationUsageSwitchRequest request, Continuation continuation) {
        return CoroutineRxHttps.INSTANCE.doRequest(request, continuation);
    }

    // 挂起请求 - 类型切换
    private static Object requestCategorySwitch(ApplicationTypeSwitchRequest request, Continuation continuation) {
        return CoroutineRxHttps.INSTANCE.doRequest(request, continuation);
    }

    // 挂起请求 - 应用限制
    private static Object requestAppLimit(ApplicationDurationRequest request, Continuation continuation) {
        return CoroutineRxHttps.INSTANCE.doRequest(request, continuation);
    }

    // 挂起请求 - 类型限制
    private static Object requestCategoryLimit(ApplicationTypeDurationRequest request, Continuation continuation) {
        return CoroutineRxHttps.INSTANCE.doRequest(request, continuation);
    }

    /**
     * Sends the duration for one day type, with limit type 0 for workday and 1 for holiday.
     * Seconds come from the entity's durationPerDay when no set time is recorded, otherwise from
     * the set time multiplied by DateUtils.SECONDS_PER_HOUR. The request is skipped when
     * valueChanged is false or context is not an Activity, though params are still updated.
     */
    private void sendLimitCommand(boolean isWorkday) {
        params.put("set_value", "开");
        params.put("workday_set_time_value", workdaySetTime == 0 ? (entity.getWorkDay().durationPerDay / 60) : workdaySetTime);
        params.put("holiday_set_time_value", holidaySetTime == 0 ? (entity.getHolidayDay().durationPerDay / 60) : holidaySetTime);
        if (type == 0) {
            ApplicationDurationRequest request = new ApplicationDurationRequest();
            request.setUserId(entity.uid);
            request.setPackageName(entity.pkgName);
            request.setDeviceId(entity.deviceId);
            request.setLimitType(isWorkday ? 0 : 1);
            request.setDurationSeconds(isWorkday ? (workdaySetTime == 0 ? entity.getWorkDay().durationPerDay : workdaySetTime * DateUtils.SECONDS_PER_HOUR) : (holidaySetTime == 0 ? entity.getHolidayDay().durationPerDay : holidaySetTime * DateUtils.SECONDS_PER_HOUR));

            if (context instanceof Activity && valueChanged) {
                CmdUtils.instance.pollRequest(
                        (Activity) context,
                        String.valueOf(switchButton.getId()),
                        entity.uid,
                        entity.deviceId,
                        null,
                        c -> requestAppLimit(request,c)
                );
            }
        } else if (type == 1) {
            ApplicationTypeDurationRequest request = new ApplicationTypeDurationRequest();
            request.setUserId(entity.uid);
            request.setPackageName(entity.appType);
            request.setDeviceId(entity.deviceId);
            request.setDurationSeconds(isWorkday ? (workdaySetTime == 0 ? entity.getWorkDay().durationPerDay : workdaySetTime * DateUtils.SECONDS_PER_HOUR) : (holidaySetTime == 0 ? entity.getHolidayDay().durationPerDay : holidaySetTime * DateUtils.SECONDS_PER_HOUR));
            request.setLimitType(isWorkday ? 0 : 1);
            if (context instanceof Activity && valueChanged) {
                CmdUtils.instance.pollRequest(
                        (Activity) context,
                        String.valueOf(switchButton.getId()),
                        entity.uid,
                        entity.deviceId,
                        null,
                        c -> requestCategoryLimit(request,c)
                );
            }
        }
    }

    /**
     * Unlike setLimitState, this leaves switchFlag as it is and sends no command, which is why
     * binding and dialog rollbacks use it.
     */
    private void setSwitchChecked(boolean bSwitch) {
        switchButton.setChecked(bSwitch);
        entity.bSwitch = bSwitch;
    }

    /**
     * Splits minutes into hours and a remainder. 0 hides the view but keeps its space, 45 shows
     * minutes only, 120 shows hours only, and 135 shows 2 hours followed by 15 minutes.
     */
    private void setTimeText(TextView textView, int mins) {
        if (mins == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            int hour = mins / 60;
            int min = mins % 60;
            if (hour == 0) {
                textView.setText(UiUtils.getPluralText(R.plurals.usage_state_minute, min, min));
            } else {
                if (min == 0) {
                    textView.setText(UiUtils.getPluralText(R.plurals.usage_state_hour, hour, hour));
                } else {
                    textView.setText(UiUtils.getPluralText(R.plurals.usage_state_hour, hour, hour) +
                            UiUtils.getPluralText(R.plurals.usage_state_minute, min, min));
                }
            }
        }
    }

    /**
     * Titles and used-time texts take the disabled color whenever the switch is unchecked.
     */
    private void updateTextColors() {
        workdayTitle.setTextColor(switchButton.isChecked() ? mainTextColor : disabledColor);
        holidayTitle.setTextColor(switchButton.isChecked() ? mainTextColor : disabledColor);
        workdayUsedTime.setTextColor(switchButton.isChecked() ? subTextColor : disabledColor);
        holidayUsedTime.setTextColor(switchButton.isChecked() ? subTextColor : disabledColor);
    }

    private void refreshTimeRows() {
        bindTimeRow(entity.getHolidayDay(), holidayLayout, holidayTitle, holidayUsedTime,
                switchFlag, holidayFlag);
        bindTimeRow(entity.getWorkDay(), workdayLayout, workdayTitle, workdayUsedTime,
                switchFlag, workdayFlag);
    }

    /**
     * Lets the owner close a pending confirmation; showConfirmDialog also calls it, so the field
     * holds at most one open dialog.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * bSwitch true means the dialog came from turning the switch on; false means it came from the
     * time picker. Confirming either enables the switch with a command or marks it checked and
     * applies the picked time. Declining turns the switch back off in the first case, or restores
     * selectedHours from the recorded set time in the second. Both rows are then redrawn, which
     * replaces the picker text written before confirmation.
     */
    private void showConfirmDialog(boolean bSwitch, int setTime, TimeConfigEntity timeEntity) {
        dismissDialog();
        dialog = new AlertDialog.Builder(context)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle(R.string.usage_app_limit_alter_title)
                .setMessage(R.string.usage_app_limit_alter_summary)
                .setPositiveButton(R.string.screen_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedHours = setTime;
                        if (bSwitch) {
                            setLimitState(true);
                            updateTextColors();
                            updateLeftTime();
                        } else {
                            // Marks the switch checked locally; applyTimeLimit then sends the
                            // duration request, but no switch request is sent here.
                            setSwitchChecked(true);
                            applyTimeLimit(timeEntity);
                        }
                    }
                }).setNegativeButton(R.string.screen_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!bSwitch) {
                            selectedHours = useWorkdayValue ? workdaySetTime : holidaySetTime;
                        } else {
                            setSwitchChecked(false);
                        }
                        bindTimeRow(entity.getWorkDay(), workdayLayout, workdayTitle, workdayUsedTime, switchFlag, workdayFlag);
                        bindTimeRow(entity.getHolidayDay(), holidayLayout, holidayTitle, holidayUsedTime, switchFlag, holidayFlag);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Like the negative button, cancelling rebinds the rows so the stored
                        // limits are shown again.
                        if (!bSwitch) {
                            selectedHours = useWorkdayValue ? workdaySetTime : holidaySetTime;
                        } else {
                            setSwitchChecked(false);
                        }
                        refreshTimeRows();
                    }
                }).create();
        dialog.show();
    }

    /**
     * The parameter shadows the field, which is reached through this.entity. valueChanged must be
     * computed before durationPerDay is overwritten, or both sides would always match. For
     * example, a stored 7200 and a pick of 120 minutes give 120 * 60 = 7200, so no request is
     * sent. After that the rows redraw, the duration command goes out and the time-left label
     * refreshes.
     */
    private void applyTimeLimit(TimeConfigEntity entity) {
        if (isWorkDay) {
            valueChanged = this.entity.getWorkDay().durationPerDay == selectedHours * 60 ? false : true;
            workdaySetTime = selectedHours;
        } else {
            valueChanged = this.entity.getHolidayDay().durationPerDay == selectedHours * 60 ? false : true;
            holidaySetTime = selectedHours;
        }
        entity.durationPerDay = selectedHours * 60;
        refreshTimeRows();
        sendLimitCommand(isWorkDay);
        updateLeftTime();
    }

    /**
     * Does nothing without a label. With the switch off, the label and usageEntity.leftTime become
     * empty and the text color is left unchanged. Otherwise the total is today's set time times
     * TIME_UNIT, or durationPerDay * 1000 when none is set. The label then shows not-used,
     * time-ended, or the formatted remainder.
     */
    private void updateLeftTime() {
        if (timeLeftView == null) {
            return;
        }
        String timeLeft = "";
        if (switchButton.isChecked()) {
            long timeUsed = entity.lUsedTime;
            long totalTime = DateUtils.isWorkdayToday() ? workdaySetTime * DateUtils.TIME_UNIT : holidaySetTime * DateUtils.TIME_UNIT;
            if (totalTime == 0) {
                totalTime = DateUtils.isWorkdayToday() ? entity.getWorkDay().durationPerDay * 1000 : entity.getHolidayDay().durationPerDay * 1000;
            }
            if (timeUsed <= 0) {
                timeLeft = CommonApplication.getAppContext().getString(R.string.usage_state_unusage);
            } else {
                // Rounds used time down to whole TIME_UNIT steps before comparing, so a partial
                // step never counts toward the end state.
                timeUsed = timeUsed / DateUtils.TIME_UNIT * DateUtils.TIME_UNIT;
                if (timeUsed >= totalTime) {
                    timeLeft = CommonApplication.getAppContext().getString(R.string.usage_state_time_end);
                } else {
                    timeLeft = String.format(CommonApplication.getAppContext().getString(R.string.usage_app_desktop_widget_limit), AppLabelUtils.formatTime(CommonApplication.getAppContext(), totalTime - timeUsed));
                }
            }
            // The ended and not-used states take the highlight color; a remaining time uses the
            // secondary color.
            if (CommonApplication.getAppContext().getString(R.string.usage_state_time_end).equals(timeLeft) || CommonApplication.getAppContext().getString(R.string.usage_state_unusage).equals(timeLeft)) {
                timeLeftView.setTextColor(CommonApplication.getAppContext().getColor(R.color.app_usage_left_time_text_color));
            } else {
                timeLeftView.setTextColor(CommonApplication.getAppContext().getColor(R.color.sub_text_color));
            }
        }
        timeLeftView.setText(timeLeft);
        if (usageEntity != null) {
            usageEntity.leftTime = timeLeft;
        }
    }

    /**
     * Maps the config's dayType (0 workday, 1 holiday) to the matching flag field. Any other
     * dayType changes neither flag, yet the rows still redraw and the limit command is still sent
     * for the day named by isWorkDay.
     */
    private void setDayLimitFlag(TimeConfigEntity entity, int flag) {
        if (entity.dayType == 0) {
            workdayFlag = flag;
        } else if (entity.dayType == 1) {
            holidayFlag = flag;
        }
        refreshTimeRows();
        sendLimitCommand(isWorkDay);
    }

    /**
     * Makes the same state change as setLimitState, then redraws both rows from the switch state
     * just set.
     */
    private void setLimitEnabled(boolean bSwitch) {
        setLimitState(bSwitch);
        bindTimeRow(entity.getHolidayDay(), holidayLayout, holidayTitle, holidayUsedTime,
                bSwitch? 1: 0, entity.getHolidayDay().limitFlag);
        bindTimeRow(entity.getWorkDay(), workdayLayout, workdayTitle, workdayUsedTime,
                bSwitch? 1: 0, entity.getWorkDay().limitFlag);
    }

    /**
     * switchFlag is set and the command sent before the switch is checked. updateTextColors reads
     * the checked state, so the rows must be redrawn after this call.
     */
    private void setLimitState(boolean bSwitch) {
        this.switchFlag = bSwitch ? 1 : 0;
        sendSwitchCommand(bSwitch);
        switchButton.setChecked(bSwitch);
        entity.bSwitch = bSwitch;
    }

    /**
     * Opens a 24-hour picker at the config's current duration, so 5400 gives 90 minutes, shown as
     * 1 h 30 m. A zero pick is rejected with a toast. Any other pick updates the row text, stores
     * the total minutes, and either asks for confirmation when it does not exceed usedHours or
     * applies at once. Toggling the checkbox sends the limit command immediately through
     * setDayLimitFlag.
     */
    private void showTimePicker(TimeConfigEntity timeConfig, TextView textView) {
        int mins = timeConfig.durationPerDay / 60;
        int hours = mins / 60;
        int minutes = mins % 60;
        CustomTimePickerDialog dialog = new CustomTimePickerDialog(context, miuix.appcompat.R.style.AlertDialog_Theme_DayNight, new CustomTimePickerDialog.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDayLimitFlag(timeConfig, isChecked ? 1 : 0);
            }

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (hourOfDay == 0 && minute == 0) {
                    ToastUtils.ToastHelper.show(context.getApplicationContext().getString(R.string.usage_state_set_invalid_time_toast));
                    return;
                }
                String timeStr = "";
                if (minute == 0) {
                    timeStr = UiUtils.getPluralText(R.plurals.usage_state_hour, hourOfDay, hourOfDay);
                } else {
                    timeStr = UiUtils.getFormattedText(R.string.hour_minute, hourOfDay, minute);
                }
                // The row text changes before any confirmation; cancelling rebinds the rows to
                // the stored limit.
                textView.setText(timeStr);
                // This local shadows the field, so the field is written through
                // LimitSwitchViewHolder.this before either dialog path reads it.
                int selectedHours = hourOfDay * 60 + minute;
                LimitSwitchViewHolder.this.selectedHours = selectedHours;
                if (selectedHours <= usedHours) {
                    showConfirmDialog(false, selectedHours, timeConfig);
                } else {
                    applyTimeLimit(timeConfig);
                }
            }
        }, hours, minutes, true);
        dialog.setLunarChecked(false);
        dialog.show();
    }
}
