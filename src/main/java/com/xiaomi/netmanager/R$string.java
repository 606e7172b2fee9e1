/*
 * Maps string resource names to int identifiers, one public static final int per name, for use
 * wherever an Android API takes a string resource id, such as Resources.getString(int) or
 * TextView.setText(int). The class holds no state and no methods, and there is no call order to
 * respect: code only reads the constants. Each initializer is a literal, so javac treats the
 * fields as constant variables and copies their values into every class that reads them. The
 * values grow as the names advance alphabetically, from 2131886081 at the top to 2131888165 at the
 * bottom.
 */
package com.xiaomi.netmanager;

/**
 * 资源类,禁止编辑
 */
public final class R$string {

    /**
     * Being private, this constructor blocks instantiation, and the final class blocks
     * subclassing, so the constants can only be reached statically as R$string.NAME. Nothing here
     * needs an instance, because every member is static.
     */
    private R$string() {
    }

    /**
     * The id is resolved against the app's resource table at run time; the text itself lives
     * there, not here. One id serves every locale the table provides, so callers never pick a
     * language by choosing a different field. If the table has no entry for an id,
     * Resources.getString throws Resources.NotFoundException.
     */
    public static final int abc_action_bar_home_description = 2131886081;

    /**
     * This value, 2131886082, is exactly one above the previous field's 2131886081. That closeness
     * reflects only alphabetical ordering, so treat each value as an opaque key and never derive
     * one id from another.
     */
    public static final int abc_action_bar_up_description = 2131886082;

    public static final int abc_action_menu_overflow_description = 2131886083;

    public static final int abc_action_mode_done = 2131886084;

    public static final int abc_activity_chooser_view_see_all = 2131886085;

    public static final int abc_activitychooserview_choose_application = 2131886086;

    /**
     * The off/on pair sits at 2131886087 and 2131886088. Code that chooses between them should do
     * so explicitly, for example flag ? abc_capital_on : abc_capital_off, rather than adding a
     * boolean offset to the first id.
     */
    public static final int abc_capital_off = 2131886087;

    public static final int abc_capital_on = 2131886088;

    /**
     * The shortcut-label fields run from 2131886089 up to abc_menu_sym_shortcut_label at
     * 2131886097 in name order (alt, ctrl, delete, enter, function, meta, shift, space, sym). That
     * is not the order of any modifier mask, so map keys to ids with a table or switch.
     */
    public static final int abc_menu_alt_shortcut_label = 2131886089;

    public static final int abc_menu_ctrl_shortcut_label = 2131886090;

    public static final int abc_menu_delete_shortcut_label = 2131886091;

    public static final int abc_menu_enter_shortcut_label = 2131886092;

    public static final int abc_menu_function_shortcut_label = 2131886093;

    public static final int abc_menu_meta_shortcut_label = 2131886094;

    public static final int abc_menu_shift_shortcut_label = 2131886095;

    public static final int abc_menu_space_shortcut_label = 2131886096;

    public static final int abc_menu_sym_shortcut_label = 2131886097;

    public static final int abc_prepend_shortcut_label = 2131886098;

    public static final int abc_search_hint = 2131886099;

    public static final int abc_searchview_description_clear = 2131886100;

    public static final int abc_searchview_description_query = 2131886101;

    public static final int abc_searchview_description_search = 2131886102;

    public static final int abc_searchview_description_submit = 2131886103;

    public static final int abc_searchview_description_voice = 2131886104;

    public static final int abc_shareactionprovider_share_with = 2131886105;

    public static final int abc_shareactionprovider_share_with_application = 2131886106;

    /**
     * This is 2131886107, while the next field, account, is 2131886113: a gap of six. The values
     * are not contiguous, so a loop that walks ids by incrementing an int will land on numbers
     * that no field here names.
     */
    public static final int abc_toolbar_collapse_description = 2131886107;

    /**
     * Because the field is a constant variable, a switch over resource ids may use
     * R$string.account directly as a case label. Two case labels in one switch must hold different
     * values, and javac reports duplicates at compile time.
     */
    public static final int account = 2131886113;

    public static final int account_choose_system = 2131886114;

    public static final int actionbar_button_up_description = 2131886115;

    /**
     * afternoon (2131886148) and agreement (2131886151) are neighbours only because their names
     * sort next to each other. Values carry no meaning about what the text is or where it is
     * shown.
     */
    public static final int afternoon = 2131886148;

    public static final int agreement = 2131886151;

    public static final int am = 2131886156;

    public static final int androidx_startup = 2131886157;

    public static final int anim_alpha = 2131886158;

    public static final int anim_rotation_x = 2131886159;

    public static final int anim_rotation_y = 2131886160;

    public static final int anim_scale_x = 2131886161;

    public static final int anim_scale_y = 2131886162;

    public static final int anim_translation_x = 2131886163;

    public static final int anim_translation_y = 2131886164;

    /**
     * Changing this number without rebuilding every class that reads R$string.app_name leaves
     * those classes holding the old literal, because javac copied it into them at compile time.
     * The constants and their callers must always be compiled together.
     */
    public static final int app_name = 2131886186;

    public static final int appbar_scrolling_view_behavior = 2131886196;

    public static final int audio_label = 2131886203;

    public static final int block_no_more_data_text = 2131886217;

    public static final int bottom_sheet_behavior = 2131886219;

    public static final int bottomsheet_action_expand_halfway = 2131886220;

    /**
     * The four brvah_ fields take 2131886223 through 2131886226 in the order app_name, load_end,
     * load_failed, loading. This is alphabetical, not the order of any loading state machine, so
     * state-to-text lookups should name each field.
     */
    public static final int brvah_app_name = 2131886223;

    public static final int brvah_load_end = 2131886224;

    public static final int brvah_load_failed = 2131886225;

    public static final int brvah_loading = 2131886226;

    public static final int camera = 2131886249;

    public static final int cancel = 2131886264;

    public static final int cancel_privacy_content = 2131886267;

    public static final int character_counter_content_description = 2131886273;

    public static final int character_counter_overflowed_content_description = 2131886274;

    /**
     * The character_counter_ trio spans 2131886273 to 2131886275. Whatever a caller passes as
     * format arguments with this id is interpreted by the resource system, not by this class,
     * which only stores the number.
     */
    public static final int character_counter_pattern = 2131886275;

    /**
     * Names sort as text, so chinese_day_1 (2131886281) is followed by chinese_day_10
     * (2131886282), not chinese_day_2. Computing chinese_day_1 + (n - 1) for day n is wrong: for n
     * = 2 it yields 2131886282, the id of day 10.
     */
    public static final int chinese_day_1 = 2131886281;

    public static final int chinese_day_10 = 2131886282;

    public static final int chinese_day_11 = 2131886283;

    public static final int chinese_day_12 = 2131886284;

    public static final int chinese_day_13 = 2131886285;

    public static final int chinese_day_14 = 2131886286;

    public static final int chinese_day_15 = 2131886287;

    public static final int chinese_day_16 = 2131886288;

    public static final int chinese_day_17 = 2131886289;

    public static final int chinese_day_18 = 2131886290;

    public static final int chinese_day_19 = 2131886291;

    /**
     * chinese_day_2 is 2131886292, eleven above chinese_day_1, because day_10 through day_19 sort
     * between them. A day-number lookup needs an explicit array ordered by day, built from these
     * field names.
     */
    public static final int chinese_day_2 = 2131886292;

    public static final int chinese_day_20 = 2131886293;

    public static final int chinese_day_21 = 2131886294;

    public static final int chinese_day_22 = 2131886295;

    public static final int chinese_day_23 = 2131886296;

    public static final int chinese_day_24 = 2131886297;

    public static final int chinese_day_25 = 2131886298;

    public static final int chinese_day_26 = 2131886299;

    public static final int chinese_day_27 = 2131886300;

    public static final int chinese_day_28 = 2131886301;

    public static final int chinese_day_29 = 2131886302;

