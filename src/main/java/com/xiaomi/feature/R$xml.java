/*
 * Holds int ids for compiled XML resources under the 0x7f16 prefix, in name order;
 * Resources.getXml opens such an id as an XmlResourceParser.
 */
package com.xiaomi.feature;

public final class R$xml {
    /**
     * The ids in this table are not strictly consecutive, for example 0x7f160002 is followed by
     * 0x7f160004, so code must use each field by name rather than compute one id from another.
     */
    public static final int backup_rules = 0x7f160000;
    public static final int data_extraction_rules = 0x7f160001;
    public static final int eye_protect_settings = 0x7f160002;
    public static final int fragment_communication = 0x7f160004;
    public static final int fragment_device_usage_restriction = 0x7f160005;
    public static final int fragment_eyesight = 0x7f160006;
    public static final int fragment_permission_detail = 0x7f160007;
    public static final int fragment_privacy_settings = 0x7f160008;
    public static final int fragment_visit_limit = 0x7f160009;
    public static final int hearing_protect = 0x7f16000a;
    public static final int more_settings = 0x7f16000b;
    public static final int network_settings = 0x7f16000d;
    public static final int passport_provider_file_paths = 0x7f16000e;
    public static final int safe_protect_settings = 0x7f160012;
    public static final int standalone_badge = 0x7f160013;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160014;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160015;
    public static final int standalone_badge_gravity_top_start = 0x7f160016;
    public static final int standalone_badge_offset = 0x7f160017;
    public static final int time_settings = 0x7f160018;

    /**
     * The private constructor blocks instances, since the class only carries static int constants.
     */
    private R$xml() {
    }
}
