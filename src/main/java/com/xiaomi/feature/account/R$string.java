/*
 * Holds integer IDs for named string entries as public static final int fields in one final class
 * that cannot be instantiated. Callers read a field, such as R$string.cancel, to get its number;
 * the class computes and checks nothing. Most fields have a constant initializer, so they are
 * compile-time constants that the compiler copies into any class that reads them. Two fields are
 * blank finals assigned in the static block, so reads of those go to this class at runtime and
 * cause it to initialize. Every value has the high half 0x7f12, names are listed in sorted order,
 * and the values rise as the list goes down.
 */
package com.xiaomi.feature.account;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and is used only through its static fields. For example, R$string.cancel evaluates
 * to 0x7f1200b8 and R$string.confirm to 0x7f120126.
 */
public final class R$string {
    /**
     * Names are ordered by plain character comparison, and values follow the same order.
     * abc_action_bar_home_description (0x7f120001) comes before abc_action_bar_up_description
     * (0x7f120002) because 'h' sorts before 'u'. Either order can therefore be used to locate a
     * field when scanning the list.
     */
    public static final int abc_action_bar_home_description = 0x7f120001;
    public static final int abc_action_bar_up_description = 0x7f120002;
    public static final int abc_action_menu_overflow_description = 0x7f120003;
    public static final int abc_action_mode_done = 0x7f120004;
    public static final int abc_activity_chooser_view_see_all = 0x7f120005;
    public static final int abc_activitychooserview_choose_application = 0x7f120006;
    /**
     * The off variant is 0x7f120007 and the on variant is 0x7f120008, because "off" sorts before
     * "on" ('f' before 'n'). The pairing is set by name order, not by meaning.
     */
    public static final int abc_capital_off = 0x7f120007;
    public static final int abc_capital_on = 0x7f120008;
    /**
     * The nine abc_menu_*_shortcut_label fields take the consecutive values 0x7f120009 through
     * 0x7f120011, ordered alt, ctrl, delete, enter, function, meta, shift, space, sym. The next
     * field, abc_prepend_shortcut_label, continues at 0x7f120012.
     */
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
    public static final int abc_searchview_description_query = 0x7f120015;
    public static final int abc_searchview_description_search = 0x7f120016;
    public static final int abc_searchview_description_submit = 0x7f120017;
    public static final int abc_searchview_description_voice = 0x7f120018;
    public static final int abc_shareactionprovider_share_with = 0x7f120019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;
    public static final int abc_toolbar_collapse_description = 0x7f12001b;
    /**
     * The step from 0x7f12001b on the line above to 0x7f120021 here shows that the low half is not
     * the field's position. account is the 28th field in the class, yet its low half is 0x21,
     * which is 33. Code cannot derive an ID by counting fields.
     */
    public static final int account = 0x7f120021;
    public static final int account_choose_system = 0x7f120022;
    public static final int actionbar_button_up_description = 0x7f120023;
    /**
     * afternoon is 0x7f120044, a jump of 0x21 from actionbar_button_up_description at 0x7f120023.
     * Neighbouring names can have widely separated values even when their names are close.
     */
    public static final int afternoon = 0x7f120044;
    public static final int agreement = 0x7f120047;
    public static final int am = 0x7f12004c;
    public static final int androidx_startup = 0x7f12004d;
    /**
     * The seven anim_* fields run without a break from 0x7f12004e (anim_alpha) to 0x7f120054
     * (anim_translation_y). Because x sorts before y, each axis pair has its x field one below its
     * y field.
     */
    public static final int anim_alpha = 0x7f12004e;
    public static final int anim_rotation_x = 0x7f12004f;
    public static final int anim_rotation_y = 0x7f120050;
    public static final int anim_scale_x = 0x7f120051;
    public static final int anim_scale_y = 0x7f120052;
    public static final int anim_translation_x = 0x7f120053;
    public static final int anim_translation_y = 0x7f120054;
    /**
     * app_name (0x7f12006a) sorts before appbar_scrolling_view_behavior (0x7f120074) because '_'
     * (0x5F) is lower than 'b' (0x62). Underscore sorts before every lowercase letter, and that
     * rule places many fields in this class.
     */
    public static final int app_name = 0x7f12006a;
    public static final int appbar_scrolling_view_behavior = 0x7f120074;
    public static final int audio_label = 0x7f12007b;
    public static final int block_no_more_data_text = 0x7f120089;
    /**
     * bottom_sheet_behavior comes before bottomsheet_action_expand_halfway for the same
     * underscore-before-letter reason: at the seventh character, '_' is compared with 's'.
     */
    public static final int bottom_sheet_behavior = 0x7f12008b;
    public static final int bottomsheet_action_expand_halfway = 0x7f12008c;
    /**
     * The four brvah_* fields are consecutive, 0x7f12008f to 0x7f120092, ordered app_name,
     * load_end, load_failed, loading. Here too, "load_" sorts ahead of "loadi".
     */
    public static final int brvah_app_name = 0x7f12008f;
    public static final int brvah_load_end = 0x7f120090;
    public static final int brvah_load_failed = 0x7f120091;
    public static final int brvah_loading = 0x7f120092;
    public static final int camera = 0x7f1200a9;
    public static final int cancel = 0x7f1200b8;
    public static final int cancel_privacy_content = 0x7f1200bb;
    /**
     * The three character_counter_* fields are consecutive at 0x7f1200c1 to 0x7f1200c3.
     * "content_description" comes before "overflowed_content_description", which comes before
     * "pattern".
     */
    public static final int character_counter_content_description = 0x7f1200c1;
    public static final int character_counter_overflowed_content_description = 0x7f1200c2;
    public static final int character_counter_pattern = 0x7f1200c3;
    /**
     * The chinese_day_N suffixes are sorted as text, not as numbers. chinese_day_1 is 0x7f1200c9,
     * chinese_day_10 is 0x7f1200ca, and chinese_day_2 does not appear until 0x7f1200d4. A caller
     * with day number n therefore cannot add n to a base: base 0x7f1200c9 plus 1 gives 0x7f1200ca,
     * which is the field for day 10, not day 2.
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
    /**
     * chinese_day_2 (0x7f1200d4) follows chinese_day_19 (0x7f1200d3) because the second-to-last
     * character, '1', sorts before '2'. chinese_day_20 through chinese_day_29 then follow it in
     * order.
     */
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
     * chinese_day_3 (0x7f1200df) sits between chinese_day_29 (0x7f1200de) and chinese_day_30
     * (0x7f1200e0). The single-digit days 4 to 9 follow at 0x7f1200e1 to 0x7f1200e6.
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
     * chinese_day_elementary (0x7f1200e7) comes after every chinese_day_ field with a digit
     * suffix, because digits (0x30 to 0x39) sort before lowercase letters.
     */
    public static final int chinese_day_elementary = 0x7f1200e7;
    /**
     * The eleven chinese_digit_* fields are ordered by the English word, not the digit value.
     * eight is 0x7f1200e8 and zero is last at 0x7f1200f2. The digit value cannot index into this
     * run; mapping a digit to its ID needs an explicit table.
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
    /**
     * chinese_leap (0x7f1200f3) and chinese_month (0x7f1200f4) come before the month-name fields.
     * "leap" sorts before "month", and a name that is a prefix of another sorts first, so
     * chinese_month precedes chinese_month_april.
     */
    public static final int chinese_leap = 0x7f1200f3;
    public static final int chinese_month = 0x7f1200f4;
    /**
     * The twelve chinese_month_* fields run from april at 0x7f1200f5 to september at 0x7f120100 in
     * alphabetical order. january is the fifth, at 0x7f1200f9, so calendar month number and value
     * offset do not match.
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
     * The twelve chinese_symbol_animals_* fields are consecutive from chicken at 0x7f120101 to
     * tiger at 0x7f12010c, in alphabetical order of the English word. Any sequence other than
     * alphabetical has to be built by the caller.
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
    /**
     * clear (0x7f120110) comes before clear_text_end_icon_content_description (0x7f120113), which
     * comes before clearable_edittext_clear_description (0x7f120114). A bare prefix sorts first,
     * then underscore-continued names, then letter-continued ones.
     */
    public static final int clear = 0x7f120110;
    public static final int clear_text_end_icon_content_description = 0x7f120113;
    public static final int clearable_edittext_clear_description = 0x7f120114;
    /**
     * click_retry is 0x7f120115 and click_retry_2 is 0x7f120116. The shorter name is the prefix of
     * the longer one, so it takes the lower value.
     */
    public static final int click_retry = 0x7f120115;
    public static final int click_retry_2 = 0x7f120116;
    public static final int close = 0x7f120117;
    public static final int closed = 0x7f12011f;
    /**
     * The common_pop_vip_* fields (0x7f120120 to 0x7f120122) come before the common_popop_expose_*
     * fields (0x7f120123 to 0x7f120125). At the eleventh character, '_' is compared with 'o'.
     * Within the expose group, is_login precedes not_login because 'i' sorts before 'n'.
     */
    public static final int common_pop_vip_info = 0x7f120120;
    public static final int common_pop_vip_new_title = 0x7f120121;
    public static final int common_pop_vip_title = 0x7f120122;
    public static final int common_popop_expose_inconformity = 0x7f120123;
    public static final int common_popop_expose_is_login = 0x7f120124;
    public static final int common_popop_expose_not_login = 0x7f120125;
    public static final int confirm = 0x7f120126;
    public static final int copy = 0x7f120134;
    /**
     * The four date_picker_* fields (0x7f120143 to 0x7f120146) come before
     * date_time_picker_dialog_title (0x7f120147) because 'p' sorts before 't' after "date_".
     */
    public static final int date_picker_label_day = 0x7f120143;
    public static final int date_picker_label_month = 0x7f120144;
    public static final int date_picker_label_year = 0x7f120145;
    public static final int date_picker_lunar = 0x7f120146;
    public static final int date_time_picker_dialog_title = 0x7f120147;
    /**
     * The three def_* refresh fields are consecutive, 0x7f12014a to 0x7f12014c. pull_refresh sorts
     * first, then refreshing, then relax_refresh ('f' before 'l' at the third letter).
     */
    public static final int def_pull_refresh = 0x7f12014a;
    public static final int def_refreshing = 0x7f12014b;
    public static final int def_relax_refresh = 0x7f12014c;
    public static final int device_detail = 0x7f120162;
    /**
     * The ten dialog_zero_* fields run from 0x7f12016f to 0x7f120178. Names such as
     * dialog_zero_konw are used exactly as spelled; a lookup by a differently spelled name will
     * not match.
     */
    public static final int dialog_zero_fail = 0x7f12016f;
    public static final int dialog_zero_konw = 0x7f120170;
    public static final int dialog_zero_received_info = 0x7f120171;
    public static final int dialog_zero_received_title = 0x7f120172;
    public static final int dialog_zero_vip_btn_1 = 0x7f120173;
    public static final int dialog_zero_vip_btn_2 = 0x7f120174;
    public static final int dialog_zero_vip_info = 0x7f120175;
    public static final int dialog_zero_vip_new_info = 0x7f120176;
    public static final int dialog_zero_vip_new_title = 0x7f120177;
    public static final int dialog_zero_vip_title = 0x7f120178;
    public static final int early_morning = 0x7f12017e;
    /**
     * The twelve earthly_branches_* fields are in alphabetical order of their suffix, from chen at
     * 0x7f120180 to zi at 0x7f12018b. Any ordering other than alphabetical has to be supplied by
     * the caller.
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
    public static final int ensure = 0x7f120190;
    /**
     * eras_ad is 0x7f120196 and eras_bc is 0x7f120197, one apart because their suffixes differ
     * only at the first letter.
     */
    public static final int eras_ad = 0x7f120196;
    public static final int eras_bc = 0x7f120197;
    public static final int error_icon_content_description = 0x7f120198;
    public static final int evening = 0x7f120199;
    public static final int expand_button_title = 0x7f1201bd;
    public static final int exposed_dropdown_menu_content_description = 0x7f1201be;
    public static final int fab_transformation_scrim_behavior = 0x7f1201ce;
    public static final int fab_transformation_sheet_behavior = 0x7f1201cf;
    /**
     * Like every field here, facebook_application_id and facebook_login_protocol_scheme hold an
     * int ID (0x7f1201d2 and 0x7f1201d3), not the text the names refer to.
     */
    public static final int facebook_application_id = 0x7f1201d2;
    public static final int facebook_login_protocol_scheme = 0x7f1201d3;
    public static final int flow_ui_network_disconnect_hint = 0x7f1201e1;
    public static final int flow_ui_refresh_retry = 0x7f1201e2;
    /**
     * The fmt_* run has 52 fields with no break in value, from fmt_chinese_date at 0x7f1201e3 to
     * fmt_weekday_timezone at 0x7f120216. fmt_chinese_date is first because 'c' sorts before 'd'.
     */
    public static final int fmt_chinese_date = 0x7f1201e3;
    /**
     * fmt_date (0x7f1201e4) precedes fmt_date_day (0x7f1201e5) because it is a prefix of it. The
     * long, numeric and short families that follow are each grouped by their second word.
     */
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
    /**
     * fmt_date_time (0x7f1201f4) follows fmt_date_short_year_month_day (0x7f1201f3) because 's'
     * sorts before 't'. fmt_date_year (0x7f1201f7) comes after the two timezone forms because 't'
     * sorts before 'y'.
     */
    public static final int fmt_date_time = 0x7f1201f4;
    public static final int fmt_date_time_timezone = 0x7f1201f5;
    public static final int fmt_date_timezone = 0x7f1201f6;
    public static final int fmt_date_year = 0x7f1201f7;
    public static final int fmt_time = 0x7f1201f8;
    /**
     * Within the 12hour group, fmt_time_12hour_minute_pm (0x7f1201fb) comes before
     * fmt_time_12hour_minute_second (0x7f1201fc) because 'p' sorts before 's'. The bare
     * fmt_time_12hour_pm is last in the group at 0x7f120200.
     */
    public static final int fmt_time_12hour = 0x7f1201f9;
    public static final int fmt_time_12hour_minute = 0x7f1201fa;
    public static final int fmt_time_12hour_minute_pm = 0x7f1201fb;
    public static final int fmt_time_12hour_minute_second = 0x7f1201fc;
    public static final int fmt_time_12hour_minute_second_millis = 0x7f1201fd;
    public static final int fmt_time_12hour_minute_second_millis_pm = 0x7f1201fe;
    public static final int fmt_time_12hour_minute_second_pm = 0x7f1201ff;
    public static final int fmt_time_12hour_pm = 0x7f120200;
    /**
     * The 24hour forms (0x7f120201 to 0x7f120204) come after all eight 12hour forms because '1'
     * sorts before '2'. They have no _pm variants.
     */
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
    /**
     * fmt_weekday (0x7f12020d) heads its group, followed by the _date, _long, _short, _time and
     * _timezone forms. The last of these, fmt_weekday_timezone at 0x7f120216, ends the fmt_ run.
     */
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
    /**
     * The two fragmentation_stack_* fields are 0x7f12021a and 0x7f12021b. "help" sorts before
     * "view".
     */
    public static final int fragmentation_stack_help = 0x7f12021a;
    public static final int fragmentation_stack_view = 0x7f12021b;
    /**
     * Each weekday has three fields with consecutive values: the plain name, then _short, then
     * _shortest. For example, friday is 0x7f12021c, friday_short is 0x7f12021d and friday_shortest
     * is 0x7f12021e; _short comes first because it is a prefix of _shortest.
     */
    public static final int friday = 0x7f12021c;
    public static final int friday_short = 0x7f12021d;
    public static final int friday_shortest = 0x7f12021e;
    /**
     * The get_* fields are not all consecutive: get_camera is 0x7f120222 and get_imei is
     * 0x7f120224. Neighbouring fields can therefore differ by more than one even inside a group.
     */
    public static final int get_account = 0x7f120221;
    public static final int get_camera = 0x7f120222;
    public static final int get_imei = 0x7f120224;
    public static final int get_record = 0x7f120225;
    public static final int get_record_permission = 0x7f120226;
    public static final int get_storage = 0x7f120227;
    public static final int google_application_id = 0x7f120229;
    public static final int got_it = 0x7f12022a;
    /**
     * The five grant_permission_* fields are alphabetical, 0x7f12022b to 0x7f12022f: end,
     * get_accounts, read_phone, start, write_storage. start therefore falls between read_phone and
     * write_storage, and end is first.
     */
    public static final int grant_permission_end = 0x7f12022b;
    public static final int grant_permission_get_accounts = 0x7f12022c;
    public static final int grant_permission_read_phone = 0x7f12022d;
    public static final int grant_permission_start = 0x7f12022e;
    public static final int grant_permission_write_storage = 0x7f12022f;
    public static final int has_not_not_more_content = 0x7f120252;
    /**
     * The ten heavenly_stems_* fields are alphabetical by suffix, from bing at 0x7f12025c to yi at
     * 0x7f120265. jia is sixth, at 0x7f120261; a caller needing any other order must map stems to
     * these IDs itself.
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
     * i_know (0x7f12027c) and passport_i_know (0x7f12048f) are separate fields with different
     * values, so switching one for the other changes which entry is looked up.
     */
    public static final int i_know = 0x7f12027c;
    public static final int icon_content_description = 0x7f12027d;
    public static final int info_change_miui_dkt_mode = 0x7f120287;
    public static final int info_stream_empty_tv_hint = 0x7f120289;
    public static final int item_view_role_description = 0x7f12028d;
    public static final int junior_agreement = 0x7f12028e;
    public static final int label = 0x7f12029c;
    /**
     * lauch_fail is used as spelled, at 0x7f12029d, directly before the lb_ run.
     */
    public static final int lauch_fail = 0x7f12029d;
    /**
     * The lb_* run has 38 fields with no break, from 0x7f12029f to 0x7f1202c4. lb_control_* comes
     * first, then lb_guidedaction_*, lb_media_*, lb_navigation_*, lb_onboarding_*, lb_playback_*
     * and lb_search_bar_*.
     */
    public static final int lb_control_display_fast_forward_multiplier = 0x7f12029f;
    public static final int lb_control_display_rewind_multiplier = 0x7f1202a0;
    public static final int lb_guidedaction_continue_title = 0x7f1202a1;
    public static final int lb_guidedaction_finish_title = 0x7f1202a2;
    public static final int lb_media_player_error = 0x7f1202a3;
    public static final int lb_navigation_menu_contentDescription = 0x7f1202a4;
    public static final int lb_onboarding_accessibility_next = 0x7f1202a5;
    public static final int lb_onboarding_get_started = 0x7f1202a6;
    /**
     * Disable/enable pairs follow name order: closed_captioning_disable (0x7f1202a7) is one below
     * closed_captioning_enable (0x7f1202a8) because 'd' sorts before 'e'. The high_quality and
     * shuffle pairs follow the same pattern.
     */
    public static final int lb_playback_controls_closed_captioning_disable = 0x7f1202a7;
    public static final int lb_playback_controls_closed_captioning_enable = 0x7f1202a8;
    public static final int lb_playback_controls_fast_forward = 0x7f1202a9;
    public static final int lb_playback_controls_fast_forward_multiplier = 0x7f1202aa;
    public static final int lb_playback_controls_hidden = 0x7f1202ab;
    public static final int lb_playback_controls_high_quality_disable = 0x7f1202ac;
    public static final int lb_playback_controls_high_quality_enable = 0x7f1202ad;
    public static final int lb_playback_controls_more_actions = 0x7f1202ae;
    public static final int lb_playback_controls_pause = 0x7f1202af;
    public static final int lb_playback_controls_picture_in_picture = 0x7f1202b0;
    public static final int lb_playback_controls_play = 0x7f1202b1;
    public static final int lb_playback_controls_repeat_all = 0x7f1202b2;
    public static final int lb_playback_controls_repeat_none = 0x7f1202b3;
    public static final int lb_playback_controls_repeat_one = 0x7f1202b4;
    public static final int lb_playback_controls_rewind = 0x7f1202b5;
    public static final int lb_playback_controls_rewind_multiplier = 0x7f1202b6;
    public static final int lb_playback_controls_shown = 0x7f1202b7;
    public static final int lb_playback_controls_shuffle_disable = 0x7f1202b8;
    public static final int lb_playback_controls_shuffle_enable = 0x7f1202b9;
    public static final int lb_playback_controls_skip_next = 0x7f1202ba;
    public static final int lb_playback_controls_skip_previous = 0x7f1202bb;
    /**
     * thumb_down (0x7f1202bc) comes before thumb_down_outline (0x7f1202bd), since a prefix sorts
     * first. thumb_up and thumb_up_outline repeat the pattern at 0x7f1202be and 0x7f1202bf.
     */
    public static final int lb_playback_controls_thumb_down = 0x7f1202bc;
    public static final int lb_playback_controls_thumb_down_outline = 0x7f1202bd;
    public static final int lb_playback_controls_thumb_up = 0x7f1202be;
    public static final int lb_playback_controls_thumb_up_outline = 0x7f1202bf;
    public static final int lb_playback_time_separator = 0x7f1202c0;
    public static final int lb_search_bar_hint = 0x7f1202c1;
    public static final int lb_search_bar_hint_speech = 0x7f1202c2;
    public static final int lb_search_bar_hint_with_title = 0x7f1202c3;
    public static final int lb_search_bar_hint_with_title_speech = 0x7f1202c4;
    /**
     * The load fields are load_empty_data at 0x7f1202cc, the three load_more_* at 0x7f1202ce to
     * 0x7f1202d0, loading at 0x7f1202d1 and loading_progress at 0x7f1202d3. "load_" sorts before
     * "loadi", so loading comes after every load_ field.
     */
    public static final int load_empty_data = 0x7f1202cc;
    public static final int load_more_load_end = 0x7f1202ce;
    public static final int load_more_load_failed = 0x7f1202cf;
    public static final int load_more_loading = 0x7f1202d0;
    public static final int loading = 0x7f1202d1;
    public static final int loading_progress = 0x7f1202d3;
    public static final int login_to_claim = 0x7f1202e9;
    /**
     * The fifteen m3_* fields (0x7f1202ef to 0x7f1202fd) lead straight into the material_* fields
     * at 0x7f1202fe. "m3" sorts before "material" because '3' (0x33) is lower than 'a' (0x61).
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
     * The twenty material_* fields are consecutive from 0x7f1202fe to 0x7f120311. They are grouped
     * by second word: clock, hour, minute, motion, slider, timepicker.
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
    /**
     * The six message_* fields are consecutive, 0x7f120313 to 0x7f120318, from error_storage to
     * setting_comeback.
     */
    public static final int message_error_storage = 0x7f120313;
    public static final int message_install_failed = 0x7f120314;
    public static final int message_overlay_failed = 0x7f120315;
    public static final int message_permission_always_failed = 0x7f120316;
    public static final int message_permission_rationale = 0x7f120317;
    public static final int message_setting_comeback = 0x7f120318;
    public static final int midnight = 0x7f12031c;
    /**
     * The miuix_* run has 27 fields with no break, from 0x7f120345 to 0x7f12035f. The last of them
     * is directly followed by monday at 0x7f120360.
     */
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
     * The eight miuix_sbl_tracking_progress_labe_* fields are used as spelled (labe) and run from
     * 0x7f120358 to 0x7f12035f. The four up_* forms sort after pull, refreshed, refreshing and
     * release.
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
     * The 36 month_* fields cover twelve months in three forms, from 0x7f120363 to 0x7f120386. For
     * each month, _short is the plain value plus 1 and _shortest is plus 2. For example,
     * month_january is 0x7f12036f, so month_january_short is 0x7f120370 and month_january_shortest
     * is 0x7f120371. The months themselves are alphabetical, so january is fifth.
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
    /**
     * more (0x7f120389) and morning (0x7f12038b) are two apart. They sit between the month_* run
     * and the mtrl_* run because "mor" sorts after "mon" and before "mt".
     */
    public static final int more = 0x7f120389;
    public static final int morning = 0x7f12038b;
    /**
     * The mtrl_* run has 36 fields with no break, from 0x7f12038c to 0x7f1203af. Nearly all are
     * mtrl_picker_*; mtrl_timepicker_confirm is last because 't' sorts after 'p'.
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
    /**
     * mtrl_picker_invalid_range (0x7f12039c) comes after the three invalid_format forms, because
     * 'f' sorts before 'r'. Among those forms, the bare invalid_format precedes _example and _use.
     */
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
    public static final int net_error_text = 0x7f1203b4;
    /**
     * new_benefits_is_login (0x7f1203c0) sorts before new_benefits_not_login (0x7f1203c1), just as
     * the common_popop_expose pair does, because 'i' sorts before 'n'.
     */
    public static final int new_benefits_is_login = 0x7f1203c0;
    public static final int new_benefits_not_login = 0x7f1203c1;
    public static final int night = 0x7f1203c3;
    public static final int no_entry_tip = 0x7f1203c9;
    /**
     * no_network is 0x7f1203d4 and its hint2 and hint3 variants follow at 0x7f1203d5 and
     * 0x7f1203d6. no_entry_tip at 0x7f1203c9 comes before all three because 'e' sorts before 'n'.
     */
    public static final int no_network = 0x7f1203d4;
    public static final int no_network_hint2 = 0x7f1203d5;
    public static final int no_network_hint3 = 0x7f1203d6;
    public static final int noon = 0x7f1203db;
    public static final int not_set = 0x7f1203e0;
    public static final int open_overload = 0x7f1203f6;
    public static final int operations_made = 0x7f1203fe;
    public static final int orb_search_action = 0x7f1203ff;
    /**
     * The passport_* run has 204 fields with no break in value, from 0x7f12043f to 0x7f12050a.
     * This count includes passport_wechat_not_install, which is assigned in the static block
     * rather than here.
     */
    public static final int passport_access_denied = 0x7f12043f;
    public static final int passport_account_crop_user_avatar = 0x7f120440;
    public static final int passport_account_empty_user_name = 0x7f120441;
    /**
     * The passport_account_error_* group has five fields from 0x7f120442 to 0x7f120446. all_space,
     * invalid, longer and shorter come before the bare error_user_name because '_' sorts before
     * 'a'.
     */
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
    public static final int passport_auth_title = 0x7f12045e;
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
     * The 22 passport_error_* fields are consecutive from 0x7f120472 to 0x7f120487. Several have
     * close names but are separate IDs, for example passport_error_empty_password (0x7f120475) and
     * passport_error_empty_pwd (0x7f120476).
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
    /**
     * The unknow and unknown spellings are distinct names. passport_error_unknow_error
     * (0x7f120482), unknow_host_network_error and unknow_network_error all sort before
     * passport_error_unknown (0x7f120485) because '_' sorts before 'n'.
     */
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
    /**
     * The password login button, not-show and show fields are consecutive at 0x7f1204a7 to
     * 0x7f1204a9. "not_show" sorts before "show".
     */
    public static final int passport_password_login_btn = 0x7f1204a7;
    public static final int passport_password_not_show = 0x7f1204a8;
    public static final int passport_password_show = 0x7f1204a9;
    public static final int passport_phone_auto_login_register_with_local_number = 0x7f1204aa;
    public static final int passport_photo_picker_not_found = 0x7f1204ab;
    public static final int passport_qq_login_btn_content_description = 0x7f1204ac;
    public static final int passport_querying_phone_info = 0x7f1204ad;
    public static final int passport_quick_login_title = 0x7f1204ae;
    /**
     * passport_reging is used as spelled, at 0x7f1204af, ahead of the passport_register_* fields
     * because 'i' sorts before 'i-s-t' continues; the comparison is settled at "regi" followed by
     * 'n' against 's'.
     */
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
     * The 34 passport_stat_tip_* fields are consecutive from 0x7f1204c8 to 0x7f1204e9. They are
     * grouped by page name, and within each page the browse form precedes the click forms because
     * 'b' sorts before 'c'.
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
    /**
     * The five sns login click fields run from 0x7f1204de to 0x7f1204e2 in alphabetical order of
     * the provider name.
     */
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
    /**
     * The nine passport_user_agreement_hint_* fields span 0x7f1204f5 to 0x7f1204fd. The 3rd_app
     * forms come first because the digit '3' sorts before any letter.
     */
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
    /**
     * This field is declared without an initializer and gets its value, 0x7f120504, in the static
     * block. It is therefore not a compile-time constant, unlike its neighbours 0x7f120503 above
     * and 0x7f120505 below.
     */
    public static final int passport_wechat_not_install;
    public static final int passport_weibo_login_btn_content_description = 0x7f120505;
    public static final int passport_weixin_login_btn_content_description = 0x7f120506;
    public static final int passport_wrong_captcha = 0x7f120507;
    public static final int passport_wrong_phone_number_format = 0x7f120508;
    public static final int passport_wrong_vcode = 0x7f120509;
    public static final int passport_wrong_voice = 0x7f12050a;
    /**
     * password_toggle_content_description (0x7f120511) follows the whole passport_* run because
     * "passp" sorts before "passw" ('p' before 'w').
     */
    public static final int password_toggle_content_description = 0x7f120511;
    /**
     * The four path_password_* fields are consecutive at 0x7f120514 to 0x7f120517. eye comes
     * before eye_mask_*, and strike_through is last.
     */
    public static final int path_password_eye = 0x7f120514;
    public static final int path_password_eye_mask_strike_through = 0x7f120515;
    public static final int path_password_eye_mask_visible = 0x7f120516;
    public static final int path_password_strike_through = 0x7f120517;
    public static final int permission_cancel = 0x7f120522;
    public static final int permission_message_permission_failed = 0x7f12052d;
    public static final int permission_message_permission_rationale = 0x7f12052e;
    /**
     * The eleven permission_name_* fields are consecutive from 0x7f12052f (activity_recognition)
     * to 0x7f120539 (storage), alphabetical by permission word.
     */
    public static final int permission_name_activity_recognition = 0x7f12052f;
    public static final int permission_name_calendar = 0x7f120530;
    public static final int permission_name_call_log = 0x7f120531;
    public static final int permission_name_camera = 0x7f120532;
    public static final int permission_name_contacts = 0x7f120533;
    public static final int permission_name_location = 0x7f120534;
    public static final int permission_name_microphone = 0x7f120535;
    public static final int permission_name_phone = 0x7f120536;
    public static final int permission_name_sensors = 0x7f120537;
    public static final int permission_name_sms = 0x7f120538;
    public static final int permission_name_storage = 0x7f120539;
    public static final int permission_profile_detail = 0x7f12053a;
    public static final int permission_profile_title = 0x7f12053b;
    public static final int permission_requesting = 0x7f12053c;
    public static final int permission_resume = 0x7f12053d;
    public static final int permission_setting = 0x7f12053e;
    /**
     * permission_title is 0x7f120542, permission_title_dialog is 0x7f120544, and the
     * permission_failed and permission_rationale forms are 0x7f120546 and 0x7f120547. The values
     * step by 2, 2 and 1, so the offsets within the group are uneven.
     */
    public static final int permission_title = 0x7f120542;
    public static final int permission_title_dialog = 0x7f120544;
    public static final int permission_title_permission_failed = 0x7f120546;
    public static final int permission_title_permission_rationale = 0x7f120547;
    /**
     * pm (0x7f12054f) and am (0x7f12004c, near the top) are far apart because they sit at their
     * own places in name order.
     */
    public static final int pm = 0x7f12054f;
    public static final int preference_copied = 0x7f120555;
    /**
     * qq_application_id and qq_login_protocol_scheme are 0x7f120565 and 0x7f120566. Like the other
     * *_application_id fields, they hold IDs, not the identifiers themselves.
     */
    public static final int qq_application_id = 0x7f120565;
    public static final int qq_login_protocol_scheme = 0x7f120566;
    public static final int quit = 0x7f120567;
    public static final int reach_bt = 0x7f120569;
    public static final int read_all_agreement = 0x7f12056a;
    public static final int record = 0x7f120576;
    public static final int record_permission = 0x7f120577;
    public static final int repeated_claim = 0x7f120587;
    public static final int saturday = 0x7f12058c;
    public static final int saturday_short = 0x7f12058d;
    public static final int saturday_shortest = 0x7f12058e;
    public static final int search_menu_title = 0x7f12059f;
    public static final int send = 0x7f1205a8;
    /**
     * The seven size_* fields are alphabetical, so unit size does not follow value order.
     * kilo_byte is 0x7f1205ca, mega_byte is 0x7f1205cb, giga_byte is 0x7f1205c9 and tera_byte is
     * 0x7f1205ce, with size_suffix (0x7f1205cd) between peta and tera. Picking a unit by magnitude
     * needs the caller's own ordered table.
     */
    public static final int size_byte = 0x7f1205c8;
    public static final int size_giga_byte = 0x7f1205c9;
    public static final int size_kilo_byte = 0x7f1205ca;
    public static final int size_mega_byte = 0x7f1205cb;
    public static final int size_peta_byte = 0x7f1205cc;
    public static final int size_suffix = 0x7f1205cd;
    public static final int size_tera_byte = 0x7f1205ce;
    public static final int social = 0x7f1205d2;
    /**
     * The 24 solar_term_* fields are consecutive from 0x7f1205d3 to 0x7f1205ea, alphabetical by
     * English phrase, so their order does not follow the calendar.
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
    public static final int status_bar_notification_info_overflow = 0x7f1205ef;
    public static final int storage = 0x7f1205f4;
    public static final int summary_collapsed_preference_list = 0x7f1205f6;
    public static final int sunday = 0x7f1205f7;
    public static final int sunday_short = 0x7f1205f8;
    public static final int sunday_shortest = 0x7f1205f9;
    /**
     * thanks_for_logoff is 0x7f120661 and the suffixed fields follow in text order: _1, _10, _2,
     * _3, _4, _5, _7, _8, _9, at 0x7f120662 to 0x7f12066a. The values step by one while the
     * suffixes do not, so a suffix number cannot be turned into a value by arithmetic.
     */
    public static final int thanks_for_logoff = 0x7f120661;
    public static final int thanks_for_logoff_1 = 0x7f120662;
    public static final int thanks_for_logoff_10 = 0x7f120663;
    public static final int thanks_for_logoff_2 = 0x7f120664;
    public static final int thanks_for_logoff_3 = 0x7f120665;
    public static final int thanks_for_logoff_4 = 0x7f120666;
    public static final int thanks_for_logoff_5 = 0x7f120667;
    public static final int thanks_for_logoff_7 = 0x7f120668;
    public static final int thanks_for_logoff_8 = 0x7f120669;
    public static final int thanks_for_logoff_9 = 0x7f12066a;
    public static final int thanks_for_user = 0x7f12066b;
    /**
     * The the_* holiday and day fields run from 0x7f12066c to 0x7f120694, sorted by name, so they
     * are not grouped by calendar date. the_night_of_sevens at 0x7f120685 is two above
     * the_new_years_day at 0x7f120683.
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
    public static final int thursday = 0x7f12069c;
    public static final int thursday_short = 0x7f12069d;
    public static final int thursday_shortest = 0x7f12069e;
    /**
     * time_picker_dialog_title (0x7f1206a8) comes before the hour and minute label fields, because
     * "dialog" sorts before "label".
     */
    public static final int time_picker_dialog_title = 0x7f1206a8;
    public static final int time_picker_label_hour = 0x7f1206a9;
    public static final int time_picker_label_minute = 0x7f1206aa;
    public static final int title_tip = 0x7f1206ad;
    /**
     * today (0x7f1206b9) and tomorrow (0x7f1206ba) are adjacent, while yesterday is at the very
     * end of the class (0x7f120825). Relative-day fields cannot be reached from one another by a
     * fixed offset.
     */
    public static final int today = 0x7f1206b9;
    public static final int tomorrow = 0x7f1206ba;
    public static final int tuesday = 0x7f1206c1;
    public static final int tuesday_short = 0x7f1206c2;
    public static final int tuesday_shortest = 0x7f1206c3;
    public static final int tv_header_search_hint = 0x7f1206c4;
    public static final int upgrade = 0x7f1206e0;
    public static final int user_agreement = 0x7f120748;
    /**
     * v7_preference_off (0x7f12074b) is one below v7_preference_on (0x7f12074c), the same
     * off-before-on order as the abc_capital pair.
     */
    public static final int v7_preference_off = 0x7f12074b;
    public static final int v7_preference_on = 0x7f12074c;
    public static final int video_ci_title = 0x7f120755;
    public static final int video_verify_tip = 0x7f120784;
    /**
     * Like passport_wechat_not_install, this field has no initializer. It receives 0x7f120807 in
     * the static block, between video_verify_tip at 0x7f120784 and wechat_scope at 0x7f120809.
     */
    public static final int wechat_application_id;
    public static final int wechat_scope = 0x7f120809;
    public static final int wechat_state = 0x7f12080a;
    /**
     * wednesday follows the wechat_* fields because "wec" sorts before "wed". Its three forms are
     * consecutive at 0x7f12080b to 0x7f12080d.
     */
    public static final int wednesday = 0x7f12080b;
    public static final int wednesday_short = 0x7f12080c;
    public static final int wednesday_shortest = 0x7f12080d;
    public static final int weibo_application_id = 0x7f120812;
    public static final int weibo_redirect_uri = 0x7f120813;
    /**
     * yesterday holds 0x7f120825, the largest value in the class, because its name sorts last.
     */
    public static final int yesterday = 0x7f120825;

    static {
        // Java requires each blank static final field to be assigned exactly once during class
        // initialization, and this line and the next do that for the two uninitialized fields.
        // Because they are not constant variables, another class that reads one of them triggers
        // this block at runtime instead of having the number copied in. Neither field can be a
        // switch case label, while a field such as passport_wrong_captcha can.
        passport_wechat_not_install = 0x7f120504;
        // Until this line has run, wechat_application_id reads as 0, the default for int. This
        // matters only for code that reads it while this class is still initializing; once the
        // block finishes, it reads 0x7f120807.
        wechat_application_id = 0x7f120807;
    }

    /**
     * This is the only constructor; it is private and has an empty body. Nothing in the class
     * calls it, so no instance is ever created here and every use goes through the static fields.
     */
    private R$string() {
    }
}