    public static final int chinese_day_3 = 2131886303;

    /**
     * chinese_day_30 (2131886304) sits directly after chinese_day_3 (2131886303) for the same
     * textual sort. Such a lookup array must contain exactly these thirty day fields in numeric
     * order, indexed from day 1.
     */
    public static final int chinese_day_30 = 2131886304;

    public static final int chinese_day_4 = 2131886305;

    public static final int chinese_day_5 = 2131886306;

    public static final int chinese_day_6 = 2131886307;

    public static final int chinese_day_7 = 2131886308;

    public static final int chinese_day_8 = 2131886309;

    public static final int chinese_day_9 = 2131886310;

    /**
     * chinese_day_elementary (2131886311) sorts after every chinese_day_<digit> field because in
     * character order letters come after digits. It is not part of the numbered run and should not
     * be reached by index.
     */
    public static final int chinese_day_elementary = 2131886311;

    /**
     * The digit fields are ordered by English word: eight at 2131886312 first and zero at
     * 2131886322 last, with ten (2131886319) between six and three. Digit value 0 maps to the
     * largest id here, so index a hand-ordered array, never chinese_digit_eight plus an offset.
     */
    public static final int chinese_digit_eight = 2131886312;

    public static final int chinese_digit_five = 2131886313;

    public static final int chinese_digit_four = 2131886314;

    public static final int chinese_digit_nine = 2131886315;

    public static final int chinese_digit_one = 2131886316;

    public static final int chinese_digit_seven = 2131886317;

    public static final int chinese_digit_six = 2131886318;

    public static final int chinese_digit_ten = 2131886319;

    public static final int chinese_digit_three = 2131886320;

    public static final int chinese_digit_two = 2131886321;

    public static final int chinese_digit_zero = 2131886322;

    /**
     * chinese_leap and chinese_month are adjacent (2131886323, 2131886324) by name alone. Any
     * pairing of them in displayed text is done by calling code, not implied by these values.
     */
    public static final int chinese_leap = 2131886323;

    public static final int chinese_month = 2131886324;

    /**
     * The twelve month-name fields run alphabetically from april at 2131886325 to september at
     * 2131886336, so january is 2131886329, not the first. Month number m should index an explicit
     * January-first array rather than add m to a base id.
     */
    public static final int chinese_month_april = 2131886325;

    public static final int chinese_month_august = 2131886326;

    public static final int chinese_month_december = 2131886327;

    public static final int chinese_month_february = 2131886328;

    public static final int chinese_month_january = 2131886329;

    public static final int chinese_month_july = 2131886330;

    public static final int chinese_month_june = 2131886331;

    public static final int chinese_month_march = 2131886332;

    public static final int chinese_month_may = 2131886333;

    public static final int chinese_month_november = 2131886334;

    public static final int chinese_month_october = 2131886335;

    public static final int chinese_month_september = 2131886336;

    /**
     * Zodiac animal names sort alphabetically, chicken at 2131886337 through tiger at 2131886348.
     * They are not in cycle order, so a year-to-animal mapping needs its own ordered array or
     * switch over these fields.
     */
    public static final int chinese_symbol_animals_chicken = 2131886337;

    public static final int chinese_symbol_animals_cow = 2131886338;

    public static final int chinese_symbol_animals_dog = 2131886339;

    public static final int chinese_symbol_animals_dragon = 2131886340;

    public static final int chinese_symbol_animals_horse = 2131886341;

    public static final int chinese_symbol_animals_monkey = 2131886342;

    public static final int chinese_symbol_animals_mouse = 2131886343;

    public static final int chinese_symbol_animals_pig = 2131886344;

    public static final int chinese_symbol_animals_rabbit = 2131886345;

    public static final int chinese_symbol_animals_sheep = 2131886346;

    public static final int chinese_symbol_animals_snake = 2131886347;

    public static final int chinese_symbol_animals_tiger = 2131886348;

    public static final int chip_text = 2131886349;

    public static final int clear = 2131886352;

    public static final int clear_text_end_icon_content_description = 2131886355;

    public static final int clearable_edittext_clear_description = 2131886356;

    /**
     * click_retry (2131886357) and click_retry_2 (2131886358) are distinct ids with separate
     * resource entries, even though one name extends the other. Swapping them changes which text
     * appears, with no compile-time warning.
     */
    public static final int click_retry = 2131886357;

    public static final int click_retry_2 = 2131886358;

    public static final int close = 2131886359;

    public static final int closed = 2131886367;

    public static final int common_pop_vip_info = 2131886368;

    public static final int common_pop_vip_new_title = 2131886369;

    public static final int common_pop_vip_title = 2131886370;

    public static final int common_popop_expose_inconformity = 2131886371;

    public static final int common_popop_expose_is_login = 2131886372;

    public static final int common_popop_expose_not_login = 2131886373;

    /**
     * confirm is 2131886374 and copy is 2131886388, a gap of fourteen. As with other gaps, numbers
     * in between are not named by any field in this class and must not be passed on as if they
     * were.
     */
    public static final int confirm = 2131886374;

    public static final int copy = 2131886388;

    /**
     * The date-picker label fields take day, month, year order (2131886403 to 2131886405) only
     * because those words sort that way. Code laying out picker columns chooses its own order.
     */
    public static final int date_picker_label_day = 2131886403;

    public static final int date_picker_label_month = 2131886404;

    public static final int date_picker_label_year = 2131886405;

    public static final int date_picker_lunar = 2131886406;

    public static final int date_time_picker_dialog_title = 2131886407;

    public static final int def_pull_refresh = 2131886410;

    public static final int def_refreshing = 2131886411;

    public static final int def_relax_refresh = 2131886412;

    public static final int device_detail = 2131886434;

    /**
     * The dialog_zero_ fields span 2131886447 to 2131886456. dialog_zero_konw is spelled as it
     * stands; renaming it renames the field, and every reference to R$string.dialog_zero_konw
     * would then fail to compile.
     */
    public static final int dialog_zero_fail = 2131886447;

    public static final int dialog_zero_konw = 2131886448;

    public static final int dialog_zero_received_info = 2131886449;

    public static final int dialog_zero_received_title = 2131886450;

    public static final int dialog_zero_vip_btn_1 = 2131886451;

    public static final int dialog_zero_vip_btn_2 = 2131886452;

    public static final int dialog_zero_vip_info = 2131886453;

    public static final int dialog_zero_vip_new_info = 2131886454;

    public static final int dialog_zero_vip_new_title = 2131886455;

    public static final int dialog_zero_vip_title = 2131886456;

    public static final int early_morning = 2131886462;

    /**
     * Earthly branch fields are alphabetical, chen at 2131886464 first and zi at 2131886475 last.
     * Any index-based mapping from a branch position to one of these ids must go through an
     * explicitly ordered array.
     */
    public static final int earthly_branches_chen = 2131886464;

    public static final int earthly_branches_chou = 2131886465;

    public static final int earthly_branches_hai = 2131886466;

    public static final int earthly_branches_mao = 2131886467;

    public static final int earthly_branches_shen = 2131886468;

    public static final int earthly_branches_si = 2131886469;

    public static final int earthly_branches_wei = 2131886470;

    public static final int earthly_branches_wu = 2131886471;

    public static final int earthly_branches_xu = 2131886472;

    public static final int earthly_branches_yin = 2131886473;

    public static final int earthly_branches_you = 2131886474;

    public static final int earthly_branches_zi = 2131886475;

    public static final int empty = 2131886478;

    public static final int ensure = 2131886480;

    /**
     * eras_ad (2131886486) precedes eras_bc (2131886487). A caller choosing an era label by a sign
     * test should name the field for each branch rather than compute eras_ad + 1.
     */
    public static final int eras_ad = 2131886486;

    public static final int eras_bc = 2131886487;

    public static final int error_icon_content_description = 2131886488;

    public static final int evening = 2131886489;

    public static final int expand_button_title = 2131886525;

    public static final int exposed_dropdown_menu_content_description = 2131886526;

