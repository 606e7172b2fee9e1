/*
 * Holds one public static final int per string resource name, so code can look up text through the
 * Android resource system. No field carries text itself. A caller passes one of these ints to a
 * lookup such as Context.getString or Resources.getString, which returns the string for the
 * current configuration, or throws Resources.NotFoundException if the ID is not in the loaded
 * table. Every value shares the prefix 0x7f12, so only the low 16 bits tell the entries apart. The
 * class keeps no state and has no methods, so the fields are its whole interface.
 */
package com.miui.xm_base;

/**
 * Java treats each field as a constant expression, so code that reads one gets the number folded
 * in where it is used, not fetched from this class at run time. If a value here changes, classes
 * built against the old value keep the old number until they are rebuilt. Because the values are
 * constant expressions, they can also serve as case labels in a switch statement.
 */
public final class R$string {

    /**
     * This first entry shows the layout every value follows, the standard Android split into a top
     * byte, a type byte and a 16-bit entry index. For 0x7f120001 the split is 0x7f, then 0x12,
     * then 0x0001. As a decimal int it is 2130706432 + 1179648 + 1 = 2131886081, the form it takes
     * when logged with Integer.toString. The top byte is below 0x80, so the sign bit is clear:
     * every value in this class is positive and none is zero.
     */
    public static final int abc_action_bar_home_description = 0x7f120001;
    public static final int abc_action_bar_up_description = 0x7f120002;
    public static final int abc_action_menu_overflow_description = 0x7f120003;
    public static final int abc_action_mode_done = 0x7f120004;
    /**
     * These two names differ only at the character after "activity". An underscore (0x5F) sorts
     * before the letter c (0x63), so this entry gets 0x7f120005 and the next gets 0x7f120006. That
     * same name order decides the value order all through the class.
     */
    public static final int abc_activity_chooser_view_see_all = 0x7f120005;
    public static final int abc_activitychooserview_choose_application = 0x7f120006;
    public static final int abc_capital_off = 0x7f120007;
    public static final int abc_capital_on = 0x7f120008;
    public static final int abc_menu_alt_shortcut_label = 0x7f120009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f12000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f12000c;
    public static final int abc_menu_function_shortcut_label = 0x7f12000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f12000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f12000f;
    public static final int abc_menu_space_shortcut_label = 0x7f120010;
    public static final int abc_menu_sym_shortcut_label = 0x7f120011;
    public static final int abc_prepend_shortcut_label = 0x7f120012;
    public static final int abc_search_hint = 0x7f120013;
    public static final int abc_searchview_description_clear = 0x7f120014;
    /**
     * The searchview description entries run consecutively from 0x7f120014 to 0x7f120018. That
     * adjacency comes from name order only, so a caller that needs one of them should name it
     * directly rather than offset from a neighbour.
     */
    public static final int abc_searchview_description_query = 0x7f120015;
    public static final int abc_searchview_description_search = 0x7f120016;
    public static final int abc_searchview_description_submit = 0x7f120017;
    public static final int abc_searchview_description_voice = 0x7f120018;
    public static final int abc_shareactionprovider_share_with = 0x7f120019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;
    public static final int abc_toolbar_collapse_description = 0x7f12001b;
    /**
     * The value jumps here from 0x7f12001b on the line above to 0x7f120023. Entry indexes are not
     * contiguous across the class, so an ID must never be derived by adding an offset to another
     * ID.
     */
    public static final int actionbar_button_up_description = 0x7f120023;
    public static final int add_contact = 0x7f120041;
    public static final int add_fence_text = 0x7f120042;
    public static final int add_website = 0x7f120043;
    public static final int afternoon = 0x7f120044;
    /**
     * agree (0x7f120046) and passport_agree (0x7f12045a) are separate IDs. Two fields with similar
     * names never share a value here, so comparing IDs cannot show whether the texts behind them
     * are equal.
     */
    public static final int agree = 0x7f120046;
    /**
     * am (0x7f12004c) is unrelated numerically to pm (0x7f12054f) and to material_timepicker_am
     * and material_timepicker_pm. A caller switching between the pair needs both constants, not
     * one plus an offset.
     */
    public static final int am = 0x7f12004c;
    public static final int androidx_startup = 0x7f12004d;
    public static final int app_detail = 0x7f12005c;
    public static final int app_download_limit_summary = 0x7f12005e;
    public static final int app_download_limit_title = 0x7f12005f;
    public static final int app_manage_permission = 0x7f120063;
    public static final int app_manage_permission_des = 0x7f120064;
    public static final int app_manage_permission_des_1 = 0x7f120065;
    public static final int app_management = 0x7f120066;
    public static final int app_management_des = 0x7f120067;
    public static final int app_name = 0x7f12006a;
    /**
     * app_source_1 through app_source_3 are consecutive, 0x7f12006e to 0x7f120070. An index n from
     * 1 to 3 maps to app_source_1 + (n - 1) only while these values stay as written, and any
     * change to the list can break that; an explicit array of the three constants survives such a
     * change.
     */
    public static final int app_source_1 = 0x7f12006e;
    public static final int app_source_2 = 0x7f12006f;
    public static final int app_source_3 = 0x7f120070;
    public static final int app_usage_limit_summary = 0x7f120071;
    public static final int app_usage_limit_title = 0x7f120072;
    public static final int appbar_scrolling_view_behavior = 0x7f120074;
    public static final int apply_permission = 0x7f120075;
    public static final int apply_text = 0x7f120076;
    public static final int apply_text_new = 0x7f120077;
    public static final int applying_permission = 0x7f120078;
    public static final int applying_text = 0x7f120079;
    public static final int arrive_time = 0x7f12007a;
    /**
     * The name is used exactly as declared, avaible_per_day, and it has no numeric link to
     * unavailable_per_day (0x7f1206c8). Any reference must repeat this spelling or it will not
     * compile.
     */
    public static final int avaible_per_day = 0x7f120086;
    public static final int back = 0x7f120087;
    public static final int board = 0x7f12008a;
    public static final int bottom_sheet_behavior = 0x7f12008b;
    public static final int bottomsheet_action_expand_halfway = 0x7f12008c;
    public static final int browser_visit_limit = 0x7f12008e;
    public static final int business_adjustment_dialog_neg = 0x7f1200a2;
    public static final int call_limit = 0x7f1200a7;
    public static final int call_limit_des = 0x7f1200a8;
    public static final int can_not_guard = 0x7f1200b4;
    public static final int can_not_guard_detail = 0x7f1200b5;
    /**
     * cancel, cancel_edit, dialog_button_cancel, screen_cancel, passport_request_cancel and
     * uninstall_dialog_cancel are all distinct values. Choosing one over another picks a different
     * resource entry even if the texts happen to match.
     */
    public static final int cancel = 0x7f1200b8;
    public static final int cancel_edit = 0x7f1200ba;
    public static final int category_list_expand = 0x7f1200bd;
    public static final int category_list_packup = 0x7f1200be;
    public static final int category_usage_limit_summary = 0x7f1200bf;
    public static final int category_usage_limit_title = 0x7f1200c0;
    public static final int character_counter_content_description = 0x7f1200c1;
    public static final int character_counter_overflowed_content_description = 0x7f1200c2;
    public static final int character_counter_pattern = 0x7f1200c3;
    /**
     * The chinese_day entries follow name order, not numeric order. chinese_day_1 is 0x7f1200c9,
     * chinese_day_10 is 0x7f1200ca and chinese_day_2 is only 0x7f1200d4. So chinese_day_1 + 1
     * yields chinese_day_10, and mapping a day number n to its ID needs an explicit table indexed
     * by n.
     */
    public static final int chinese_day_1 = 0x7f1200c9;
    public static final int chinese_day_10 = 0x7f1200ca;
    public static final int chinese_day_11 = 0x7f1200cb;
    public static final int chinese_day_12 = 0x7f1200cc;
    public static final int chinese_day_13 = 0x7f1200cd;
    public static final int chinese_day_14 = 0x7f1200ce;
    public static final int chinese_day_15 = 0x7f1200cf;
    public static final int chinese_day_16 = 0x7f1200d0;
    public static final int chinese_day_17 = 0x7f1200d1;
    public static final int chinese_day_18 = 0x7f1200d2;
    public static final int chinese_day_19 = 0x7f1200d3;
    public static final int chinese_day_2 = 0x7f1200d4;
    public static final int chinese_day_20 = 0x7f1200d5;
    public static final int chinese_day_21 = 0x7f1200d6;
    public static final int chinese_day_22 = 0x7f1200d7;
    public static final int chinese_day_23 = 0x7f1200d8;
    public static final int chinese_day_24 = 0x7f1200d9;
    public static final int chinese_day_25 = 0x7f1200da;
    public static final int chinese_day_26 = 0x7f1200db;
    public static final int chinese_day_27 = 0x7f1200dc;
    public static final int chinese_day_28 = 0x7f1200dd;
    public static final int chinese_day_29 = 0x7f1200de;
    /**
     * Because "3" sorts after "29" under name order, chinese_day_3 (0x7f1200df) lands right after
     * chinese_day_29 (0x7f1200de). chinese_day_30 (0x7f1200e0) then follows it.
     */
    public static final int chinese_day_3 = 0x7f1200df;
    public static final int chinese_day_30 = 0x7f1200e0;
    public static final int chinese_day_4 = 0x7f1200e1;
    public static final int chinese_day_5 = 0x7f1200e2;
    public static final int chinese_day_6 = 0x7f1200e3;
    public static final int chinese_day_7 = 0x7f1200e4;
    public static final int chinese_day_8 = 0x7f1200e5;
    public static final int chinese_day_9 = 0x7f1200e6;
    /**
     * chinese_day_elementary (0x7f1200e7) sorts after chinese_day_9 because the letter e comes
     * after the digit 9. It sits right next to the day numbers, so a loop bounded by value range
     * would include it.
     */
    public static final int chinese_day_elementary = 0x7f1200e7;
    /**
     * The chinese_digit entries are in alphabetical order: eight, five, four, nine, one, seven,
     * six, ten, three, two, zero. That order is not numeric. chinese_digit_zero is 0x7f1200f2, and
     * adding one gives 0x7f1200f3, which is chinese_leap, not chinese_digit_one. Digit lookups
     * must go through an explicit table.
     */
    public static final int chinese_digit_eight = 0x7f1200e8;
    public static final int chinese_digit_five = 0x7f1200e9;
    public static final int chinese_digit_four = 0x7f1200ea;
    public static final int chinese_digit_nine = 0x7f1200eb;
    public static final int chinese_digit_one = 0x7f1200ec;
    public static final int chinese_digit_seven = 0x7f1200ed;
    public static final int chinese_digit_six = 0x7f1200ee;
    public static final int chinese_digit_ten = 0x7f1200ef;
    public static final int chinese_digit_three = 0x7f1200f0;
    public static final int chinese_digit_two = 0x7f1200f1;
    public static final int chinese_digit_zero = 0x7f1200f2;
    public static final int chinese_leap = 0x7f1200f3;
    public static final int chinese_month = 0x7f1200f4;
    /**
     * The chinese_month entries are alphabetical, from april at 0x7f1200f5 to september at
     * 0x7f120100. chinese_month_january is 0x7f1200f9, so january + 1 = 0x7f1200fa, which is
     * chinese_month_july. A month index needs a lookup table ordered by the caller, not arithmetic
     * on these values.
     */
    public static final int chinese_month_april = 0x7f1200f5;
    public static final int chinese_month_august = 0x7f1200f6;
    public static final int chinese_month_december = 0x7f1200f7;
    public static final int chinese_month_february = 0x7f1200f8;
    public static final int chinese_month_january = 0x7f1200f9;
    public static final int chinese_month_july = 0x7f1200fa;
    public static final int chinese_month_june = 0x7f1200fb;
    public static final int chinese_month_march = 0x7f1200fc;
    public static final int chinese_month_may = 0x7f1200fd;
    public static final int chinese_month_november = 0x7f1200fe;
    public static final int chinese_month_october = 0x7f1200ff;
    public static final int chinese_month_september = 0x7f120100;
    /**
     * The chinese_symbol_animals entries are twelve consecutive values, 0x7f120101 for chicken to
     * 0x7f12010c for tiger, ordered by the name suffix. Any cycle a caller steps through must come
     * from its own array of these constants, since value order is alphabetical.
     */
    public static final int chinese_symbol_animals_chicken = 0x7f120101;
    public static final int chinese_symbol_animals_cow = 0x7f120102;
    public static final int chinese_symbol_animals_dog = 0x7f120103;
    public static final int chinese_symbol_animals_dragon = 0x7f120104;
    public static final int chinese_symbol_animals_horse = 0x7f120105;
    public static final int chinese_symbol_animals_monkey = 0x7f120106;
    public static final int chinese_symbol_animals_mouse = 0x7f120107;
    public static final int chinese_symbol_animals_pig = 0x7f120108;
    public static final int chinese_symbol_animals_rabbit = 0x7f120109;
    public static final int chinese_symbol_animals_sheep = 0x7f12010a;
    public static final int chinese_symbol_animals_snake = 0x7f12010b;
    public static final int chinese_symbol_animals_tiger = 0x7f12010c;
    public static final int chip_text = 0x7f12010d;
    public static final int city = 0x7f12010e;
    /**
     * clear_text_end_icon_content_description and clearable_edittext_clear_description are
     * distinct IDs one apart (0x7f120113 and 0x7f120114). Which one a view uses is decided by the
     * caller, not by any relation between the numbers.
     */
    public static final int clear_text_end_icon_content_description = 0x7f120113;
    public static final int clearable_edittext_clear_description = 0x7f120114;
    public static final int close = 0x7f120117;
    public static final int close_drawer = 0x7f120118;
    public static final int close_gps_is_not_allowed = 0x7f120119;
    public static final int close_sheet = 0x7f12011c;
    public static final int close_warning = 0x7f12011d;
    public static final int close_warning_detail = 0x7f12011e;
    public static final int closed = 0x7f12011f;
    /**
     * The contact_ entries run 0x7f120129 to 0x7f12012f. The _empty and _hint variants of name and
     * tel are separate IDs placed by name, so contact_name_empty (0x7f12012a) is not related to
     * contact_telephone_empty (0x7f12012f) by any fixed step.
     */
    public static final int contact_name = 0x7f120129;
    public static final int contact_name_empty = 0x7f12012a;
    public static final int contact_name_hint = 0x7f12012b;
    public static final int contact_no_records = 0x7f12012c;
    public static final int contact_tel = 0x7f12012d;
    public static final int contact_tel_hint = 0x7f12012e;
    public static final int contact_telephone_empty = 0x7f12012f;
    public static final int content_limit_summary = 0x7f120130;
    public static final int content_limit_title = 0x7f120131;
    public static final int continue_time = 0x7f120132;
    public static final int copy = 0x7f120134;
    public static final int danger_des = 0x7f12013c;
    public static final int danger_inter = 0x7f12013d;
    public static final int danger_intercept = 0x7f12013e;
    public static final int danger_intercept_des = 0x7f12013f;
    public static final int danger_permission = 0x7f120140;
    public static final int danger_permission_des = 0x7f120141;
    public static final int danger_permission_des_1 = 0x7f120142;
    /**
     * date_picker_label_day, _month and _year are consecutive (0x7f120143 to 0x7f120145) in
     * alphabetical order. That puts day first and year last, whatever order a picker shows its
     * columns in.
     */
    public static final int date_picker_label_day = 0x7f120143;
    public static final int date_picker_label_month = 0x7f120144;
    public static final int date_picker_label_year = 0x7f120145;
    public static final int date_picker_lunar = 0x7f120146;
    public static final int date_time_picker_dialog_title = 0x7f120147;
    public static final int default_error_message = 0x7f12014d;
    public static final int default_popup_window_title = 0x7f12014e;
    public static final int delete = 0x7f12014f;
    public static final int delete_fence_msg = 0x7f120153;
    public static final int device_limit_enable = 0x7f120163;
    public static final int device_limit_un_enable = 0x7f120164;
    public static final int device_list = 0x7f120165;
    public static final int device_offline = 0x7f120166;
    public static final int device_offline_info = 0x7f120167;
    public static final int device_online = 0x7f120168;
    public static final int device_online_limit = 0x7f120169;
    public static final int device_usage_restriction = 0x7f12016a;
    public static final int device_usage_restriction_des = 0x7f12016b;
    public static final int dialog_button_cancel = 0x7f12016c;
    public static final int dialog_button_ok = 0x7f12016d;
    public static final int dropdown_menu = 0x7f12017b;
    public static final int early_morning = 0x7f12017e;
    /**
     * The earthly_branches entries are twelve consecutive values, 0x7f120180 for chen through
     * 0x7f12018b for zi, ordered by name. earthly_branches_wu (0x7f120187) is a different ID from
     * heavenly_stems_wu (0x7f120263) even though the suffix is the same.
     */
    public static final int earthly_branches_chen = 0x7f120180;
    public static final int earthly_branches_chou = 0x7f120181;
    public static final int earthly_branches_hai = 0x7f120182;
    public static final int earthly_branches_mao = 0x7f120183;
    public static final int earthly_branches_shen = 0x7f120184;
    public static final int earthly_branches_si = 0x7f120185;
    public static final int earthly_branches_wei = 0x7f120186;
    public static final int earthly_branches_wu = 0x7f120187;
    public static final int earthly_branches_xu = 0x7f120188;
    public static final int earthly_branches_yin = 0x7f120189;
    public static final int earthly_branches_you = 0x7f12018a;
    public static final int earthly_branches_zi = 0x7f12018b;
    public static final int empty = 0x7f12018e;
    /**
     * eras_ad (0x7f120196) and eras_bc (0x7f120197) are adjacent only because of name order. A
     * caller choosing by sign of year should reference each constant directly.
     */
    public static final int eras_ad = 0x7f120196;
    public static final int eras_bc = 0x7f120197;
    public static final int error_icon_content_description = 0x7f120198;
    public static final int evening = 0x7f120199;
    public static final int execute_success = 0x7f12019a;
    public static final int expand_button_title = 0x7f1201bd;
    public static final int exposed_dropdown_menu_content_description = 0x7f1201be;
    public static final int eyes_protect = 0x7f1201c3;
    public static final int eyes_protect_des = 0x7f1201c4;
    public static final int eyesight_btn = 0x7f1201c5;
    /**
     * The eyesight_tip values step by two: 0x7f1201c6, 0x7f1201c8, 0x7f1201ca, 0x7f1201cc. So
     * eyesight_tip1 + 1 is 0x7f1201c7, which is not any field in this class, and resolving it
     * would fail or return unrelated text.
     */
    public static final int eyesight_tip1 = 0x7f1201c6;
    public static final int eyesight_tip2 = 0x7f1201c8;
    public static final int eyesight_tip3 = 0x7f1201ca;
    public static final int eyesight_tip4 = 0x7f1201cc;
    public static final int fab_transformation_scrim_behavior = 0x7f1201ce;
    public static final int fab_transformation_sheet_behavior = 0x7f1201cf;
    public static final int facebook_application_id = 0x7f1201d2;
    public static final int facebook_login_protocol_scheme = 0x7f1201d3;
    public static final int family_change_content = 0x7f1201d4;
    public static final int family_change_title = 0x7f1201d5;
    /**
     * fence_add_text (0x7f1201d6) and add_fence_text (0x7f120042) are different IDs despite using
     * the same words. Each is looked up on its own.
     */
    public static final int fence_add_text = 0x7f1201d6;
    public static final int fence_delete_btn_text = 0x7f1201d7;
    public static final int fence_des = 0x7f1201d8;
    public static final int fence_radius = 0x7f1201d9;
    public static final int fence_radius_text = 0x7f1201da;
    public static final int fence_save_btn_text = 0x7f1201db;
    public static final int fence_search_hint = 0x7f1201dc;
    public static final int fence_title = 0x7f1201dd;
    /**
     * The fmt_ entries form one unbroken run from 0x7f1201e3 to 0x7f120216, which is 0x33 + 1 = 52
     * values. They are still ordered by name, so neighbouring values do not follow any pattern of
     * detail level.
     */
    public static final int fmt_chinese_date = 0x7f1201e3;
    public static final int fmt_date = 0x7f1201e4;
    public static final int fmt_date_day = 0x7f1201e5;
    public static final int fmt_date_long_month = 0x7f1201e6;
    public static final int fmt_date_long_month_day = 0x7f1201e7;
    public static final int fmt_date_long_year_month = 0x7f1201e8;
    public static final int fmt_date_long_year_month_day = 0x7f1201e9;
    public static final int fmt_date_numeric_day = 0x7f1201ea;
    public static final int fmt_date_numeric_month = 0x7f1201eb;
    public static final int fmt_date_numeric_month_day = 0x7f1201ec;
    public static final int fmt_date_numeric_year = 0x7f1201ed;
    public static final int fmt_date_numeric_year_month = 0x7f1201ee;
    public static final int fmt_date_numeric_year_month_day = 0x7f1201ef;
    public static final int fmt_date_short_month = 0x7f1201f0;
    public static final int fmt_date_short_month_day = 0x7f1201f1;
    public static final int fmt_date_short_year_month = 0x7f1201f2;
    public static final int fmt_date_short_year_month_day = 0x7f1201f3;
    public static final int fmt_date_time = 0x7f1201f4;
    public static final int fmt_date_time_timezone = 0x7f1201f5;
    public static final int fmt_date_timezone = 0x7f1201f6;
    public static final int fmt_date_year = 0x7f1201f7;
    public static final int fmt_time = 0x7f1201f8;
    /**
     * In the fmt_time_12hour family, each _pm name sorts right after its base only when the base
     * is the longest prefix. fmt_time_12hour_minute (0x7f1201fa) and fmt_time_12hour_minute_pm
     * (0x7f1201fb) are adjacent. fmt_time_12hour (0x7f1201f9) and fmt_time_12hour_pm (0x7f120200)
     * are seven apart. A pm form therefore cannot be found by adding one to its base.
     */
    public static final int fmt_time_12hour = 0x7f1201f9;
    public static final int fmt_time_12hour_minute = 0x7f1201fa;
    public static final int fmt_time_12hour_minute_pm = 0x7f1201fb;
    public static final int fmt_time_12hour_minute_second = 0x7f1201fc;
    public static final int fmt_time_12hour_minute_second_millis = 0x7f1201fd;
    public static final int fmt_time_12hour_minute_second_millis_pm = 0x7f1201fe;
    public static final int fmt_time_12hour_minute_second_pm = 0x7f1201ff;
    public static final int fmt_time_12hour_pm = 0x7f120200;
    public static final int fmt_time_24hour = 0x7f120201;
    public static final int fmt_time_24hour_minute = 0x7f120202;
    public static final int fmt_time_24hour_minute_second = 0x7f120203;
    public static final int fmt_time_24hour_minute_second_millis = 0x7f120204;
    public static final int fmt_time_millis = 0x7f120205;
    public static final int fmt_time_minute = 0x7f120206;
    public static final int fmt_time_minute_second = 0x7f120207;
    public static final int fmt_time_minute_second_millis = 0x7f120208;
    public static final int fmt_time_second = 0x7f120209;
    public static final int fmt_time_second_millis = 0x7f12020a;
    public static final int fmt_time_timezone = 0x7f12020b;
    public static final int fmt_timezone = 0x7f12020c;
    public static final int fmt_weekday = 0x7f12020d;
    public static final int fmt_weekday_date = 0x7f12020e;
    public static final int fmt_weekday_date_time = 0x7f12020f;
    public static final int fmt_weekday_date_time_timezone = 0x7f120210;
    public static final int fmt_weekday_date_timezone = 0x7f120211;
    public static final int fmt_weekday_long = 0x7f120212;
    public static final int fmt_weekday_short = 0x7f120213;
    public static final int fmt_weekday_time = 0x7f120214;
    public static final int fmt_weekday_time_timezone = 0x7f120215;
    public static final int fmt_weekday_timezone = 0x7f120216;
    public static final int force_rest = 0x7f120217;
    public static final int force_rest_summary = 0x7f120218;
    public static final int force_rest_time = 0x7f120219;
    /**
     * Each weekday has three adjacent entries in the order base, _short, _shortest, as with friday
     * at 0x7f12021c, 0x7f12021d and 0x7f12021e. The weekdays themselves sit wherever their names
     * sort, so friday comes far below monday (0x7f120360). Calendar order must come from a
     * caller-side table.
     */
    public static final int friday = 0x7f12021c;
    public static final int friday_short = 0x7f12021d;
    public static final int friday_shortest = 0x7f12021e;
    public static final int from = 0x7f12021f;
    public static final int get_device_info_error = 0x7f120223;
    public static final int google_application_id = 0x7f120229;
    public static final int guarded_list = 0x7f120230;
    public static final int guarding = 0x7f120248;
    public static final int has_del = 0x7f120251;
    /**
     * The heavenly_stems entries are ten consecutive values, from bing at 0x7f12025c to yi at
     * 0x7f120265, ordered by name. That order differs from any order a caller may need for cycles,
     * so such a sequence has to be listed explicitly.
     */
    public static final int heavenly_stems_bing = 0x7f12025c;
    public static final int heavenly_stems_ding = 0x7f12025d;
    public static final int heavenly_stems_geng = 0x7f12025e;
    public static final int heavenly_stems_gui = 0x7f12025f;
    public static final int heavenly_stems_ji = 0x7f120260;
    public static final int heavenly_stems_jia = 0x7f120261;
    public static final int heavenly_stems_ren = 0x7f120262;
    public static final int heavenly_stems_wu = 0x7f120263;
    public static final int heavenly_stems_xin = 0x7f120264;
    public static final int heavenly_stems_yi = 0x7f120265;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120267;
    /**
     * holiday_limit (0x7f120269) and workday_limit (0x7f120823) are far apart. The same holds for
     * holiday_time_title and workday_time_title, so code toggling between them should hold both
     * constants.
     */
    public static final int holiday_limit = 0x7f120269;
    public static final int holiday_time_title = 0x7f12026a;
    public static final int hour_minute = 0x7f12027a;
    public static final int icon_content_description = 0x7f12027d;
    public static final int in_fence_detail = 0x7f12027e;
    public static final int in_fence_title = 0x7f12027f;
    public static final int in_progress = 0x7f120280;
    public static final int indeterminate = 0x7f120286;
    public static final int invite_family = 0x7f12028c;
    public static final int item_view_role_description = 0x7f12028d;
    public static final int label = 0x7f12029c;
    public static final int limit_max_size_alert = 0x7f1202c9;
    public static final int limit_time = 0x7f1202ca;
    public static final int limit_website = 0x7f1202cb;
    public static final int load_error = 0x7f1202cd;
    public static final int loading = 0x7f1202d1;
    /**
     * locaiton_tip is the declared spelling and must be used as is. It is a separate ID from
     * location_tip_new (0x7f1202d8) two entries below.
     */
    public static final int locaiton_tip = 0x7f1202d4;
    public static final int location_permission = 0x7f1202d5;
    public static final int location_permission_des = 0x7f1202d6;
    public static final int location_permission_des_1 = 0x7f1202d7;
    public static final int location_tip_new = 0x7f1202d8;
    /**
     * The location_update entries are adjacent by name: timeout at 0x7f1202d9, updated at
     * 0x7f1202da, updated_location at 0x7f1202db and updating at 0x7f1202dc. A state-to-text
     * mapping should name each constant instead of relying on this adjacency.
     */
    public static final int location_update_timeout = 0x7f1202d9;
    public static final int location_updated = 0x7f1202da;
    public static final int location_updated_location = 0x7f1202db;
    public static final int location_updating = 0x7f1202dc;
    public static final int login_failed_des = 0x7f1202de;
    public static final int login_failed_title = 0x7f1202df;
    public static final int login_neg = 0x7f1202e3;
    public static final int login_pos = 0x7f1202e5;
    public static final int logoff_dialog_ok = 0x7f1202eb;
    public static final int logout = 0x7f1202ec;
    /**
     * The m3_ entries occupy 0x7f1202ef to 0x7f1202fd. Their names are used by other code as
     * given; nothing in this class says what the resolved strings hold.
     */
    public static final int m3_ref_typeface_brand_medium = 0x7f1202ef;
    public static final int m3_ref_typeface_brand_regular = 0x7f1202f0;
    public static final int m3_ref_typeface_plain_medium = 0x7f1202f1;
    public static final int m3_ref_typeface_plain_regular = 0x7f1202f2;
    public static final int m3_sys_motion_easing_emphasized = 0x7f1202f3;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1202f4;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1202f5;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1202f6;
    public static final int m3_sys_motion_easing_legacy = 0x7f1202f7;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1202f8;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1202f9;
    public static final int m3_sys_motion_easing_linear = 0x7f1202fa;
    public static final int m3_sys_motion_easing_standard = 0x7f1202fb;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1202fc;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1202fd;
    /**
     * The material_ entries continue directly after the m3_ run, from 0x7f1202fe to 0x7f120311.
     * Being consecutive, they show that a prefix group's bounds come only from where names sort.
     */
    public static final int material_clock_display_divider = 0x7f1202fe;
    public static final int material_clock_toggle_content_description = 0x7f1202ff;
    public static final int material_hour_selection = 0x7f120300;
    public static final int material_hour_suffix = 0x7f120301;
    public static final int material_minute_selection = 0x7f120302;
    public static final int material_minute_suffix = 0x7f120303;
    public static final int material_motion_easing_accelerated = 0x7f120304;
    public static final int material_motion_easing_decelerated = 0x7f120305;
    public static final int material_motion_easing_emphasized = 0x7f120306;
    public static final int material_motion_easing_linear = 0x7f120307;
    public static final int material_motion_easing_standard = 0x7f120308;
    public static final int material_slider_range_end = 0x7f120309;
    public static final int material_slider_range_start = 0x7f12030a;
    public static final int material_timepicker_am = 0x7f12030b;
    public static final int material_timepicker_clock_mode_description = 0x7f12030c;
    public static final int material_timepicker_hour = 0x7f12030d;
    public static final int material_timepicker_minute = 0x7f12030e;
    public static final int material_timepicker_pm = 0x7f12030f;
    public static final int material_timepicker_select_time = 0x7f120310;
    public static final int material_timepicker_text_input_mode_description = 0x7f120311;
    public static final int menu_privacy_settings = 0x7f120312;
    public static final int mi_push_app_id = 0x7f12031a;
    public static final int mi_push_app_key = 0x7f12031b;
    public static final int midnight = 0x7f12031c;
    public static final int miuix_access_state_desc = 0x7f120345;
    public static final int miuix_alphabet_indexer_name = 0x7f120346;
    public static final int miuix_appcompat_action_mode_deselect_all = 0x7f120347;
    public static final int miuix_appcompat_action_mode_select_all = 0x7f120348;
    public static final int miuix_appcompat_action_mode_title_empty = 0x7f120349;
    public static final int miuix_appcompat_actionbar_immersion_button_more_description = 0x7f12034a;
    public static final int miuix_appcompat_cancel_description = 0x7f12034b;
    public static final int miuix_appcompat_confirm_description = 0x7f12034c;
    public static final int miuix_appcompat_delete_description = 0x7f12034d;
    public static final int miuix_appcompat_deselect_all = 0x7f12034e;
    public static final int miuix_appcompat_deselect_all_description = 0x7f12034f;
    public static final int miuix_appcompat_edit = 0x7f120350;
    public static final int miuix_appcompat_search_action_mode_cancel = 0x7f120351;
    public static final int miuix_appcompat_search_input_description = 0x7f120352;
    public static final int miuix_appcompat_select_all = 0x7f120353;
    public static final int miuix_appcompat_select_all_description = 0x7f120354;
    public static final int miuix_appcompat_select_item = 0x7f120355;
    public static final int miuix_indexer_collect = 0x7f120356;
    public static final int miuix_indexer_selected = 0x7f120357;
    /**
     * These entries use the spelling "labe" as declared. They run consecutively from 0x7f120358 to
     * 0x7f12035f in name order, which is not the order of any refresh sequence a caller may show.
     */
    public static final int miuix_sbl_tracking_progress_labe_pull_to_refresh = 0x7f120358;
    public static final int miuix_sbl_tracking_progress_labe_refreshed = 0x7f120359;
    public static final int miuix_sbl_tracking_progress_labe_refreshing = 0x7f12035a;
    public static final int miuix_sbl_tracking_progress_labe_release_to_refresh = 0x7f12035b;
    public static final int miuix_sbl_tracking_progress_labe_up_nodata = 0x7f12035c;
    public static final int miuix_sbl_tracking_progress_labe_up_none = 0x7f12035d;
    public static final int miuix_sbl_tracking_progress_labe_up_refresh = 0x7f12035e;
    public static final int miuix_sbl_tracking_progress_labe_up_refresh_fail = 0x7f12035f;
    public static final int monday = 0x7f120360;
    public static final int monday_short = 0x7f120361;
    public static final int monday_shortest = 0x7f120362;
    /**
     * Each month has three consecutive entries, base then _short then _shortest, and the months
     * are alphabetical. month_april starts at 0x7f120363 and month_september_shortest ends at
     * 0x7f120386. month_january is 0x7f12036f, so adding 3 gives 0x7f120372, which is month_july,
     * not February. Month lookup must use an explicit table.
     */
    public static final int month_april = 0x7f120363;
    public static final int month_april_short = 0x7f120364;
    public static final int month_april_shortest = 0x7f120365;
    public static final int month_august = 0x7f120366;
    public static final int month_august_short = 0x7f120367;
    public static final int month_august_shortest = 0x7f120368;
    public static final int month_december = 0x7f120369;
    public static final int month_december_short = 0x7f12036a;
    public static final int month_december_shortest = 0x7f12036b;
    public static final int month_february = 0x7f12036c;
    public static final int month_february_short = 0x7f12036d;
    public static final int month_february_shortest = 0x7f12036e;
    public static final int month_january = 0x7f12036f;
    public static final int month_january_short = 0x7f120370;
    public static final int month_january_shortest = 0x7f120371;
    public static final int month_july = 0x7f120372;
    public static final int month_july_short = 0x7f120373;
    public static final int month_july_shortest = 0x7f120374;
    public static final int month_june = 0x7f120375;
    public static final int month_june_short = 0x7f120376;
    public static final int month_june_shortest = 0x7f120377;
    public static final int month_march = 0x7f120378;
    public static final int month_march_short = 0x7f120379;
    public static final int month_march_shortest = 0x7f12037a;
    public static final int month_may = 0x7f12037b;
    public static final int month_may_short = 0x7f12037c;
    public static final int month_may_shortest = 0x7f12037d;
    public static final int month_november = 0x7f12037e;
    public static final int month_november_short = 0x7f12037f;
    public static final int month_november_shortest = 0x7f120380;
    public static final int month_october = 0x7f120381;
    public static final int month_october_short = 0x7f120382;
    public static final int month_october_shortest = 0x7f120383;
    public static final int month_september = 0x7f120384;
    public static final int month_september_short = 0x7f120385;
    public static final int month_september_shortest = 0x7f120386;
    public static final int more = 0x7f120389;
    public static final int morning = 0x7f12038b;
    /**
     * The mtrl_ entries span 0x7f12038c to 0x7f1203af without a step. They are grouped only by
     * name prefix, which carries no link to the other picker entries such as
     * date_picker_label_day.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f12038c;
    public static final int mtrl_chip_close_icon_content_description = 0x7f12038d;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12038e;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12038f;
    public static final int mtrl_picker_a11y_next_month = 0x7f120390;
    public static final int mtrl_picker_a11y_prev_month = 0x7f120391;
    public static final int mtrl_picker_announce_current_selection = 0x7f120392;
    public static final int mtrl_picker_cancel = 0x7f120393;
    public static final int mtrl_picker_confirm = 0x7f120394;
    public static final int mtrl_picker_date_header_selected = 0x7f120395;
    public static final int mtrl_picker_date_header_title = 0x7f120396;
    public static final int mtrl_picker_date_header_unselected = 0x7f120397;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f120398;
    public static final int mtrl_picker_invalid_format = 0x7f120399;
    public static final int mtrl_picker_invalid_format_example = 0x7f12039a;
    public static final int mtrl_picker_invalid_format_use = 0x7f12039b;
    public static final int mtrl_picker_invalid_range = 0x7f12039c;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f12039d;
    public static final int mtrl_picker_out_of_range = 0x7f12039e;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f12039f;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1203a0;
    public static final int mtrl_picker_range_header_selected = 0x7f1203a1;
    public static final int mtrl_picker_range_header_title = 0x7f1203a2;
    public static final int mtrl_picker_range_header_unselected = 0x7f1203a3;
    public static final int mtrl_picker_save = 0x7f1203a4;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1203a5;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1203a6;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1203a7;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1203a8;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1203a9;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1203aa;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1203ab;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1203ac;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1203ad;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1203ae;
    public static final int mtrl_timepicker_confirm = 0x7f1203af;
    public static final int navigation_menu = 0x7f1203b0;
    /**
     * Between navigation_menu (0x7f1203b0) and next_day (0x7f1203c2) the value jumps by 0x12. That
     * gap is another reason offsets between IDs are never dependable.
     */
    public static final int next_day = 0x7f1203c2;
    public static final int night = 0x7f1203c3;
    public static final int no_address = 0x7f1203c4;
    public static final int no_app_data = 0x7f1203c5;
    public static final int no_app_data_detail = 0x7f1203c6;
    /**
     * no_device_data (0x7f1203c8) and no_app_data (0x7f1203c5) are separate IDs. So are the
     * several no_*_records names, and callers pick the one matching the list they show.
     */
    public static final int no_device_data = 0x7f1203c8;
    public static final int no_entry_tip = 0x7f1203c9;
    public static final int no_guard_records = 0x7f1203ca;
    public static final int no_intercept_records = 0x7f1203cb;
    public static final int no_limit_app = 0x7f1203cc;
    public static final int no_limit_summary = 0x7f1203cd;
    public static final int no_limit_title = 0x7f1203ce;
    public static final int no_permission = 0x7f1203d8;
    public static final int no_records = 0x7f1203d9;
    public static final int noon = 0x7f1203db;
    public static final int not_more = 0x7f1203dd;
    public static final int not_selected = 0x7f1203df;
    public static final int not_set = 0x7f1203e0;
    public static final int not_xiaomi_phone = 0x7f1203e1;
    public static final int ntf_remote_see_locate = 0x7f1203e2;
    public static final int ntf_remote_see_locate_msg = 0x7f1203e3;
    public static final int ntf_remote_uninstall_app_tip = 0x7f1203e4;
    public static final int ntf_remote_uninstall_app_title = 0x7f1203e5;
    public static final int ntf_usage_app_cfg_detail = 0x7f1203e6;
    public static final int ntf_usage_app_cfg_update = 0x7f1203e7;
    public static final int ntf_usage_device_cfg_update = 0x7f1203e8;
    public static final int ntf_usage_device_cfg_update1 = 0x7f1203e9;
    /**
     * off (0x7f1203ea) and on (0x7f1203ed) are three apart, and v7_preference_off and
     * v7_preference_on form a separate, adjacent pair further down. Toggles should keep both
     * constants of the pair they use.
     */
    public static final int off = 0x7f1203ea;
    public static final int on = 0x7f1203ed;
    public static final int only_contacts_summary = 0x7f1203ee;
    public static final int only_contacts_title = 0x7f1203ef;
    public static final int only_spec_contacts = 0x7f1203f0;
    public static final int only_spec_contacts_summary = 0x7f1203f1;
    public static final int only_spec_contacts_title = 0x7f1203f2;
    public static final int open_fence = 0x7f1203f5;
    public static final int open_overload = 0x7f1203f6;
    public static final int open_trail = 0x7f1203fc;
    /**
     * other_tip1 to other_tip4 step by two (0x7f120401, 0x7f120403, 0x7f120405, 0x7f120407), the
     * same pattern as the eyesight_tip entries. An odd value in between is not a field here.
     */
    public static final int other_tip1 = 0x7f120401;
    public static final int other_tip2 = 0x7f120403;
    public static final int other_tip3 = 0x7f120405;
    public static final int other_tip4 = 0x7f120407;
    public static final int out_fence_detail = 0x7f120409;
    public static final int out_fence_title = 0x7f12040a;
    /**
     * The passport_ group is one long run in name order from 0x7f12043f to 0x7f12050a. Entries
     * with related roles, such as several error texts, are spread across it by name.
     */
    public static final int passport_access_denied = 0x7f12043f;
    public static final int passport_account_crop_user_avatar = 0x7f120440;
    public static final int passport_account_empty_user_name = 0x7f120441;
    public static final int passport_account_error_all_space_user_name = 0x7f120442;
    public static final int passport_account_error_invalid_user_name = 0x7f120443;
    public static final int passport_account_error_longer_user_name = 0x7f120444;
    public static final int passport_account_error_shorter_user_name = 0x7f120445;
    public static final int passport_account_error_user_name = 0x7f120446;
    public static final int passport_account_invalid_user_avatar = 0x7f120447;
    public static final int passport_account_name = 0x7f120448;
    public static final int passport_account_no_set = 0x7f120449;
    public static final int passport_account_none_bind_info = 0x7f12044a;
    public static final int passport_account_none_user_name = 0x7f12044b;
    public static final int passport_account_secure_info_pref_title = 0x7f12044c;
    public static final int passport_account_security_info_pref_title = 0x7f12044d;
    public static final int passport_account_user_avatar = 0x7f12044e;
    public static final int passport_account_user_avatar_from_album = 0x7f12044f;
    public static final int passport_account_user_avatar_from_camera = 0x7f120450;
    public static final int passport_account_user_base_info = 0x7f120451;
    public static final int passport_account_user_details = 0x7f120452;
    public static final int passport_account_user_email = 0x7f120453;
    public static final int passport_account_user_gender = 0x7f120454;
    public static final int passport_account_user_id = 0x7f120455;
    public static final int passport_account_user_name = 0x7f120456;
    public static final int passport_account_user_name_dialog_title = 0x7f120457;
    public static final int passport_account_user_phone = 0x7f120458;
    public static final int passport_activity_not_found_notice = 0x7f120459;
    public static final int passport_agree = 0x7f12045a;
    public static final int passport_area_code_title = 0x7f12045b;
    public static final int passport_attention = 0x7f12045c;
    public static final int passport_auth_fail_warning = 0x7f12045d;
    public static final int passport_back = 0x7f12045f;
    public static final int passport_bad_authentication = 0x7f120460;
    public static final int passport_can_not_recevie_verify_code = 0x7f120461;
    public static final int passport_change_password = 0x7f120462;
    public static final int passport_check_security = 0x7f120463;
    public static final int passport_checking_account = 0x7f120464;
    public static final int passport_clear_input = 0x7f120465;
    public static final int passport_copy_link = 0x7f120466;
    public static final int passport_copy_to_clipboard_successful = 0x7f120467;
    public static final int passport_dialog_captcha_title = 0x7f120468;
    public static final int passport_dialog_doing_login = 0x7f120469;
    public static final int passport_dialog_doing_register = 0x7f12046a;
    public static final int passport_dialog_is_my_account = 0x7f12046b;
    public static final int passport_dialog_is_your_mi_account = 0x7f12046c;
    public static final int passport_dialog_loading = 0x7f12046d;
    public static final int passport_dialog_nick_name_prefix = 0x7f12046e;
    public static final int passport_dialog_phone_number_prefix = 0x7f12046f;
    public static final int passport_dialog_register_other = 0x7f120470;
    public static final int passport_doing_query_account = 0x7f120471;
    /**
     * passport_error_unknow_error, passport_error_unknown, passport_unknown_error and
     * passport_request_error_unknown are four distinct IDs. The spellings are as declared, and
     * each resolves to its own entry.
     */
    public static final int passport_error_auth_fail = 0x7f120472;
    public static final int passport_error_device_id = 0x7f120473;
    public static final int passport_error_dup_binded_email = 0x7f120474;
    public static final int passport_error_empty_password = 0x7f120475;
    public static final int passport_error_empty_pwd = 0x7f120476;
    public static final int passport_error_empty_user_id = 0x7f120477;
    public static final int passport_error_invalid_bind_address = 0x7f120478;
    public static final int passport_error_length_limit = 0x7f120479;
    public static final int passport_error_network = 0x7f12047a;
    public static final int passport_error_no_password_user = 0x7f12047b;
    public static final int passport_error_phone = 0x7f12047c;
    public static final int passport_error_server = 0x7f12047d;
    public static final int passport_error_sms_limit = 0x7f12047e;
    public static final int passport_error_ticket_invalid = 0x7f12047f;
    public static final int passport_error_timeout_network_error = 0x7f120480;
    public static final int passport_error_token_expired = 0x7f120481;
    public static final int passport_error_unknow_error = 0x7f120482;
    public static final int passport_error_unknow_host_network_error = 0x7f120483;
    public static final int passport_error_unknow_network_error = 0x7f120484;
    public static final int passport_error_unknown = 0x7f120485;
    public static final int passport_error_user_name = 0x7f120486;
    public static final int passport_error_user_password = 0x7f120487;
    public static final int passport_exceed_binded_phone_times_notice = 0x7f120488;
    public static final int passport_facebook_login_btn_content_description = 0x7f120489;
    public static final int passport_frequency_try_later = 0x7f12048a;
    public static final int passport_get_login_type_next = 0x7f12048b;
    public static final int passport_get_phone_verifycode_exceed_limit = 0x7f12048c;
    public static final int passport_google_login_btn_content_description = 0x7f12048d;
    public static final int passport_help = 0x7f12048e;
    public static final int passport_i_know = 0x7f12048f;
    public static final int passport_identification_expired = 0x7f120490;
    public static final int passport_input_captcha_hint = 0x7f120491;
    public static final int passport_input_email_address_notice = 0x7f120492;
    public static final int passport_input_password_hint = 0x7f120493;
    public static final int passport_input_phone_number_hint = 0x7f120494;
    public static final int passport_input_verify_code = 0x7f120495;
    public static final int passport_input_voice_captcha_hint = 0x7f120496;
    public static final int passport_input_voice_hint = 0x7f120497;
    public static final int passport_login_by_local_phone_long_text = 0x7f120498;
    public static final int passport_login_by_local_phone_short_text = 0x7f120499;
    public static final int passport_login_other = 0x7f12049a;
    public static final int passport_login_register_by_local_phone_long_text = 0x7f12049b;
    public static final int passport_login_with_sns = 0x7f12049c;
    public static final int passport_logout_account = 0x7f12049d;
    public static final int passport_mi_account_first_title = 0x7f12049e;
    public static final int passport_mi_account_title = 0x7f12049f;
    public static final int passport_network_error = 0x7f1204a0;
    public static final int passport_network_error_hint = 0x7f1204a1;
    public static final int passport_network_timeout = 0x7f1204a2;
    public static final int passport_next = 0x7f1204a3;
    public static final int passport_no_account = 0x7f1204a4;
    public static final int passport_open_settings = 0x7f1204a5;
    public static final int passport_page_load_failed = 0x7f1204a6;
    public static final int passport_password_login_btn = 0x7f1204a7;
    public static final int passport_password_not_show = 0x7f1204a8;
    public static final int passport_password_show = 0x7f1204a9;
    public static final int passport_phone_auto_login_register_with_local_number = 0x7f1204aa;
    public static final int passport_photo_picker_not_found = 0x7f1204ab;
    public static final int passport_qq_login_btn_content_description = 0x7f1204ac;
    public static final int passport_querying_phone_info = 0x7f1204ad;
    public static final int passport_quick_login_title = 0x7f1204ae;
    public static final int passport_reging = 0x7f1204af;
    public static final int passport_register_by_local_phone_long_text = 0x7f1204b0;
    public static final int passport_register_by_local_phone_short_text = 0x7f1204b1;
    public static final int passport_register_restricted = 0x7f1204b2;
    public static final int passport_relogin_notice = 0x7f1204b3;
    public static final int passport_request_agree = 0x7f1204b4;
    public static final int passport_request_camera_permission_message = 0x7f1204b5;
    public static final int passport_request_cancel = 0x7f1204b6;
    public static final int passport_request_error_invalid_token = 0x7f1204b7;
    public static final int passport_request_error_network = 0x7f1204b8;
    public static final int passport_request_error_unknown = 0x7f1204b9;
    public static final int passport_request_gallery_permission_message = 0x7f1204ba;
    public static final int passport_resend_email_reach_limit_message = 0x7f1204bb;
    public static final int passport_resend_email_reach_limit_title = 0x7f1204bc;
    public static final int passport_resend_ticket = 0x7f1204bd;
    public static final int passport_retry = 0x7f1204be;
    public static final int passport_same_new_and_old_pwd = 0x7f1204bf;
    public static final int passport_send_sms_to = 0x7f1204c0;
    public static final int passport_send_too_many_code = 0x7f1204c1;
    public static final int passport_sending_vcode = 0x7f1204c2;
    public static final int passport_service_error = 0x7f1204c3;
    public static final int passport_set_password_no_phone_msg = 0x7f1204c4;
    public static final int passport_skip_query_account = 0x7f1204c5;
    public static final int passport_sns_access_token_expired_warning = 0x7f1204c6;
    public static final int passport_sns_bind_limit = 0x7f1204c7;
    /**
     * The passport_stat_tip_ entries are consecutive from 0x7f1204c8 to 0x7f1204e9, ordered by
     * full name. Entries for one page are adjacent only because their names share a prefix.
     */
    public static final int passport_stat_tip_any_page_click_need_help = 0x7f1204c8;
    public static final int passport_stat_tip_confirm_credential_page_browse = 0x7f1204c9;
    public static final int passport_stat_tip_confirm_credential_page_click_cancel = 0x7f1204ca;
    public static final int passport_stat_tip_confirm_credential_page_click_ensure = 0x7f1204cb;
    public static final int passport_stat_tip_confirm_credential_page_click_forget_password = 0x7f1204cc;
    public static final int passport_stat_tip_double_sim_login_page_browse = 0x7f1204cd;
    public static final int passport_stat_tip_double_sim_login_page_click_login_other = 0x7f1204ce;
    public static final int passport_stat_tip_double_sim_login_page_click_sim_login = 0x7f1204cf;
    public static final int passport_stat_tip_input_login_ticket_page_browse = 0x7f1204d0;
    public static final int passport_stat_tip_input_login_ticket_page_click_un_receive_ticket = 0x7f1204d1;
    public static final int passport_stat_tip_login_page_login_request_result = 0x7f1204d2;
    public static final int passport_stat_tip_password_login_page_browse = 0x7f1204d3;
    public static final int passport_stat_tip_password_login_page_click_forget_password = 0x7f1204d4;
    public static final int passport_stat_tip_password_login_page_click_login = 0x7f1204d5;
    public static final int passport_stat_tip_password_login_page_click_phone_ticket_login = 0x7f1204d6;
    public static final int passport_stat_tip_password_login_page_click_register = 0x7f1204d7;
    public static final int passport_stat_tip_phone_ticket_login_page_browse = 0x7f1204d8;
    public static final int passport_stat_tip_phone_ticket_login_page_click_next_step = 0x7f1204d9;
    public static final int passport_stat_tip_phone_ticket_login_page_click_password_login = 0x7f1204da;
    public static final int passport_stat_tip_single_sim_login_page_browse = 0x7f1204db;
    public static final int passport_stat_tip_single_sim_login_page_click_login_now = 0x7f1204dc;
    public static final int passport_stat_tip_single_sim_login_page_click_login_other = 0x7f1204dd;
    public static final int passport_stat_tip_sns_login_page_click_facebook_login = 0x7f1204de;
    public static final int passport_stat_tip_sns_login_page_click_google_login = 0x7f1204df;
    public static final int passport_stat_tip_sns_login_page_click_qq_login = 0x7f1204e0;
    public static final int passport_stat_tip_sns_login_page_click_weibo_login = 0x7f1204e1;
    public static final int passport_stat_tip_sns_login_page_click_weixin_login = 0x7f1204e2;
    public static final int passport_stat_tip_user_info_page_browse = 0x7f1204e3;
    public static final int passport_stat_tip_user_info_page_click_avatar = 0x7f1204e4;
    public static final int passport_stat_tip_user_info_page_click_change_password = 0x7f1204e5;
    public static final int passport_stat_tip_user_info_page_click_login_out = 0x7f1204e6;
    public static final int passport_stat_tip_user_info_page_click_nickname = 0x7f1204e7;
    public static final int passport_stat_tip_user_info_page_click_safe_email = 0x7f1204e8;
    public static final int passport_stat_tip_user_info_page_click_safe_phone = 0x7f1204e9;
    public static final int passport_system_error = 0x7f1204ea;
    public static final int passport_talkback_image_captcha = 0x7f1204eb;
    public static final int passport_talkback_switch_image_captcha = 0x7f1204ec;
    public static final int passport_talkback_switch_voice_captcha = 0x7f1204ed;
    public static final int passport_talkback_voice_captcha = 0x7f1204ee;
    public static final int passport_ticket_send_by_second = 0x7f1204ef;
    public static final int passport_to_forget_password = 0x7f1204f0;
    public static final int passport_to_password_login = 0x7f1204f1;
    public static final int passport_to_verify_code_login = 0x7f1204f2;
    public static final int passport_unknown_error = 0x7f1204f3;
    public static final int passport_unknown_host_network_error = 0x7f1204f4;
    public static final int passport_user_agreement_hint_3rd_app = 0x7f1204f5;
    public static final int passport_user_agreement_hint_3rd_app_mobile = 0x7f1204f6;
    public static final int passport_user_agreement_hint_3rd_app_with_telecom = 0x7f1204f7;
    public static final int passport_user_agreement_hint_3rd_app_with_unicom = 0x7f1204f8;
    public static final int passport_user_agreement_hint_default = 0x7f1204f9;
    public static final int passport_user_agreement_hint_first_login = 0x7f1204fa;
    public static final int passport_user_agreement_hint_with_mobile = 0x7f1204fb;
    public static final int passport_user_agreement_hint_with_telecom = 0x7f1204fc;
    public static final int passport_user_agreement_hint_with_unicom = 0x7f1204fd;
    public static final int passport_user_avatar_update_title = 0x7f1204fe;
    public static final int passport_user_avatar_uploading = 0x7f1204ff;
    public static final int passport_user_id_hint = 0x7f120500;
    public static final int passport_user_name_phone_number = 0x7f120501;
    public static final int passport_user_password_hint = 0x7f120502;
    public static final int passport_vcode_what_app_send_prompt = 0x7f120503;
    public static final int passport_wechat_not_install = 0x7f120504;
    public static final int passport_weibo_login_btn_content_description = 0x7f120505;
    public static final int passport_weixin_login_btn_content_description = 0x7f120506;
    public static final int passport_wrong_captcha = 0x7f120507;
    public static final int passport_wrong_phone_number_format = 0x7f120508;
    public static final int passport_wrong_vcode = 0x7f120509;
    public static final int passport_wrong_voice = 0x7f12050a;
    /**
     * password_toggle_content_description (0x7f120511) stands apart from the path_password_
     * entries that follow at 0x7f120514 to 0x7f120517. Sharing a word in the name does not place
     * them in one run.
     */
    public static final int password_toggle_content_description = 0x7f120511;
    public static final int path_password_eye = 0x7f120514;
    public static final int path_password_eye_mask_strike_through = 0x7f120515;
    public static final int path_password_eye_mask_visible = 0x7f120516;
    public static final int path_password_strike_through = 0x7f120517;
    public static final int per_day = 0x7f12051f;
    public static final int per_week = 0x7f120520;
    public static final int permission_allowed = 0x7f120521;
    public static final int permission_denied = 0x7f120524;
    /**
     * permission_desc_ entries are consecutive (0x7f120525 to 0x7f12052a), but the matching
     * permission_title_ entries are not. desc_calllog + 0x1d = 0x7f120543, which does equal
     * title_calllog. Yet desc_location + 0x1d = 0x7f120544, while title_location is 0x7f120545.
     * Pairing a description with its title must therefore be written out per permission.
     */
    public static final int permission_desc_background_location = 0x7f120525;
    public static final int permission_desc_calllog = 0x7f120526;
    public static final int permission_desc_location = 0x7f120527;
    public static final int permission_desc_recognition = 0x7f120528;
    public static final int permission_desc_sms = 0x7f120529;
    public static final int permission_desc_storage = 0x7f12052a;
    public static final int permission_manage = 0x7f12052b;
    /**
     * permission_tip_message, _neg and _pos are adjacent (0x7f12053f to 0x7f120541). They are
     * distinct from the dialog_button_ pair and from login_neg and login_pos.
     */
    public static final int permission_tip_message = 0x7f12053f;
    public static final int permission_tip_neg = 0x7f120540;
    public static final int permission_tip_pos = 0x7f120541;
    public static final int permission_title_calllog = 0x7f120543;
    public static final int permission_title_location = 0x7f120545;
    public static final int permission_title_recognition = 0x7f120548;
    public static final int permission_title_sms = 0x7f120549;
    public static final int permission_title_storage = 0x7f12054a;
    public static final int pm = 0x7f12054f;
    public static final int posture_summary = 0x7f120553;
    public static final int posture_title = 0x7f120554;
    public static final int preference_copied = 0x7f120555;
    public static final int privacy_des = 0x7f120557;
    public static final int privacy_name = 0x7f120559;
    public static final int privacy_related = 0x7f12055b;
    public static final int privacy_setting = 0x7f12055c;
    public static final int privacy_update_dialog_cancel = 0x7f120560;
    public static final int privacy_update_dialog_content = 0x7f120561;
    public static final int privacy_update_dialog_title = 0x7f120562;
    public static final int protect_eye_summary = 0x7f120563;
    public static final int protect_eye_title = 0x7f120564;
    public static final int qq_application_id = 0x7f120565;
    public static final int qq_login_protocol_scheme = 0x7f120566;
    public static final int radius_value_default = 0x7f120568;
    /**
     * receive_apply_dialog and its numbered variants 1 to 3 are consecutive (0x7f120570 to
     * 0x7f120573). Suffix n maps to base + n only while these stay as written, and any change can
     * break that.
     */
    public static final int receive_apply_dialog = 0x7f120570;
    public static final int receive_apply_dialog1 = 0x7f120571;
    public static final int receive_apply_dialog2 = 0x7f120572;
    public static final int receive_apply_dialog3 = 0x7f120573;
    /**
     * The name receive_apply_permision is used as declared. It is a separate ID from
     * apply_permission (0x7f120075) and to_applying_permission (0x7f1206af).
     */
    public static final int receive_apply_permision = 0x7f120574;
    public static final int receive_apply_permision_des = 0x7f120575;
    public static final int refresh_data = 0x7f12057c;
    public static final int remote_uninstall_ask = 0x7f12057e;
    public static final int remote_uninstall_uncancel_ask = 0x7f12057f;
    public static final int remove_content_desc = 0x7f120580;
    public static final int remove_content_title = 0x7f120581;
    public static final int remove_success = 0x7f120583;
    public static final int remove_website_desc = 0x7f120584;
    public static final int remove_website_title = 0x7f120585;
    public static final int safe_location = 0x7f12058a;
    public static final int saturday = 0x7f12058c;
    public static final int saturday_short = 0x7f12058d;
    public static final int saturday_shortest = 0x7f12058e;
    public static final int save_fence = 0x7f120591;
    public static final int screen_cancel = 0x7f120593;
    public static final int screen_confirm = 0x7f120594;
    public static final int search_app_name = 0x7f120595;
    public static final int search_empty = 0x7f120597;
    public static final int search_hint = 0x7f12059a;
    public static final int search_menu_title = 0x7f12059f;
    public static final int search_no_address = 0x7f1205a0;
    public static final int selected = 0x7f1205a7;
    public static final int send = 0x7f1205a8;
    public static final int send_cmd_after_online = 0x7f1205a9;
    public static final int set_left_time = 0x7f1205ac;
    public static final int set_usable_time = 0x7f1205b2;
    public static final int settings_logoff_desc = 0x7f1205b3;
    public static final int settings_permission_desc = 0x7f1205b4;
    public static final int settings_privacy = 0x7f1205b5;
    public static final int settings_user_eula = 0x7f1205b6;
    public static final int settings_withdraw_consent = 0x7f1205b7;
    public static final int site_black_list_summary = 0x7f1205c2;
    public static final int site_black_list_title = 0x7f1205c3;
    public static final int site_black_list_website = 0x7f1205c4;
    public static final int site_white_list_summary = 0x7f1205c5;
    public static final int site_white_list_title = 0x7f1205c6;
    public static final int site_white_list_website = 0x7f1205c7;
    /**
     * The size_ entries follow name order: byte, giga, kilo, mega, peta, suffix, tera. That is not
     * magnitude order, and size_suffix sits between peta and tera. size_byte is 0x7f1205c8, and
     * adding one gives 0x7f1205c9, which is size_giga_byte, not size_kilo_byte. A unit chosen by
     * power of 1024 needs an explicit array.
     */
    public static final int size_byte = 0x7f1205c8;
    public static final int size_giga_byte = 0x7f1205c9;
    public static final int size_kilo_byte = 0x7f1205ca;
    public static final int size_mega_byte = 0x7f1205cb;
    public static final int size_peta_byte = 0x7f1205cc;
    public static final int size_suffix = 0x7f1205cd;
    public static final int size_tera_byte = 0x7f1205ce;
    /**
     * The solar_term entries are 24 consecutive values, 0x7f1205d3 to 0x7f1205ea (0x17 + 1 = 24),
     * in name order. A caller that steps through them in any other sequence must list them itself.
     */
    public static final int solar_term_autumn_begins = 0x7f1205d3;
    public static final int solar_term_autumn_equinox = 0x7f1205d4;
    public static final int solar_term_clear_and_bright = 0x7f1205d5;
    public static final int solar_term_cold_dews = 0x7f1205d6;
    public static final int solar_term_grain_buds = 0x7f1205d7;
    public static final int solar_term_grain_in_ear = 0x7f1205d8;
    public static final int solar_term_grain_rain = 0x7f1205d9;
    public static final int solar_term_great_cold = 0x7f1205da;
    public static final int solar_term_great_heat = 0x7f1205db;
    public static final int solar_term_heavy_snow = 0x7f1205dc;
    public static final int solar_term_hoar_frost_falls = 0x7f1205dd;
    public static final int solar_term_insects_awaken = 0x7f1205de;
    public static final int solar_term_light_snow = 0x7f1205df;
    public static final int solar_term_slight_cold = 0x7f1205e0;
    public static final int solar_term_slight_heat = 0x7f1205e1;
    public static final int solar_term_spring_begins = 0x7f1205e2;
    public static final int solar_term_stopping_the_heat = 0x7f1205e3;
    public static final int solar_term_summer_begins = 0x7f1205e4;
    public static final int solar_term_summer_solstice = 0x7f1205e5;
    public static final int solar_term_the_rains = 0x7f1205e6;
    public static final int solar_term_vernal_equinox = 0x7f1205e7;
    public static final int solar_term_white_dews = 0x7f1205e8;
    public static final int solar_term_winter_begins = 0x7f1205e9;
    public static final int solar_term_winter_solstice = 0x7f1205ea;
    public static final int statement = 0x7f1205ee;
    public static final int status_bar_notification_info_overflow = 0x7f1205ef;
    public static final int stay_time = 0x7f1205f0;
    public static final int steady_on_screen_setting = 0x7f1205f1;
    public static final int summary_collapsed_preference_list = 0x7f1205f6;
    public static final int sunday = 0x7f1205f7;
    public static final int sunday_short = 0x7f1205f8;
    public static final int sunday_shortest = 0x7f1205f9;
    public static final int sys_app_tips = 0x7f1205fc;
    /**
     * The system_permission_declare_ entries are adjacent (0x7f1205fd to 0x7f120600). They are
     * unrelated to the permission_ entries near 0x7f120521, so they are looked up independently.
     */
    public static final int system_permission_declare_agree = 0x7f1205fd;
    public static final int system_permission_declare_double_link = 0x7f1205fe;
    public static final int system_permission_declare_optional = 0x7f1205ff;
    public static final int system_permission_declare_privacy_no_permission = 0x7f120600;
    public static final int tab = 0x7f120601;
    public static final int temp = 0x7f120604;
    public static final int temp_unknow = 0x7f120605;
    public static final int template_percent = 0x7f120606;
    /**
     * The the_ entries run from 0x7f12066c to 0x7f120694 in name order. There is one step of two,
     * from the_new_years_day at 0x7f120683 to the_night_of_sevens at 0x7f120685, so even inside
     * this run position cannot be computed from a count.
     */
    public static final int the_anniversary_of_lifting_martial_law = 0x7f12066c;
    public static final int the_anti_aggression_day = 0x7f12066d;
    public static final int the_arbor_day = 0x7f12066e;
    public static final int the_armed_forces_day = 0x7f12066f;
    public static final int the_armys_day = 0x7f120670;
    public static final int the_childrens_day = 0x7f120671;
    public static final int the_chinese_youth_day = 0x7f120672;
    public static final int the_christmas_day = 0x7f120673;
    public static final int the_double_ninth_festival = 0x7f120674;
    public static final int the_dragon_boat_festival = 0x7f120675;
    public static final int the_easter_day = 0x7f120676;
    public static final int the_eve_of_the_spring_festival = 0x7f120677;
    /**
     * the_fifth_day, the_forth_day, the_second_day, the_seventh_day, the_sixth_day and
     * the_third_day are scattered through the run by name. the_fifth_day is 0x7f120678 while
     * the_second_day is 0x7f120689, so a numbered-day lookup needs a table. the_forth_day is
     * spelled as declared.
     */
    public static final int the_fifth_day = 0x7f120678;
    public static final int the_fools_day = 0x7f120679;
    public static final int the_forth_day = 0x7f12067a;
    public static final int the_hksar_establishment_day = 0x7f12067b;
    public static final int the_international_womens_day = 0x7f12067c;
    public static final int the_laba_festival = 0x7f12067d;
    public static final int the_labour_day = 0x7f12067e;
    public static final int the_lantern_festival = 0x7f12067f;
    public static final int the_mid_autumn_festival = 0x7f120680;
    public static final int the_national_day = 0x7f120681;
    public static final int the_national_father_day = 0x7f120682;
    public static final int the_new_years_day = 0x7f120683;
    public static final int the_night_of_sevens = 0x7f120685;
    public static final int the_partys_day = 0x7f120686;
    public static final int the_peace_day = 0x7f120687;
    public static final int the_retrocession_day = 0x7f120688;
    public static final int the_second_day = 0x7f120689;
    public static final int the_seventh_day = 0x7f12068a;
    public static final int the_sixth_day = 0x7f12068b;
    public static final int the_spirit_festival = 0x7f12068c;
    public static final int the_spring_festival = 0x7f12068d;
    public static final int the_teachers_day = 0x7f12068e;
    public static final int the_third_day = 0x7f12068f;
    public static final int the_tw_childrens_day = 0x7f120690;
    public static final int the_tw_youth_day = 0x7f120691;
    public static final int the_united_nations_day = 0x7f120692;
    public static final int the_valentines_day = 0x7f120693;
    public static final int the_water_lantern_festival = 0x7f120694;
    /**
     * The third_chidl_account_ names are used with this exact spelling. The four values are
     * consecutive, 0x7f120696 to 0x7f120699, ordered content, neg, pos, title.
     */
    public static final int third_chidl_account_content = 0x7f120696;
    public static final int third_chidl_account_neg = 0x7f120697;
    public static final int third_chidl_account_pos = 0x7f120698;
    public static final int third_chidl_account_title = 0x7f120699;
    public static final int third_info = 0x7f12069a;
    /**
     * thursday (0x7f12069c) and thusday (0x7f12069f) both exist as separate IDs, and
     * usage_state_thursday is a third. Code must reference the exact field it intends, since each
     * resolves to its own entry.
     */
    public static final int thursday = 0x7f12069c;
    public static final int thursday_short = 0x7f12069d;
    public static final int thursday_shortest = 0x7f12069e;
    public static final int thusday = 0x7f12069f;
    /**
     * time_format and time_format_location are adjacent (0x7f1206a3, 0x7f1206a4). The fmt_ and
     * time_picker_ entries, though related in name, lie elsewhere and are looked up separately.
     */
    public static final int time_format = 0x7f1206a3;
    public static final int time_format_location = 0x7f1206a4;
    public static final int time_picker_dialog_title = 0x7f1206a8;
    public static final int time_picker_label_hour = 0x7f1206a9;
    public static final int time_picker_label_minute = 0x7f1206aa;
    public static final int title_permission_detail = 0x7f1206ac;
    public static final int title_tip = 0x7f1206ad;
    public static final int to = 0x7f1206ae;
    public static final int to_applying_permission = 0x7f1206af;
    public static final int today = 0x7f1206b9;
    public static final int tomorrow = 0x7f1206ba;
    public static final int trail_loc_less_tip = 0x7f1206be;
    public static final int tuesday = 0x7f1206c1;
    public static final int tuesday_short = 0x7f1206c2;
    public static final int tuesday_shortest = 0x7f1206c3;
    public static final int unable_locate = 0x7f1206c7;
    public static final int unavailable_per_day = 0x7f1206c8;
    /**
     * The uninstall_ entries from 0x7f1206c9 to 0x7f1206d5 are ordered by name. The result entries
     * come in the order fail, fail_detail, sucess, sucess_detail (spelled as declared), so a
     * result flag should pick its constants explicitly.
     */
    public static final int uninstall = 0x7f1206c9;
    public static final int uninstall_detail = 0x7f1206cb;
    public static final int uninstall_dialog_cancel = 0x7f1206cc;
    public static final int uninstall_dialog_checkbox_msg = 0x7f1206cd;
    public static final int uninstall_dialog_message = 0x7f1206ce;
    public static final int uninstall_dialog_ok = 0x7f1206cf;
    public static final int uninstall_dialog_title = 0x7f1206d0;
    public static final int uninstall_result_fail = 0x7f1206d1;
    public static final int uninstall_result_fail_detail = 0x7f1206d2;
    public static final int uninstall_result_sucess = 0x7f1206d3;
    public static final int uninstall_result_sucess_detail = 0x7f1206d4;
    public static final int uninstall_title = 0x7f1206d5;
    public static final int unit = 0x7f1206d6;
    public static final int unregister_button = 0x7f1206d7;
    public static final int unregister_detail = 0x7f1206d8;
    public static final int unregister_detail_jump = 0x7f1206d9;
    public static final int unregister_title = 0x7f1206da;
    public static final int update_time = 0x7f1206df;
    public static final int upload_failed = 0x7f1206e3;
    public static final int upload_success = 0x7f1206e4;
    /**
     * url1 to url6 are consecutive resource IDs, 0x7f1206e5 to 0x7f1206ea. Each int is only a
     * lookup key, and the text it refers to has to be fetched through the resource system before
     * use.
     */
    public static final int url1 = 0x7f1206e5;
    public static final int url2 = 0x7f1206e6;
    public static final int url3 = 0x7f1206e7;
    public static final int url4 = 0x7f1206e8;
    public static final int url5 = 0x7f1206e9;
    public static final int url6 = 0x7f1206ea;
    public static final int usable_time_title = 0x7f1206eb;
    public static final int usage_app_desktop_widget_limit = 0x7f1206ec;
    public static final int usage_app_limit_alter_summary = 0x7f1206ed;
    public static final int usage_app_limit_alter_title = 0x7f1206ee;
    /**
     * The usage_new_home_ entries run from 0x7f1206fa to 0x7f12070f. The _new variants sit right
     * after their bases, as with week_compare_text1 (0x7f120707) and week_compare_text1_new
     * (0x7f120708). text2 then follows at 0x7f120709, so base and variant are not a fixed distance
     * apart across the group.
     */
    public static final int usage_new_home_average = 0x7f1206fa;
    public static final int usage_new_home_category = 0x7f1206fb;
    public static final int usage_new_home_compare_text1 = 0x7f1206fc;
    public static final int usage_new_home_compare_text2 = 0x7f1206fd;
    public static final int usage_new_home_compare_text3 = 0x7f1206fe;
    public static final int usage_new_home_current_week = 0x7f1206ff;
    public static final int usage_new_home_day_category_title_new = 0x7f120700;
    public static final int usage_new_home_day_usage_title_new = 0x7f120701;
    public static final int usage_new_home_first_unlock = 0x7f120702;
    public static final int usage_new_home_name = 0x7f120703;
    public static final int usage_new_home_unlock_equals_text = 0x7f120704;
    public static final int usage_new_home_unused = 0x7f120705;
    public static final int usage_new_home_week_average_count = 0x7f120706;
    public static final int usage_new_home_week_compare_text1 = 0x7f120707;
    public static final int usage_new_home_week_compare_text1_new = 0x7f120708;
    public static final int usage_new_home_week_compare_text2 = 0x7f120709;
    public static final int usage_new_home_week_compare_text2_new = 0x7f12070a;
    public static final int usage_new_home_week_equals_text = 0x7f12070b;
    public static final int usage_new_home_week_unlock_compare_decrease = 0x7f12070c;
    public static final int usage_new_home_week_unlock_compare_increase = 0x7f12070d;
    public static final int usage_new_home_week_unlock_equals_text = 0x7f12070e;
    public static final int usage_new_home_which_week = 0x7f12070f;
    public static final int usage_no_restrict = 0x7f120710;
    public static final int usage_remain_hour_miunte = 0x7f120711;
    /**
     * The usage_state_ weekday entries, such as usage_state_friday (0x7f120717) and
     * usage_state_monday (0x7f120719), are interleaved with other usage_state_ names by alphabet.
     * They are distinct from the plain weekday fields, and a day-of-week index needs its own table
     * over them.
     */
    public static final int usage_state_app_usage_tip_title = 0x7f120714;
    public static final int usage_state_date = 0x7f120715;
    public static final int usage_state_device_unlock_today_tip_title = 0x7f120716;
    public static final int usage_state_friday = 0x7f120717;
    public static final int usage_state_less_one_minute = 0x7f120718;
    public static final int usage_state_monday = 0x7f120719;
    /**
     * usage_state_mourth_day and usage_state_which_mouth are declared with these spellings. Any
     * reference must match them exactly, since no alias exists in this class.
     */
    public static final int usage_state_mourth_day = 0x7f12071a;
    public static final int usage_state_rest_day = 0x7f12071b;
    public static final int usage_state_saturday = 0x7f12071c;
    public static final int usage_state_set_invalid_time_toast = 0x7f12071d;
    public static final int usage_state_sunday = 0x7f12071e;
    public static final int usage_state_thursday = 0x7f12071f;
    public static final int usage_state_time_end = 0x7f120720;
    public static final int usage_state_today = 0x7f120721;
    public static final int usage_state_tuesday = 0x7f120722;
    public static final int usage_state_unlock_mourth_day = 0x7f120723;
    public static final int usage_state_unusage = 0x7f120724;
    public static final int usage_state_wednesday = 0x7f120725;
    public static final int usage_state_which_mouth = 0x7f120726;
    public static final int usage_state_work_day = 0x7f120727;
    public static final int usage_stats_no_limit = 0x7f120728;
    public static final int usage_week_avg_usage_title = 0x7f120731;
    public static final int usage_week_avg_usage_title2 = 0x7f120732;
    /**
     * The usagestats_app_category_miui_ entries are 19 consecutive values, 0x7f120734 to
     * 0x7f120746, in name order. A category code from elsewhere must be mapped to these constants
     * explicitly, since nothing here relates a code to a position.
     */
    public static final int usagestats_app_category_miui_education = 0x7f120734;
    public static final int usagestats_app_category_miui_entainment = 0x7f120735;
    public static final int usagestats_app_category_miui_financial = 0x7f120736;
    public static final int usagestats_app_category_miui_game = 0x7f120737;
    public static final int usagestats_app_category_miui_life = 0x7f120738;
    public static final int usagestats_app_category_miui_medicine = 0x7f120739;
    public static final int usagestats_app_category_miui_news = 0x7f12073a;
    public static final int usagestats_app_category_miui_others = 0x7f12073b;
    public static final int usagestats_app_category_miui_photo = 0x7f12073c;
    public static final int usagestats_app_category_miui_productivity = 0x7f12073d;
    public static final int usagestats_app_category_miui_reading = 0x7f12073e;
    public static final int usagestats_app_category_miui_shopping = 0x7f12073f;
    public static final int usagestats_app_category_miui_social = 0x7f120740;
    public static final int usagestats_app_category_miui_sport = 0x7f120741;
    public static final int usagestats_app_category_miui_system = 0x7f120742;
    public static final int usagestats_app_category_miui_tools = 0x7f120743;
    public static final int usagestats_app_category_miui_travel = 0x7f120744;
    public static final int usagestats_app_category_miui_undefined = 0x7f120745;
    public static final int usagestats_app_category_miui_video_etc = 0x7f120746;
    public static final int used = 0x7f120747;
    public static final int user_notification = 0x7f120749;
    public static final int user_notification_content = 0x7f12074a;
    /**
     * v7_preference_off (0x7f12074b) and v7_preference_on (0x7f12074c) are adjacent and separate
     * from off and on further up. Each pair should be used whole.
     */
    public static final int v7_preference_off = 0x7f12074b;
    public static final int v7_preference_on = 0x7f12074c;
    /**
     * The value jumps here from 0x7f12074c to 0x7f1207d2. The visit_limit entries that follow are
     * consecutive up to visit_website at 0x7f1207d8.
     */
    public static final int visit_limit = 0x7f1207d2;
    public static final int visit_limit_des = 0x7f1207d3;
    public static final int visit_limit_version_dialog_checkbox = 0x7f1207d4;
    public static final int visit_limit_version_dialog_confirm = 0x7f1207d5;
    public static final int visit_limit_version_dialog_content = 0x7f1207d6;
    public static final int visit_limit_version_dialog_title = 0x7f1207d7;
    public static final int visit_website = 0x7f1207d8;
    public static final int walking_summary = 0x7f1207e0;
    public static final int walking_title = 0x7f1207e1;
    public static final int weak_light_summary = 0x7f1207e2;
    public static final int weak_light_title = 0x7f1207e3;
    /**
     * The weather entries are in name order, so weather0 is 0x7f1207e4, weather1 is 0x7f1207e5 and
     * weather10 is 0x7f1207e6. weather2 does not appear until 0x7f1207f0. A numeric code n
     * therefore cannot be turned into weather0 + n: for n = 2 that gives weather10. An explicit
     * table indexed by code is needed.
     */
    public static final int weather0 = 0x7f1207e4;
    public static final int weather1 = 0x7f1207e5;
    public static final int weather10 = 0x7f1207e6;
    public static final int weather11 = 0x7f1207e7;
    public static final int weather12 = 0x7f1207e8;
    public static final int weather13 = 0x7f1207e9;
    public static final int weather14 = 0x7f1207ea;
    public static final int weather15 = 0x7f1207eb;
    public static final int weather16 = 0x7f1207ec;
    public static final int weather17 = 0x7f1207ed;
    public static final int weather18 = 0x7f1207ee;
    public static final int weather19 = 0x7f1207ef;
    public static final int weather2 = 0x7f1207f0;
    public static final int weather20 = 0x7f1207f1;
    public static final int weather21 = 0x7f1207f2;
    public static final int weather22 = 0x7f1207f3;
    public static final int weather23 = 0x7f1207f4;
    public static final int weather24 = 0x7f1207f5;
    public static final int weather25 = 0x7f1207f6;
    public static final int weather26 = 0x7f1207f7;
    public static final int weather3 = 0x7f1207f8;
    public static final int weather4 = 0x7f1207f9;
    public static final int weather5 = 0x7f1207fa;
    public static final int weather6 = 0x7f1207fb;
    public static final int weather7 = 0x7f1207fc;
    public static final int weather8 = 0x7f1207fd;
    public static final int weather9 = 0x7f1207fe;
    /**
     * weather_tomorrow (0x7f1207ff) sorts after weather9 because an underscore (0x5F) comes after
     * the digit 9 (0x39). A value-range check over the weather entries would include it.
     */
    public static final int weather_tomorrow = 0x7f1207ff;
    /**
     * The website_ entries pair each field with _empty and _hint variants: link at 0x7f120800 to
     * 0x7f120802 and name at 0x7f120803 to 0x7f120805. website_no_reords is spelled as declared.
     */
    public static final int website_link = 0x7f120800;
    public static final int website_link_empty = 0x7f120801;
    public static final int website_link_hint = 0x7f120802;
    public static final int website_name = 0x7f120803;
    public static final int website_name_empty = 0x7f120804;
    public static final int website_name_hint = 0x7f120805;
    public static final int website_no_reords = 0x7f120806;
    /**
     * Like the other fields whose names end in _application_id, _app_id, _app_key, _scheme,
     * _scope, _state or _redirect_uri, this int identifies a resource entry, not the identifier
     * text. Callers must resolve it through the resource system before passing the text on.
     */
    public static final int wechat_application_id = 0x7f120807;
    public static final int wechat_scope = 0x7f120809;
    public static final int wechat_state = 0x7f12080a;
    public static final int wednesday = 0x7f12080b;
    public static final int wednesday_short = 0x7f12080c;
    public static final int wednesday_shortest = 0x7f12080d;
    public static final int weibo_application_id = 0x7f120812;
    public static final int weibo_redirect_uri = 0x7f120813;
    public static final int welcome = 0x7f120814;
    /**
     * welcome_big_1 to welcome_big_3 and welcome_small_1 to welcome_small_3 are split by
     * welcome_privacy_local and welcome_btn_text. So welcome_big_3 + 1 is welcome_btn_text, and
     * page n needs an explicit lookup for each list.
     */
    public static final int welcome_big_1 = 0x7f120815;
    public static final int welcome_big_2 = 0x7f120816;
    public static final int welcome_big_3 = 0x7f120817;
    public static final int welcome_btn_text = 0x7f120818;
    public static final int welcome_privacy_local = 0x7f120819;
    public static final int welcome_small_1 = 0x7f12081a;
    public static final int welcome_small_2 = 0x7f12081b;
    public static final int welcome_small_3 = 0x7f12081c;
    public static final int welcome_title = 0x7f12081d;
    /**
     * The withdraw_ entries run from 0x7f12081e to 0x7f120822. The first and second dialog
     * messages are adjacent, but a dialog's buttons and message should still be chosen by name,
     * not by offset.
     */
    public static final int withdraw_confirm_dialog_ok = 0x7f12081e;
    public static final int withdraw_dialog_cancel = 0x7f12081f;
    public static final int withdraw_dialog_ok = 0x7f120820;
    public static final int withdraw_first_dialog_message = 0x7f120821;
    public static final int withdraw_second_dialog_message = 0x7f120822;
    public static final int workday_limit = 0x7f120823;
    public static final int workday_time_title = 0x7f120824;
    /**
     * This is the largest value in the class, 0x7f120825, which is 2131886080 + 2085 = 2131888165
     * in decimal. Entry indexes here therefore lie between 0x0001 and 0x0825, and each value is
     * larger than the one above it.
     */
    public static final int yesterday = 0x7f120825;

    /**
     * The private constructor keeps code outside this class from creating instances with new.
     * Together with the final class modifier, that leaves the static constants as the only way to
     * use it.
     */
    private R$string() {}
}
