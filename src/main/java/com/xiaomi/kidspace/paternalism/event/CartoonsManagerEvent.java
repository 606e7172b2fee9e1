/*
 * LiveEventBus event that carries one ControlsMenuListBean from the poster to subscribers. The
 * bean is set once in the constructor and only read afterwards, since there is no setter.
 */
package com.xiaomi.kidspace.paternalism.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean;

/**
 * 一级menu列表数据事件
 */
public class CartoonsManagerEvent implements LiveEvent {
    private ControlsMenuListBean controlsMenuListBean;

    public CartoonsManagerEvent(ControlsMenuListBean controlsMenuListBean) {
        this.controlsMenuListBean = controlsMenuListBean;
    }

    public ControlsMenuListBean getControlsMenuListBean() {
        return controlsMenuListBean;
    }
}