    public static final int fab_transformation_scrim_behavior = 2131886542;

    public static final int fab_transformation_sheet_behavior = 2131886543;

    /**
     * This id refers to a string resource, so the stored value is read at run time via
     * getString(R$string.facebook_application_id). Code needing the text must load it from
     * resources; the int itself is never that text.
     */
    public static final int facebook_application_id = 2131886546;

    public static final int facebook_login_protocol_scheme = 2131886547;

    public static final int flow_ui_network_disconnect_hint = 2131886561;

    public static final int flow_ui_refresh_retry = 2131886562;

    /**
     * The fmt_ fields run from 2131886563 to 2131886614. Whatever patterns they hold are resolved
     * from the resource table, so which fmt_ id a caller passes fully decides the output shape.
     */
    public static final int fmt_chinese_date = 2131886563;

    /**
     * fmt_date (2131886564) comes before fmt_date_day (2131886565) because a name that is a prefix
     * of another sorts first. Neighbouring values therefore say nothing about one string extending
     * another.
     */
    public static final int fmt_date = 2131886564;

    public static final int fmt_date_day = 2131886565;

    public static final int fmt_date_long_month = 2131886566;

    public static final int fmt_date_long_month_day = 2131886567;

    public static final int fmt_date_long_year_month = 2131886568;

    public static final int fmt_date_long_year_month_day = 2131886569;

    public static final int fmt_date_numeric_day = 2131886570;

    public static final int fmt_date_numeric_month = 2131886571;

    public static final int fmt_date_numeric_month_day = 2131886572;

    public static final int fmt_date_numeric_year = 2131886573;

    public static final int fmt_date_numeric_year_month = 2131886574;

    public static final int fmt_date_numeric_year_month_day = 2131886575;

    public static final int fmt_date_short_month = 2131886576;

    public static final int fmt_date_short_month_day = 2131886577;

    public static final int fmt_date_short_year_month = 2131886578;

    public static final int fmt_date_short_year_month_day = 2131886579;

    public static final int fmt_date_time = 2131886580;

    public static final int fmt_date_time_timezone = 2131886581;

    public static final int fmt_date_timezone = 2131886582;

    public static final int fmt_date_year = 2131886583;

    public static final int fmt_time = 2131886584;

    /**
     * fmt_time_12hour (2131886585) starts a run of 12-hour variants through fmt_time_12hour_pm at
     * 2131886592. The _pm and non-_pm forms are separate ids, so a caller selecting by half of day
     * picks the field explicitly.
     */
    public static final int fmt_time_12hour = 2131886585;

    public static final int fmt_time_12hour_minute = 2131886586;

    public static final int fmt_time_12hour_minute_pm = 2131886587;

    public static final int fmt_time_12hour_minute_second = 2131886588;

    public static final int fmt_time_12hour_minute_second_millis = 2131886589;

    public static final int fmt_time_12hour_minute_second_millis_pm = 2131886590;

    public static final int fmt_time_12hour_minute_second_pm = 2131886591;

    public static final int fmt_time_12hour_pm = 2131886592;

    /**
     * fmt_time_24hour (2131886593) follows the 12-hour run because '1' sorts before '2'. Switching
     * a display between the two clock styles means switching between separately named ids, not
     * adding a fixed offset.
     */
    public static final int fmt_time_24hour = 2131886593;

    public static final int fmt_time_24hour_minute = 2131886594;

    public static final int fmt_time_24hour_minute_second = 2131886595;

    public static final int fmt_time_24hour_minute_second_millis = 2131886596;

    public static final int fmt_time_millis = 2131886597;

    public static final int fmt_time_minute = 2131886598;

    public static final int fmt_time_minute_second = 2131886599;

    public static final int fmt_time_minute_second_millis = 2131886600;

    public static final int fmt_time_second = 2131886601;

    public static final int fmt_time_second_millis = 2131886602;

    public static final int fmt_time_timezone = 2131886603;

    public static final int fmt_timezone = 2131886604;

    public static final int fmt_weekday = 2131886605;

    public static final int fmt_weekday_date = 2131886606;

    public static final int fmt_weekday_date_time = 2131886607;

    public static final int fmt_weekday_date_time_timezone = 2131886608;

    public static final int fmt_weekday_date_timezone = 2131886609;

    public static final int fmt_weekday_long = 2131886610;

    public static final int fmt_weekday_short = 2131886611;

    public static final int fmt_weekday_time = 2131886612;

    public static final int fmt_weekday_time_timezone = 2131886613;

    public static final int fmt_weekday_timezone = 2131886614;

    public static final int fragmentation_stack_help = 2131886618;

    public static final int fragmentation_stack_view = 2131886619;

    /**
     * Each weekday has three fields in a row: plain, _short, _shortest (friday is 2131886620 to
     * 2131886622). Weekdays themselves are alphabetical, so monday is 2131886944, far from friday;
     * day-of-week lookups need an explicit array.
     */
    public static final int friday = 2131886620;

    public static final int friday_short = 2131886621;

    public static final int friday_shortest = 2131886622;

    /**
     * The get_ fields span 2131886625 to 2131886631, with no field in this class holding
     * 2131886627. Loops across this range would hit that unnamed value, another reason to list ids
     * by name.
     */
    public static final int get_account = 2131886625;

    public static final int get_camera = 2131886626;

    public static final int get_imei = 2131886628;

    public static final int get_record = 2131886629;

    public static final int get_record_permission = 2131886630;

    public static final int get_storage = 2131886631;

    public static final int google_application_id = 2131886633;

    public static final int got_it = 2131886634;

    /**
     * grant_permission_end (2131886635) has a lower id than grant_permission_start (2131886638)
     * because 'e' sorts before 's'. Code that joins them must order them itself, start first if
     * that is what it wants.
     */
    public static final int grant_permission_end = 2131886635;

    public static final int grant_permission_get_accounts = 2131886636;

    public static final int grant_permission_read_phone = 2131886637;

    public static final int grant_permission_start = 2131886638;

    public static final int grant_permission_write_storage = 2131886639;

    public static final int has_not_not_more_content = 2131886674;

    /**
     * Heavenly stem fields are alphabetical, bing at 2131886684 to yi at 2131886693, so jia,
     * listed mid-run, is 2131886689. Cycle-order lookups need an explicit array rather than
     * arithmetic on these values.
     */
    public static final int heavenly_stems_bing = 2131886684;

    public static final int heavenly_stems_ding = 2131886685;

    public static final int heavenly_stems_geng = 2131886686;

    public static final int heavenly_stems_gui = 2131886687;

    public static final int heavenly_stems_ji = 2131886688;

    public static final int heavenly_stems_jia = 2131886689;

    public static final int heavenly_stems_ren = 2131886690;

    public static final int heavenly_stems_wu = 2131886691;

    public static final int heavenly_stems_xin = 2131886692;

    public static final int heavenly_stems_yi = 2131886693;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886695;

    /**
     * i_know (2131886716) and passport_i_know (2131887247) are different ids with separate
     * resource entries. Replacing one with the other changes which text is loaded even if the
     * words happen to match.
     */
    public static final int i_know = 2131886716;

    public static final int icon_content_description = 2131886717;

    public static final int info_change_miui_dkt_mode = 2131886727;

    public static final int info_stream_empty_tv_hint = 2131886729;

    public static final int item_view_role_description = 2131886733;

    public static final int junior_agreement = 2131886734;

    public static final int label = 2131886748;

    /**
     * lauch_fail is spelled as it stands; references must use this exact field name or compilation
     * fails.
     */
    public static final int lauch_fail = 2131886749;

