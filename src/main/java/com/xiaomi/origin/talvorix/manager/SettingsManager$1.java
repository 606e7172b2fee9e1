/*
 * Builds a settings snapshot as a string-keyed map, filled entirely in the constructor. Most
 * values come from the config database, with switches turned into "On" or "Off". Weekday and
 * weekend use and rest edges are derived from stored durations when their limit switch is on, and
 * are 0 otherwise. Mobile data state is read through NetworkUtils instead of the database. A new
 * instance reflects the values at construction time.
 */
package com.xiaomi.origin.talvorix.manager;

import android.content.Context;

import com.xiaomi.origin.talvorix.utils.NetworkUtils;

import java.util.HashMap;

class SettingsManager$1 extends HashMap<String, Object> {

        final Context context;

        SettingsManager$1(Context context) {
            this.context = context;
            // This entry is always the constant "Fail", whatever the stored settings are.
            put("recall_privacy_value", "Fail");
            if (DbManager.INSTANCE.getConfigDb().getBoolean("weekday_limit_switch", false)) {
                // Edge is (stored duration + 1) * 10. For example, a stored 2 gives 30, and a
                // missing value defaults to 0 and gives 10. With non-negative stored durations, an
                // enabled limit is therefore at least 10, which keeps it apart from the 0 written
                // when the switch is off.
                put("weekday_time_use_edge", (DbManager.INSTANCE.getConfigDb()
                        .getInt("weekday_use_duration", 0) + 1) * 10);
                put("weekday_time_rest_edge", (DbManager.INSTANCE.getConfigDb()
                        .getInt("weekday_rest_duration", 0) + 1) * 10);
            } else {
                put("weekday_time_use_edge", 0);
                put("weekday_time_rest_edge", 0);
            }
            if (DbManager.INSTANCE.getConfigDb().getBoolean("weekend_limit_switch", false)) {
                put("weekend_time_use_edge", (DbManager.INSTANCE.getConfigDb()
                        .getInt("weekend_use_duration", 0) + 1) * 10);
                put("weekend_time_rest_edge", (DbManager.INSTANCE.getConfigDb()
                        .getInt("weekend_rest_duration", 0) + 1) * 10);
            } else {
                put("weekend_time_use_edge", 0);
                put("weekend_time_rest_edge", 0);
            }
            put("password_set_value", DbManager.INSTANCE.getConfigDb()
                    .getBoolean("password_protect_switch", false) ? "On" : "Off");
            put("call_set_value", DbManager.INSTANCE.getConfigDb()
                    .getBoolean("call_verify_switch", false) ? "On" : "Off");
            // This is the only value taken from the passed context rather than from the config
            // database.
            put("net_set_value", NetworkUtils.isMobileDataEnabled(context) ? "On" : "Off");
            put("wlan_set_value", DbManager.INSTANCE.getConfigDb()
                    .getBoolean("wlan_switch", false) ? "On" : "Off");
            put("eye_protect_set_value", DbManager.INSTANCE.getConfigDb()
                    .getBoolean("screen_paper_mode_switch", false) ? "On" : "Off");
            put("distance_set_value", DbManager.INSTANCE.getConfigDb()
                    .getBoolean("face_detect_switch", false) ? "On" : "Off");
            put("voice_set_value", DbManager.INSTANCE.getConfigDb().getBoolean("sound_switch", false) ? "On" : "Off");
        }
    }
