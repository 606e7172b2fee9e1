/*
 * Event that carries one ResultCommonSetting through LiveEventBus, stored as given at construction
 * and returned unchanged by its getter.
 */
package com.xiaomi.kidspace.home;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.miui.lib_common.setting.ResultCommonSetting;

public class RemoteSettingEvent implements LiveEvent {
    private ResultCommonSetting resultCommonSetting;

    public RemoteSettingEvent(ResultCommonSetting resultCommonSetting) {
        this.resultCommonSetting = resultCommonSetting;
    }

    public ResultCommonSetting getResultCommonSetting() {
        return resultCommonSetting;
    }
}