    /**
     * The lb_ fields span 2131886751 to 2131886788, ordered by full name, so control,
     * guidedaction, media, navigation, onboarding, playback and search entries interleave by
     * spelling rather than by screen.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131886751;

    public static final int lb_control_display_rewind_multiplier = 2131886752;

    public static final int lb_guidedaction_continue_title = 2131886753;

    public static final int lb_guidedaction_finish_title = 2131886754;

    public static final int lb_media_player_error = 2131886755;

    public static final int lb_navigation_menu_contentDescription = 2131886756;

    public static final int lb_onboarding_accessibility_next = 2131886757;

    public static final int lb_onboarding_get_started = 2131886758;

    public static final int lb_playback_controls_closed_captioning_disable = 2131886759;

    public static final int lb_playback_controls_closed_captioning_enable = 2131886760;

    public static final int lb_playback_controls_fast_forward = 2131886761;

    public static final int lb_playback_controls_fast_forward_multiplier = 2131886762;

    public static final int lb_playback_controls_hidden = 2131886763;

    public static final int lb_playback_controls_high_quality_disable = 2131886764;

    public static final int lb_playback_controls_high_quality_enable = 2131886765;

    public static final int lb_playback_controls_more_actions = 2131886766;

    public static final int lb_playback_controls_pause = 2131886767;

    public static final int lb_playback_controls_picture_in_picture = 2131886768;

    public static final int lb_playback_controls_play = 2131886769;

    /**
     * The three repeat fields (all, none, one) are 2131886770 to 2131886772 in alphabetical order.
     * A repeat-mode switch should map each mode to its named field; mode index plus repeat_all
     * would map a mode to the wrong text.
     */
    public static final int lb_playback_controls_repeat_all = 2131886770;

    public static final int lb_playback_controls_repeat_none = 2131886771;

    public static final int lb_playback_controls_repeat_one = 2131886772;

    public static final int lb_playback_controls_rewind = 2131886773;

    public static final int lb_playback_controls_rewind_multiplier = 2131886774;

    public static final int lb_playback_controls_shown = 2131886775;

    public static final int lb_playback_controls_shuffle_disable = 2131886776;

    public static final int lb_playback_controls_shuffle_enable = 2131886777;

    public static final int lb_playback_controls_skip_next = 2131886778;

    public static final int lb_playback_controls_skip_previous = 2131886779;

    public static final int lb_playback_controls_thumb_down = 2131886780;

    public static final int lb_playback_controls_thumb_down_outline = 2131886781;

    public static final int lb_playback_controls_thumb_up = 2131886782;

    public static final int lb_playback_controls_thumb_up_outline = 2131886783;

    /**
     * lb_playback_time_separator is 2131886784. Like every field here it only names an entry, and
     * any change to the separator text happens in the resource table without touching this number.
     */
    public static final int lb_playback_time_separator = 2131886784;

    public static final int lb_search_bar_hint = 2131886785;

    public static final int lb_search_bar_hint_speech = 2131886786;

    public static final int lb_search_bar_hint_with_title = 2131886787;

    public static final int lb_search_bar_hint_with_title_speech = 2131886788;

    /**
     * load_empty_data is 2131886796, load_more_load_end 2131886798, leaving 2131886797 unnamed in
     * this class. The load_more_ trio then runs end, failed, loading (2131886798 to 2131886800).
     */
    public static final int load_empty_data = 2131886796;

    public static final int load_more_load_end = 2131886798;

    public static final int load_more_load_failed = 2131886799;

    public static final int load_more_loading = 2131886800;

    public static final int loading = 2131886801;

    public static final int loading_progress = 2131886803;

    public static final int login_to_claim = 2131886825;

    /**
     * The m3_ fields span 2131886831 to 2131886845. A caller reading one of these as a string gets
     * whatever the resource table holds; converting that into a typeface or interpolator is done
     * elsewhere, not by this class.
     */
    public static final int m3_ref_typeface_brand_medium = 2131886831;

    public static final int m3_ref_typeface_brand_regular = 2131886832;

    public static final int m3_ref_typeface_plain_medium = 2131886833;

    public static final int m3_ref_typeface_plain_regular = 2131886834;

    /**
     * The easing fields for emphasized, legacy and standard each come in base, _accelerate and
     * _decelerate variants, and the three sit consecutively because the suffixes sort that way,
     * for example 2131886835 to 2131886837.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131886835;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886836;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886837;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886838;

    public static final int m3_sys_motion_easing_legacy = 2131886839;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886840;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886841;

    public static final int m3_sys_motion_easing_linear = 2131886842;

    public static final int m3_sys_motion_easing_standard = 2131886843;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131886844;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131886845;

    /**
     * The material_ fields span 2131886846 to 2131886865. material_timepicker_am (2131886859) and
     * material_timepicker_pm (2131886863) are four apart, so an am/pm choice must name each field,
     * not add a boolean.
     */
    public static final int material_clock_display_divider = 2131886846;

    public static final int material_clock_toggle_content_description = 2131886847;

    public static final int material_hour_selection = 2131886848;

    public static final int material_hour_suffix = 2131886849;

    public static final int material_minute_selection = 2131886850;

    public static final int material_minute_suffix = 2131886851;

    public static final int material_motion_easing_accelerated = 2131886852;

    public static final int material_motion_easing_decelerated = 2131886853;

    public static final int material_motion_easing_emphasized = 2131886854;

    public static final int material_motion_easing_linear = 2131886855;

    public static final int material_motion_easing_standard = 2131886856;

    public static final int material_slider_range_end = 2131886857;

    public static final int material_slider_range_start = 2131886858;

    public static final int material_timepicker_am = 2131886859;

    public static final int material_timepicker_clock_mode_description = 2131886860;

    public static final int material_timepicker_hour = 2131886861;

    public static final int material_timepicker_minute = 2131886862;

    public static final int material_timepicker_pm = 2131886863;

    public static final int material_timepicker_select_time = 2131886864;

    public static final int material_timepicker_text_input_mode_description = 2131886865;

    /**
     * The message_ fields take 2131886867 through 2131886872 alphabetically. Callers pick the
     * message for an outcome by naming the field, since numeric order here reflects spelling only.
     */
    public static final int message_error_storage = 2131886867;

    public static final int message_install_failed = 2131886868;

    public static final int message_overlay_failed = 2131886869;

    public static final int message_permission_always_failed = 2131886870;

    public static final int message_permission_rationale = 2131886871;

    public static final int message_setting_comeback = 2131886872;

    public static final int midnight = 2131886876;

    /**
     * The miuix_ fields span 2131886917 to 2131886943. Select-all and deselect-all come both as
     * miuix_appcompat_action_mode_* and plain miuix_appcompat_* ids, each a separate entry.
     */
    public static final int miuix_access_state_desc = 2131886917;

    public static final int miuix_alphabet_indexer_name = 2131886918;

    public static final int miuix_appcompat_action_mode_deselect_all = 2131886919;

    public static final int miuix_appcompat_action_mode_select_all = 2131886920;

    public static final int miuix_appcompat_action_mode_title_empty = 2131886921;

    public static final int miuix_appcompat_actionbar_immersion_button_more_description = 2131886922;

    public static final int miuix_appcompat_cancel_description = 2131886923;

    public static final int miuix_appcompat_confirm_description = 2131886924;

    public static final int miuix_appcompat_delete_description = 2131886925;

    public static final int miuix_appcompat_deselect_all = 2131886926;

    public static final int miuix_appcompat_deselect_all_description = 2131886927;

    public static final int miuix_appcompat_edit = 2131886928;

    public static final int miuix_appcompat_search_action_mode_cancel = 2131886929;

    public static final int miuix_appcompat_search_input_description = 2131886930;

    public static final int miuix_appcompat_select_all = 2131886931;

    public static final int miuix_appcompat_select_all_description = 2131886932;

    public static final int miuix_appcompat_select_item = 2131886933;

    public static final int miuix_indexer_collect = 2131886934;

    public static final int miuix_indexer_selected = 2131886935;

    /**
     * The miuix_sbl_tracking_progress_labe_ names are used exactly as spelled; correcting them
     * would rename eight fields (2131886936 to 2131886943) and break every reference.
     */
    public static final int miuix_sbl_tracking_progress_labe_pull_to_refresh = 2131886936;

