/*
 * Holds the whole controls request: identity fields plus the menu, time and app configurations.
 * These are nested under the keys "menu_config", "time_config" and "app_config".
 */
package com.xiaomi.kidspace.paternalism.bean.request;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.kidspace.App.bean.AppBean;

public class RequestControlsQuery {

    @SerializedName(value = "oaid")
    public String oaid;
    @SerializedName(value = "uid")
    public String uid;
    /**
     * Unlike oaid and uid this is an int, so it is sent as a number and is 0 when not set.
     */
    @SerializedName(value = "openid")
    public int openid;
    @SerializedName(value = "menu_config")
    public ControlsConfigBean controlsConfigBean;
    @SerializedName(value = "time_config")
    public ControlsTimeBean controlsTimeBean;
    @SerializedName(value = "app_config")
    public AppBean appBean;
    /**
     * The nested configurations are printed through their own toString methods, so the whole tree
     * appears in one string.
     */
    @Override
    public String toString() {
        return "RequestControlsQuery{" +
                "oaid='" + oaid + '\'' +
                ", uid='" + uid + '\'' +
                ", openid=" + openid +
                ", controlsConfigBean=" + controlsConfigBean +
                ", controlsTimeBean=" + controlsTimeBean +
                ", appBean=" + appBean +
                '}';
    }
}
