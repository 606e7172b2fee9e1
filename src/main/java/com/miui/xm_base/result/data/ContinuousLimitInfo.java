package com.miui.xm_base.result.data;

import app.push.model.PayloadBase;

/** Continuous-use limit: minutes of use before a rest, and the rest's minutes (cmd 54 payload too). */
public class ContinuousLimitInfo extends PayloadBase {
    public int useDuration;
    public int restDuration;
    public boolean enabled;

    public int getUseDuration() {
        return useDuration;
    }

    public int getRestDuration() {
        return restDuration;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