    public static final int miuix_sbl_tracking_progress_labe_refreshed = 2131886937;

    public static final int miuix_sbl_tracking_progress_labe_refreshing = 2131886938;

    public static final int miuix_sbl_tracking_progress_labe_release_to_refresh = 2131886939;

    public static final int miuix_sbl_tracking_progress_labe_up_nodata = 2131886940;

    public static final int miuix_sbl_tracking_progress_labe_up_none = 2131886941;

    public static final int miuix_sbl_tracking_progress_labe_up_refresh = 2131886942;

    public static final int miuix_sbl_tracking_progress_labe_up_refresh_fail = 2131886943;

    /**
     * monday, monday_short and monday_shortest are 2131886944 to 2131886946. The same base,
     * _short, _shortest triple appears for every weekday, so a width choice can be expressed as
     * picking one of three named fields.
     */
    public static final int monday = 2131886944;

    public static final int monday_short = 2131886945;

    public static final int monday_shortest = 2131886946;

    /**
     * Each month has a full, _short and _shortest field in a row, april at 2131886947 to
     * 2131886949. Months are alphabetical, so january is 2131886959 and december 2131886953;
     * month-number lookups need a January-first array of field references.
     */
    public static final int month_april = 2131886947;

    public static final int month_april_short = 2131886948;

    public static final int month_april_shortest = 2131886949;

    public static final int month_august = 2131886950;

    public static final int month_august_short = 2131886951;

    public static final int month_august_shortest = 2131886952;

    public static final int month_december = 2131886953;

    public static final int month_december_short = 2131886954;

    public static final int month_december_shortest = 2131886955;

    public static final int month_february = 2131886956;

    public static final int month_february_short = 2131886957;

    public static final int month_february_shortest = 2131886958;

    public static final int month_january = 2131886959;

    public static final int month_january_short = 2131886960;

    public static final int month_january_shortest = 2131886961;

    public static final int month_july = 2131886962;

    public static final int month_july_short = 2131886963;

    public static final int month_july_shortest = 2131886964;

    public static final int month_june = 2131886965;

    public static final int month_june_short = 2131886966;

    public static final int month_june_shortest = 2131886967;

    public static final int month_march = 2131886968;

    public static final int month_march_short = 2131886969;

    public static final int month_march_shortest = 2131886970;

    public static final int month_may = 2131886971;

    public static final int month_may_short = 2131886972;

    public static final int month_may_shortest = 2131886973;

    public static final int month_november = 2131886974;

    public static final int month_november_short = 2131886975;

    public static final int month_november_shortest = 2131886976;

    public static final int month_october = 2131886977;

    public static final int month_october_short = 2131886978;

    public static final int month_october_shortest = 2131886979;

    public static final int month_september = 2131886980;

    public static final int month_september_short = 2131886981;

    public static final int month_september_shortest = 2131886982;

    public static final int more = 2131886985;

    public static final int morning = 2131886987;

    /**
     * The mtrl_ fields span 2131886988 to 2131887023. mtrl_picker_cancel (2131886995) and the
     * unprefixed cancel (2131886264) are separate ids and must not be swapped.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886988;

    public static final int mtrl_chip_close_icon_content_description = 2131886989;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886990;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886991;

    public static final int mtrl_picker_a11y_next_month = 2131886992;

    public static final int mtrl_picker_a11y_prev_month = 2131886993;

    public static final int mtrl_picker_announce_current_selection = 2131886994;

    public static final int mtrl_picker_cancel = 2131886995;

    public static final int mtrl_picker_confirm = 2131886996;

    public static final int mtrl_picker_date_header_selected = 2131886997;

    public static final int mtrl_picker_date_header_title = 2131886998;

    public static final int mtrl_picker_date_header_unselected = 2131886999;

    public static final int mtrl_picker_day_of_week_column_header = 2131887000;

    public static final int mtrl_picker_invalid_format = 2131887001;

    public static final int mtrl_picker_invalid_format_example = 2131887002;

    public static final int mtrl_picker_invalid_format_use = 2131887003;

    public static final int mtrl_picker_invalid_range = 2131887004;

    public static final int mtrl_picker_navigate_to_year_description = 2131887005;

    public static final int mtrl_picker_out_of_range = 2131887006;

    public static final int mtrl_picker_range_header_only_end_selected = 2131887007;

    public static final int mtrl_picker_range_header_only_start_selected = 2131887008;

    public static final int mtrl_picker_range_header_selected = 2131887009;

    public static final int mtrl_picker_range_header_title = 2131887010;

    public static final int mtrl_picker_range_header_unselected = 2131887011;

    public static final int mtrl_picker_save = 2131887012;

    public static final int mtrl_picker_text_input_date_hint = 2131887013;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887014;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887015;

    public static final int mtrl_picker_text_input_day_abbr = 2131887016;

    public static final int mtrl_picker_text_input_month_abbr = 2131887017;

    public static final int mtrl_picker_text_input_year_abbr = 2131887018;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887019;

    public static final int mtrl_picker_toggle_to_day_selection = 2131887020;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887021;

    public static final int mtrl_picker_toggle_to_year_selection = 2131887022;

    public static final int mtrl_timepicker_confirm = 2131887023;

    /**
     * net_error_text is 2131887028, and no_network is 2131887060 with hint2 and hint3 right after.
     * Which one a screen shows is chosen by callers; nearby values imply no link between them.
     */
    public static final int net_error_text = 2131887028;

    public static final int new_benefits_is_login = 2131887040;

    public static final int new_benefits_not_login = 2131887041;

    public static final int night = 2131887043;

    public static final int no_entry_tip = 2131887049;

    public static final int no_network = 2131887060;

    public static final int no_network_hint2 = 2131887061;

    public static final int no_network_hint3 = 2131887062;

    public static final int noon = 2131887067;

    public static final int not_set = 2131887072;

    public static final int open_overload = 2131887094;

    public static final int operations_made = 2131887102;

    public static final int orb_search_action = 2131887103;

    /**
     * The passport_ block runs from 2131887167 to 2131887370 and is contiguous in the listing,
     * names sorting together by prefix. Its members are independent entries; the shared prefix
     * gives no grouping at run time.
     */
    public static final int passport_access_denied = 2131887167;

    public static final int passport_account_crop_user_avatar = 2131887168;

    public static final int passport_account_empty_user_name = 2131887169;

    public static final int passport_account_error_all_space_user_name = 2131887170;

    public static final int passport_account_error_invalid_user_name = 2131887171;

    public static final int passport_account_error_longer_user_name = 2131887172;

    public static final int passport_account_error_shorter_user_name = 2131887173;

    public static final int passport_account_error_user_name = 2131887174;

    public static final int passport_account_invalid_user_avatar = 2131887175;

    public static final int passport_account_name = 2131887176;

    public static final int passport_account_no_set = 2131887177;

    public static final int passport_account_none_bind_info = 2131887178;

    public static final int passport_account_none_user_name = 2131887179;

    public static final int passport_account_secure_info_pref_title = 2131887180;

    public static final int passport_account_security_info_pref_title = 2131887181;

    public static final int passport_account_user_avatar = 2131887182;

    public static final int passport_account_user_avatar_from_album = 2131887183;

    public static final int passport_account_user_avatar_from_camera = 2131887184;

    public static final int passport_account_user_base_info = 2131887185;

    public static final int passport_account_user_details = 2131887186;

    public static final int passport_account_user_email = 2131887187;

    public static final int passport_account_user_gender = 2131887188;

    public static final int passport_account_user_id = 2131887189;

    public static final int passport_account_user_name = 2131887190;

    public static final int passport_account_user_name_dialog_title = 2131887191;

    public static final int passport_account_user_phone = 2131887192;

    public static final int passport_activity_not_found_notice = 2131887193;

    public static final int passport_agree = 2131887194;

    public static final int passport_area_code_title = 2131887195;

    public static final int passport_attention = 2131887196;

