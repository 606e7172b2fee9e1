/*
 * Maps each plural string name to an int resource id that is passed, together with a count, to
 * Resources.getQuantityString, which chooses the grammatical form for that count. All ids share
 * the upper half 0x7f10, and the lower half counts up from zero in alphabetical order of the
 * names.
 */
package com.xiaomi.feature;

public final class R$plurals {
    /**
     * These are static final int constants, so the compiler inlines their values into calling
     * classes, and editing one here has no effect on code that is not recompiled.
     */
    public static final int a_hour_ago = 0x7f100000;
    public static final int abbrev_a_hour_ago = 0x7f100001;
    public static final int abbrev_half_hour_ago = 0x7f100002;
    public static final int abbrev_in_a_hour = 0x7f100003;
    public static final int abbrev_in_half_hour = 0x7f100004;
    public static final int abbrev_in_less_than_one_minute = 0x7f100005;
    public static final int abbrev_in_num_minutes = 0x7f100006;
    public static final int abbrev_less_than_one_minute_ago = 0x7f100007;
    public static final int abbrev_num_minutes_ago = 0x7f100008;
    public static final int half_hour_ago = 0x7f100009;
    public static final int in_a_hour = 0x7f10000a;
    public static final int in_half_hour = 0x7f10000b;
    public static final int in_less_than_one_minute = 0x7f10000c;
    public static final int in_num_minutes = 0x7f10000d;
    public static final int less_than_one_minute_ago = 0x7f10000e;
    public static final int metre = 0x7f10000f;
    public static final int minute_pass = 0x7f100010;
    public static final int miuix_appcompat_items_selected = 0x7f100011;
    public static final int mtrl_badge_content_description = 0x7f100012;
    public static final int num_minutes_ago = 0x7f100013;
    public static final int send_cmd_loading = 0x7f100014;
    public static final int steady_on_screen_time_pick = 0x7f100015;
    public static final int usage_db = 0x7f100016;
    public static final int usage_hour = 0x7f100017;
    public static final int usage_minute = 0x7f100018;
    public static final int usage_new_home_total_unlocks_new = 0x7f100019;
    public static final int usage_state_hour = 0x7f10001a;
    public static final int usage_state_minute = 0x7f10001b;
    public static final int usage_state_unlock_count = 0x7f10001c;
    public static final int usage_state_unlock_count_new = 0x7f10001d;
    public static final int usage_stats_remain_hour = 0x7f10001e;
    public static final int usage_stats_remain_miunte = 0x7f10001f;

    /**
     * The private constructor keeps this constant holder from being instantiated, and because the
     * class is final it can't be subclassed either.
     */
    private R$plurals() {
    }
}
