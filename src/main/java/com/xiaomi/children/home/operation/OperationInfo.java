/*
 * Gson model of one popup operation from the server list. It carries the background image, target
 * intent, tracking group codes, priority, show limits and a schedule whose start and end times the
 * manager compares in seconds.
 */
package com.xiaomi.children.home.operation;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.commonlib.http.ConvertCallback;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

public class OperationInfo implements DataProtocol, ConvertCallback {
    public String id;

    public String type;

    public String btn_ok;

    public String btn_cancel;

    public BackgroundBean background;

    public String android_intent;

    public List<String> group_code;

    public List<String> show_page;

    public List<String> category;

    public List<String> exclude_platform;

    /**
     * Maps the JSON key show_days; the initializer makes 1 the value when the key is absent,
     * because Gson runs the implicit no-arg constructor.
     */
    @SerializedName("show_days")
    public int days = 1;

    public int scene;

    public int level;

    public int priority;

    public int show_times;

    public long start_time;

    public long end_time;


    /**
     * Returns an empty string rather than null when no background is set.
     */
    public String getBgUrl() {
        return background != null ? background.url : "";
    }

    @Override
    public void onConverted() {

    }

    public static class BackgroundBean implements DataProtocol {
        public String url;

        public String md5;
    }
}