    public static final int passport_auth_fail_warning = 2131887197;

    public static final int passport_auth_title = 2131887198;

    public static final int passport_back = 2131887199;

    public static final int passport_bad_authentication = 2131887200;

    public static final int passport_can_not_recevie_verify_code = 2131887201;

    public static final int passport_change_password = 2131887202;

    public static final int passport_check_security = 2131887203;

    public static final int passport_checking_account = 2131887204;

    public static final int passport_clear_input = 2131887205;

    public static final int passport_copy_link = 2131887206;

    public static final int passport_copy_to_clipboard_successful = 2131887207;

    public static final int passport_dialog_captcha_title = 2131887208;

    public static final int passport_dialog_doing_login = 2131887209;

    public static final int passport_dialog_doing_register = 2131887210;

    public static final int passport_dialog_is_my_account = 2131887211;

    public static final int passport_dialog_is_your_mi_account = 2131887212;

    public static final int passport_dialog_loading = 2131887213;

    public static final int passport_dialog_nick_name_prefix = 2131887214;

    public static final int passport_dialog_phone_number_prefix = 2131887215;

    public static final int passport_dialog_register_other = 2131887216;

    public static final int passport_doing_query_account = 2131887217;

    public static final int passport_error_auth_fail = 2131887218;

    public static final int passport_error_device_id = 2131887219;

    /**
     * The passport_error_ fields run from 2131887220 to 2131887239 in name order. Code mapping
     * error codes to text should use an explicit switch or map to these fields, never error code
     * plus a base id.
     */
    public static final int passport_error_dup_binded_email = 2131887220;

    public static final int passport_error_empty_password = 2131887221;

    public static final int passport_error_empty_pwd = 2131887222;

    public static final int passport_error_empty_user_id = 2131887223;

    public static final int passport_error_invalid_bind_address = 2131887224;

    public static final int passport_error_length_limit = 2131887225;

    public static final int passport_error_network = 2131887226;

    public static final int passport_error_no_password_user = 2131887227;

    public static final int passport_error_phone = 2131887228;

    public static final int passport_error_server = 2131887229;

    public static final int passport_error_sms_limit = 2131887230;

    public static final int passport_error_ticket_invalid = 2131887231;

    public static final int passport_error_timeout_network_error = 2131887232;

    public static final int passport_error_token_expired = 2131887233;

    public static final int passport_error_unknow_error = 2131887234;

    public static final int passport_error_unknow_host_network_error = 2131887235;

    public static final int passport_error_unknow_network_error = 2131887236;

    public static final int passport_error_unknown = 2131887237;

    public static final int passport_error_user_name = 2131887238;

    public static final int passport_error_user_password = 2131887239;

    public static final int passport_exceed_binded_phone_times_notice = 2131887240;

    public static final int passport_facebook_login_btn_content_description = 2131887241;

    public static final int passport_frequency_try_later = 2131887242;

    public static final int passport_get_login_type_next = 2131887243;

    public static final int passport_get_phone_verifycode_exceed_limit = 2131887244;

    public static final int passport_google_login_btn_content_description = 2131887245;

    public static final int passport_help = 2131887246;

    public static final int passport_i_know = 2131887247;

    public static final int passport_identification_expired = 2131887248;

    public static final int passport_input_captcha_hint = 2131887249;

    public static final int passport_input_email_address_notice = 2131887250;

    public static final int passport_input_password_hint = 2131887251;

    public static final int passport_input_phone_number_hint = 2131887252;

    public static final int passport_input_verify_code = 2131887253;

    public static final int passport_input_voice_captcha_hint = 2131887254;

    public static final int passport_input_voice_hint = 2131887255;

    public static final int passport_login_by_local_phone_long_text = 2131887256;

    public static final int passport_login_by_local_phone_short_text = 2131887257;

    public static final int passport_login_other = 2131887258;

    public static final int passport_login_register_by_local_phone_long_text = 2131887259;

    public static final int passport_login_with_sns = 2131887260;

    public static final int passport_logout_account = 2131887261;

    public static final int passport_mi_account_first_title = 2131887262;

    public static final int passport_mi_account_title = 2131887263;

    public static final int passport_network_error = 2131887264;

    public static final int passport_network_error_hint = 2131887265;

    public static final int passport_network_timeout = 2131887266;

    public static final int passport_next = 2131887267;

    public static final int passport_no_account = 2131887268;

    public static final int passport_open_settings = 2131887269;

    public static final int passport_page_load_failed = 2131887270;

    public static final int passport_password_login_btn = 2131887271;

    public static final int passport_password_not_show = 2131887272;

    public static final int passport_password_show = 2131887273;

    public static final int passport_phone_auto_login_register_with_local_number = 2131887274;

    public static final int passport_photo_picker_not_found = 2131887275;

    public static final int passport_qq_login_btn_content_description = 2131887276;

    public static final int passport_querying_phone_info = 2131887277;

    public static final int passport_quick_login_title = 2131887278;

    public static final int passport_reging = 2131887279;

    public static final int passport_register_by_local_phone_long_text = 2131887280;

    public static final int passport_register_by_local_phone_short_text = 2131887281;

    public static final int passport_register_restricted = 2131887282;

    public static final int passport_relogin_notice = 2131887283;

    public static final int passport_request_agree = 2131887284;

    public static final int passport_request_camera_permission_message = 2131887285;

    public static final int passport_request_cancel = 2131887286;

    public static final int passport_request_error_invalid_token = 2131887287;

    public static final int passport_request_error_network = 2131887288;

    public static final int passport_request_error_unknown = 2131887289;

    public static final int passport_request_gallery_permission_message = 2131887290;

    public static final int passport_resend_email_reach_limit_message = 2131887291;

    public static final int passport_resend_email_reach_limit_title = 2131887292;

    public static final int passport_resend_ticket = 2131887293;

    public static final int passport_retry = 2131887294;

    public static final int passport_same_new_and_old_pwd = 2131887295;

    public static final int passport_send_sms_to = 2131887296;

    public static final int passport_send_too_many_code = 2131887297;

    public static final int passport_sending_vcode = 2131887298;

    public static final int passport_service_error = 2131887299;

    public static final int passport_set_password_no_phone_msg = 2131887300;

    public static final int passport_skip_query_account = 2131887301;

    public static final int passport_sns_access_token_expired_warning = 2131887302;

    public static final int passport_sns_bind_limit = 2131887303;

    /**
     * The passport_stat_tip_ fields run from 2131887304 to 2131887337. Like every other entry they
     * are ordinary string ids; whatever a caller logs or shows with them comes from the resource
     * table.
     */
    public static final int passport_stat_tip_any_page_click_need_help = 2131887304;

    public static final int passport_stat_tip_confirm_credential_page_browse = 2131887305;

    public static final int passport_stat_tip_confirm_credential_page_click_cancel = 2131887306;

    public static final int passport_stat_tip_confirm_credential_page_click_ensure = 2131887307;

    public static final int passport_stat_tip_confirm_credential_page_click_forget_password = 2131887308;

    public static final int passport_stat_tip_double_sim_login_page_browse = 2131887309;

    public static final int passport_stat_tip_double_sim_login_page_click_login_other = 2131887310;

    public static final int passport_stat_tip_double_sim_login_page_click_sim_login = 2131887311;

    public static final int passport_stat_tip_input_login_ticket_page_browse = 2131887312;

    public static final int passport_stat_tip_input_login_ticket_page_click_un_receive_ticket = 2131887313;

    public static final int passport_stat_tip_login_page_login_request_result = 2131887314;

    public static final int passport_stat_tip_password_login_page_browse = 2131887315;

    public static final int passport_stat_tip_password_login_page_click_forget_password = 2131887316;

    public static final int passport_stat_tip_password_login_page_click_login = 2131887317;

    public static final int passport_stat_tip_password_login_page_click_phone_ticket_login = 2131887318;

    public static final int passport_stat_tip_password_login_page_click_register = 2131887319;

    public static final int passport_stat_tip_phone_ticket_login_page_browse = 2131887320;

    public static final int passport_stat_tip_phone_ticket_login_page_click_next_step = 2131887321;

    public static final int passport_stat_tip_phone_ticket_login_page_click_password_login = 2131887322;

    public static final int passport_stat_tip_single_sim_login_page_browse = 2131887323;

    public static final int passport_stat_tip_single_sim_login_page_click_login_now = 2131887324;

    public static final int passport_stat_tip_single_sim_login_page_click_login_other = 2131887325;

    public static final int passport_stat_tip_sns_login_page_click_facebook_login = 2131887326;

    public static final int passport_stat_tip_sns_login_page_click_google_login = 2131887327;

    public static final int passport_stat_tip_sns_login_page_click_qq_login = 2131887328;

    public static final int passport_stat_tip_sns_login_page_click_weibo_login = 2131887329;

    public static final int passport_stat_tip_sns_login_page_click_weixin_login = 2131887330;

    public static final int passport_stat_tip_user_info_page_browse = 2131887331;

    public static final int passport_stat_tip_user_info_page_click_avatar = 2131887332;

    public static final int passport_stat_tip_user_info_page_click_change_password = 2131887333;

    public static final int passport_stat_tip_user_info_page_click_login_out = 2131887334;

    public static final int passport_stat_tip_user_info_page_click_nickname = 2131887335;

    public static final int passport_stat_tip_user_info_page_click_safe_email = 2131887336;

    public static final int passport_stat_tip_user_info_page_click_safe_phone = 2131887337;

    public static final int passport_system_error = 2131887338;

    public static final int passport_talkback_image_captcha = 2131887339;

    public static final int passport_talkback_switch_image_captcha = 2131887340;

    public static final int passport_talkback_switch_voice_captcha = 2131887341;

    public static final int passport_talkback_voice_captcha = 2131887342;

    public static final int passport_ticket_send_by_second = 2131887343;

    public static final int passport_to_forget_password = 2131887344;

    public static final int passport_to_password_login = 2131887345;

    public static final int passport_to_verify_code_login = 2131887346;

    public static final int passport_unknown_error = 2131887347;

    public static final int passport_unknown_host_network_error = 2131887348;

    /**
     * The user_agreement_hint fields come as 3rd_app and plain variants with _mobile, _telecom or
     * _unicom suffixes, and each variant is a separate id between 2131887349 and 2131887357.
     * Callers choose one by condition, naming each field.
     */
    public static final int passport_user_agreement_hint_3rd_app = 2131887349;

    public static final int passport_user_agreement_hint_3rd_app_mobile = 2131887350;

    public static final int passport_user_agreement_hint_3rd_app_with_telecom = 2131887351;

    public static final int passport_user_agreement_hint_3rd_app_with_unicom = 2131887352;

    public static final int passport_user_agreement_hint_default = 2131887353;

    public static final int passport_user_agreement_hint_first_login = 2131887354;

    public static final int passport_user_agreement_hint_with_mobile = 2131887355;

    public static final int passport_user_agreement_hint_with_telecom = 2131887356;

    public static final int passport_user_agreement_hint_with_unicom = 2131887357;

    public static final int passport_user_avatar_update_title = 2131887358;

    public static final int passport_user_avatar_uploading = 2131887359;

    public static final int passport_user_id_hint = 2131887360;

    public static final int passport_user_name_phone_number = 2131887361;

    public static final int passport_user_password_hint = 2131887362;

    public static final int passport_vcode_what_app_send_prompt = 2131887363;

    public static final int passport_wechat_not_install = 2131887364;

    public static final int passport_weibo_login_btn_content_description = 2131887365;

    public static final int passport_weixin_login_btn_content_description = 2131887366;

    public static final int passport_wrong_captcha = 2131887367;

    public static final int passport_wrong_phone_number_format = 2131887368;

    public static final int passport_wrong_vcode = 2131887369;

    public static final int passport_wrong_voice = 2131887370;

    /**
     * password_toggle_content_description (2131887377) and the path_password_ fields (2131887380
     * to 2131887383) are unrelated entries that merely sort near each other.
     */
    public static final int password_toggle_content_description = 2131887377;

    public static final int path_password_eye = 2131887380;

    public static final int path_password_eye_mask_strike_through = 2131887381;

    public static final int path_password_eye_mask_visible = 2131887382;

    public static final int path_password_strike_through = 2131887383;

    /**
     * permission_cancel is 2131887394 and permission_message_permission_failed 2131887405, a gap
     * of eleven; any int in between is not named by a field here.
     */
    public static final int permission_cancel = 2131887394;

    public static final int permission_message_permission_failed = 2131887405;

    public static final int permission_message_permission_rationale = 2131887406;

    /**
     * The permission_name_ fields run from 2131887407 to 2131887417 in alphabetical order, not
     * grouped by kind. A map from platform permission group to text should pair each group with
     * its named field.
     */
    public static final int permission_name_activity_recognition = 2131887407;

    public static final int permission_name_calendar = 2131887408;

    public static final int permission_name_call_log = 2131887409;

    public static final int permission_name_camera = 2131887410;

    public static final int permission_name_contacts = 2131887411;

    public static final int permission_name_location = 2131887412;

    public static final int permission_name_microphone = 2131887413;

    public static final int permission_name_phone = 2131887414;

    public static final int permission_name_sensors = 2131887415;

    public static final int permission_name_sms = 2131887416;

    public static final int permission_name_storage = 2131887417;

    public static final int permission_profile_detail = 2131887418;

    public static final int permission_profile_title = 2131887419;

    public static final int permission_requesting = 2131887420;

    public static final int permission_resume = 2131887421;

    public static final int permission_setting = 2131887422;

    public static final int permission_title = 2131887426;

    public static final int permission_title_dialog = 2131887428;

    public static final int permission_title_permission_failed = 2131887430;

    public static final int permission_title_permission_rationale = 2131887431;

    /**
     * pm (2131887439) is far from am (2131886156). A half-of-day label must be chosen as am or pm
     * by name; no arithmetic links the two.
     */
    public static final int pm = 2131887439;

    public static final int preference_copied = 2131887445;

    public static final int qq_application_id = 2131887461;

    public static final int qq_login_protocol_scheme = 2131887462;

    public static final int quit = 2131887463;

    public static final int reach_bt = 2131887465;

    public static final int read_all_agreement = 2131887466;

    public static final int record = 2131887478;

    public static final int record_permission = 2131887479;

    public static final int repeated_claim = 2131887495;

    public static final int saturday = 2131887500;

    public static final int saturday_short = 2131887501;

    public static final int saturday_shortest = 2131887502;

    public static final int search_menu_title = 2131887519;

    public static final int send = 2131887528;

    /**
     * The size_ fields run alphabetically: byte, giga, kilo, mega, peta, suffix, tera (2131887560
     * to 2131887566). Magnitude order differs, so a unit lookup by power of 1024 or 1000 needs an
     * explicit array such as byte, kilo, mega, giga, tera, peta.
     */
    public static final int size_byte = 2131887560;

    public static final int size_giga_byte = 2131887561;

    public static final int size_kilo_byte = 2131887562;

    public static final int size_mega_byte = 2131887563;

    public static final int size_peta_byte = 2131887564;

    public static final int size_suffix = 2131887565;

    public static final int size_tera_byte = 2131887566;

    public static final int social = 2131887570;

    /**
     * Solar term fields are alphabetical, autumn_begins at 2131887571 to winter_solstice at
     * 2131887594. Mapping a term's position in the year to text needs its own ordered array of
     * these fields.
     */
    public static final int solar_term_autumn_begins = 2131887571;

    public static final int solar_term_autumn_equinox = 2131887572;

    public static final int solar_term_clear_and_bright = 2131887573;

    public static final int solar_term_cold_dews = 2131887574;

    public static final int solar_term_grain_buds = 2131887575;

    public static final int solar_term_grain_in_ear = 2131887576;

    public static final int solar_term_grain_rain = 2131887577;

    public static final int solar_term_great_cold = 2131887578;

    public static final int solar_term_great_heat = 2131887579;

    public static final int solar_term_heavy_snow = 2131887580;

    public static final int solar_term_hoar_frost_falls = 2131887581;

    public static final int solar_term_insects_awaken = 2131887582;

    public static final int solar_term_light_snow = 2131887583;

    public static final int solar_term_slight_cold = 2131887584;

    public static final int solar_term_slight_heat = 2131887585;

    public static final int solar_term_spring_begins = 2131887586;

    public static final int solar_term_stopping_the_heat = 2131887587;

    public static final int solar_term_summer_begins = 2131887588;

    public static final int solar_term_summer_solstice = 2131887589;

    public static final int solar_term_the_rains = 2131887590;

    public static final int solar_term_vernal_equinox = 2131887591;

    public static final int solar_term_white_dews = 2131887592;

    public static final int solar_term_winter_begins = 2131887593;

    public static final int solar_term_winter_solstice = 2131887594;

    public static final int status_bar_notification_info_overflow = 2131887599;

    public static final int storage = 2131887604;

    public static final int summary_collapsed_preference_list = 2131887606;

    /**
     * sunday through sunday_shortest are 2131887607 to 2131887609. Code that treats Sunday as the
     * first or last weekday must do so in its own arrays; nothing in these values encodes week
     * order.
     */
    public static final int sunday = 2131887607;

    public static final int sunday_short = 2131887608;

    public static final int sunday_shortest = 2131887609;

    /**
     * thanks_for_logoff is 2131887713, then _1, _10 and _2 follow by textual sort (2131887714,
     * 2131887715, 2131887716). Numbered variants must be listed explicitly; thanks_for_logoff_1 +
     * n does not give variant n + 1.
     */
    public static final int thanks_for_logoff = 2131887713;

    public static final int thanks_for_logoff_1 = 2131887714;

    public static final int thanks_for_logoff_10 = 2131887715;

    public static final int thanks_for_logoff_2 = 2131887716;

    public static final int thanks_for_logoff_3 = 2131887717;

    public static final int thanks_for_logoff_4 = 2131887718;

    public static final int thanks_for_logoff_5 = 2131887719;

    /**
     * thanks_for_logoff_7 is 2131887720, only one above thanks_for_logoff_5 at 2131887719. A loop
     * from _1 to _10 by name would need to skip suffix 6, as no field here carries it.
     */
    public static final int thanks_for_logoff_7 = 2131887720;

    public static final int thanks_for_logoff_8 = 2131887721;

    public static final int thanks_for_logoff_9 = 2131887722;

    public static final int thanks_for_user = 2131887723;

    /**
     * The the_ fields, from 2131887724 to 2131887764, are ordered by name, not calendar date.
     * Matching a date to one of them is the caller's job, through an explicit table of field
     * references.
     */
    public static final int the_anniversary_of_lifting_martial_law = 2131887724;

    public static final int the_anti_aggression_day = 2131887725;

    public static final int the_arbor_day = 2131887726;

    public static final int the_armed_forces_day = 2131887727;

    public static final int the_armys_day = 2131887728;

    public static final int the_childrens_day = 2131887729;

    public static final int the_chinese_youth_day = 2131887730;

    public static final int the_christmas_day = 2131887731;

    public static final int the_double_ninth_festival = 2131887732;

    public static final int the_dragon_boat_festival = 2131887733;

    public static final int the_easter_day = 2131887734;

    public static final int the_eve_of_the_spring_festival = 2131887735;

    /**
     * The the_ numbered-day fields (the_second_day, the_third_day, the_forth_day, the_fifth_day,
     * the_sixth_day, the_seventh_day) are scattered alphabetically: fifth at 2131887736, second at
     * 2131887753. Day-number lookups need an explicit array; the_forth_day is used as spelled.
     */
    public static final int the_fifth_day = 2131887736;

    public static final int the_fools_day = 2131887737;

    public static final int the_forth_day = 2131887738;

    public static final int the_hksar_establishment_day = 2131887739;

    public static final int the_international_womens_day = 2131887740;

    public static final int the_laba_festival = 2131887741;

    public static final int the_labour_day = 2131887742;

    public static final int the_lantern_festival = 2131887743;

    public static final int the_mid_autumn_festival = 2131887744;

    public static final int the_national_day = 2131887745;

    public static final int the_national_father_day = 2131887746;

    public static final int the_new_years_day = 2131887747;

    public static final int the_night_of_sevens = 2131887749;

    public static final int the_partys_day = 2131887750;

    public static final int the_peace_day = 2131887751;

    public static final int the_retrocession_day = 2131887752;

    public static final int the_second_day = 2131887753;

    public static final int the_seventh_day = 2131887754;

    public static final int the_sixth_day = 2131887755;

    public static final int the_spirit_festival = 2131887756;

    public static final int the_spring_festival = 2131887757;

    public static final int the_teachers_day = 2131887758;

    public static final int the_third_day = 2131887759;

    public static final int the_tw_childrens_day = 2131887760;

    public static final int the_tw_youth_day = 2131887761;

    public static final int the_united_nations_day = 2131887762;

    public static final int the_valentines_day = 2131887763;

    public static final int the_water_lantern_festival = 2131887764;

    /**
     * thursday through thursday_shortest are 2131887772 to 2131887774, following the same base,
     * _short, _shortest triple as the other weekdays.
     */
    public static final int thursday = 2131887772;

    public static final int thursday_short = 2131887773;

    public static final int thursday_shortest = 2131887774;

    /**
     * The time_picker_ fields take 2131887784 to 2131887786: dialog title, then hour and minute
     * labels in name order.
     */
    public static final int time_picker_dialog_title = 2131887784;

    public static final int time_picker_label_hour = 2131887785;

    public static final int time_picker_label_minute = 2131887786;

    public static final int title_tip = 2131887789;

    /**
     * today (2131887801), tomorrow (2131887802) and yesterday (2131888165) are not a consecutive
     * run, so relative-day labels must be chosen by name for offsets -1, 0 and +1.
     */
    public static final int today = 2131887801;

    public static final int tomorrow = 2131887802;

    public static final int tuesday = 2131887809;

    public static final int tuesday_short = 2131887810;

    public static final int tuesday_shortest = 2131887811;

    public static final int tv_header_search_hint = 2131887812;

    public static final int upgrade = 2131887840;

    public static final int user_agreement = 2131887944;

    /**
     * v7_preference_off (2131887947) and v7_preference_on (2131887948) are adjacent by spelling;
     * toggling displayed text should pick the field by condition, as with the capital on/off pair
     * above.
     */
    public static final int v7_preference_off = 2131887947;

    public static final int v7_preference_on = 2131887948;

    public static final int video_ci_title = 2131887957;

    public static final int video_verify_tip = 2131888004;

    /**
     * The wechat_ fields are string ids too, so the stored text is read at run time through the
     * resource table. wechat_application_id is 2131888135 and wechat_scope 2131888137, with
     * 2131888136 unnamed here.
     */
    public static final int wechat_application_id = 2131888135;

    public static final int wechat_scope = 2131888137;

    public static final int wechat_state = 2131888138;

    public static final int wednesday = 2131888139;

    public static final int wednesday_short = 2131888140;

    public static final int wednesday_shortest = 2131888141;

    /**
     * weibo_application_id and weibo_redirect_uri (2131888146, 2131888147) hold ids, not the
     * values themselves; code must load the strings before passing them to anything expecting
     * text.
     */
    public static final int weibo_application_id = 2131888146;

    public static final int weibo_redirect_uri = 2131888147;

    /**
     * At 2131888165 this is the largest value here, 15595482 below Integer.MAX_VALUE (2147483647).
     * Adding an offset of that size or more to any of these ids overflows int, one more reason to
     * never compute ids arithmetically.
     */
    public static final int yesterday = 2131888165;
}
