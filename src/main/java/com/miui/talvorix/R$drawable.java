/*
 * Maps drawable names to fixed int identifiers, one public static final field per name, so other
 * code can pass a number such as ic_back's 2131231211 to Android resource lookups instead of a
 * name string. There are no methods and no mutable state, so no call order applies and every read
 * simply yields a constant. Fields appear in ascending character-code order of their names, and
 * their values rise strictly in that same order, though often by more than one, which keeps every
 * value distinct. Each field is a constant variable under Java rules, so classes that read it
 * carry the literal number and only see a changed value once rebuilt.
 */
package com.miui.talvorix;

/**
 * Declared final and paired with the private constructor below, so there is neither a subclass nor
 * an instance, and every use goes through the class name: R$drawable.ic_close, for example, reads
 * 2131231237. All fields are final and set from literals when the class initializes, so concurrent
 * readers always see the same numbers without any locking.
 */
public final class R$drawable {
    /**
     * Lowest value in the table. This entry and the 79 after it, through
     * account_preference_category_divider, run from 2131230871 to 2131230950, each one above the
     * one before. 2131230950 minus 2131230871 is 79, and counting the first entry gives 80.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230871;
    public static final int abc_action_bar_item_background_material = 2131230872;
    public static final int abc_btn_borderless_material = 2131230873;
    public static final int abc_btn_check_material = 2131230874;
    public static final int abc_btn_check_material_anim = 2131230875;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230876;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230877;
    public static final int abc_btn_colored_material = 2131230878;
    public static final int abc_btn_default_mtrl_shape = 2131230879;
    public static final int abc_btn_radio_material = 2131230880;
    public static final int abc_btn_radio_material_anim = 2131230881;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230882;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230883;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230884;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230885;
    public static final int abc_cab_background_internal_bg = 2131230886;
    public static final int abc_cab_background_top_material = 2131230887;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230888;
    public static final int abc_control_background_material = 2131230889;
    public static final int abc_dialog_material_background = 2131230890;
    public static final int abc_edit_text_material = 2131230891;
    public static final int abc_ic_ab_back_material = 2131230892;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230893;
    public static final int abc_ic_clear_material = 2131230894;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230895;
    public static final int abc_ic_go_search_api_material = 2131230896;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230897;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230898;
    public static final int abc_ic_menu_overflow_material = 2131230899;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230900;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230901;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230902;
    public static final int abc_ic_search_api_material = 2131230903;
    public static final int abc_ic_voice_search_api_material = 2131230904;
    public static final int abc_item_background_holo_dark = 2131230905;
    public static final int abc_item_background_holo_light = 2131230906;
    public static final int abc_list_divider_material = 2131230907;
    public static final int abc_list_divider_mtrl_alpha = 2131230908;
    public static final int abc_list_focused_holo = 2131230909;
    public static final int abc_list_longpressed_holo = 2131230910;
    public static final int abc_list_pressed_holo_dark = 2131230911;
    public static final int abc_list_pressed_holo_light = 2131230912;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230913;
    public static final int abc_list_selector_background_transition_holo_light = 2131230914;
    public static final int abc_list_selector_disabled_holo_dark = 2131230915;
    public static final int abc_list_selector_disabled_holo_light = 2131230916;
    public static final int abc_list_selector_holo_dark = 2131230917;
    public static final int abc_list_selector_holo_light = 2131230918;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230919;
    public static final int abc_popup_background_mtrl_mult = 2131230920;
    public static final int abc_ratingbar_indicator_material = 2131230921;
    public static final int abc_ratingbar_material = 2131230922;
    public static final int abc_ratingbar_small_material = 2131230923;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230924;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230925;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230926;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230927;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230928;
    public static final int abc_seekbar_thumb_material = 2131230929;
    public static final int abc_seekbar_tick_mark_material = 2131230930;
    public static final int abc_seekbar_track_material = 2131230931;
    public static final int abc_spinner_mtrl_am_alpha = 2131230932;
    public static final int abc_spinner_textfield_background_material = 2131230933;
    public static final int abc_star_black_48dp = 2131230934;
    public static final int abc_star_half_black_48dp = 2131230935;
    public static final int abc_switch_thumb_material = 2131230936;
    public static final int abc_switch_track_mtrl_alpha = 2131230937;
    public static final int abc_tab_indicator_material = 2131230938;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230939;
    public static final int abc_text_cursor_material = 2131230940;
    public static final int abc_text_select_handle_left_mtrl = 2131230941;
    public static final int abc_text_select_handle_middle_mtrl = 2131230942;
    public static final int abc_text_select_handle_right_mtrl = 2131230943;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230944;
    public static final int abc_textfield_default_mtrl_alpha = 2131230945;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230946;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230947;
    public static final int abc_textfield_search_material = 2131230948;
    public static final int abc_vector_test = 2131230949;
    /**
     * Closes the first unbroken run. The next entry holds 2131230954, so 2131230951, 2131230952
     * and 2131230953 have no name here. Nothing in the table requires values to be contiguous.
     */
    public static final int account_preference_category_divider = 2131230950;
    public static final int action_bar_immersion_more = 2131230954;
    public static final int actionbar_text_selctor = 2131230955;
    /**
     * Two values are skipped before this entry. The one above holds 2131230955 and this one
     * 2131230958, so 2131230956 and 2131230957 are unassigned in this class.
     */
    public static final int alphabet_indexer_overlay = 2131230958;
    public static final int alphabetic_indexer_bg = 2131230959;
    /**
     * Three values are skipped after 2131230959 above. This entry and avd_show_password form a
     * pair one apart, at 2131230963 and 2131230964.
     */
    public static final int avd_hide_password = 2131230963;
    public static final int avd_show_password = 2131230964;
    /**
     * A step of 10 from 2131230964 above to 2131230974 leaves nine values between them with no
     * field. The next two entries each skip one more value, landing on 2131230976 and 2131230978.
     */
    public static final int bg_applying = 2131230974;
    public static final int bg_avatar = 2131230976;
    /**
     * These three names take 2131230978, 2131230979 and 2131230980 in a row. The selector name
     * sorts before shape because 'e' precedes 'h', and shape_press follows shape because a name
     * sorts after any shorter name it begins with.
     */
    public static final int bg_blue_common_selector = 2131230978;
    public static final int bg_blue_common_shape = 2131230979;
    public static final int bg_blue_common_shape_press = 2131230980;
    /**
     * A step of 8 from 2131230980 above leaves seven unnamed values before this off/on pair. The
     * pair itself sits one apart, at 2131230988 and 2131230989.
     */
    public static final int bg_custom_checkbox_off = 2131230988;
    public static final int bg_custom_checkbox_on = 2131230989;
    /**
     * Five values are skipped after 2131230989. This pair then takes 2131230995 and 2131230996.
     */
    public static final int bg_fence = 2131230995;
    public static final int bg_fence_input = 2131230996;
    /**
     * Twelve values are skipped between 2131230996 above and 2131231009 here, the widest gap so
     * far. One more value, 2131231010, is skipped before the next entry.
     */
    public static final int bg_guide_close = 2131231009;
    public static final int bg_interception_big_star = 2131231011;
    public static final int bg_interception_small_star = 2131231012;
    public static final int bg_interception_unlock = 2131231013;
    /**
     * Two values are skipped after 2131231013 above. This entry and the two after it run
     * consecutively to 2131231018.
     */
    public static final int bg_ll_round_blue = 2131231016;
    public static final int bg_ll_round_gray = 2131231017;
    public static final int bg_ll_screen_main_round_gray = 2131231018;
    /**
     * Stands between two gaps. 2131231019 and 2131231020 are skipped before it, and seven values
     * after it, since the next entry starts at 2131231029.
     */
    public static final int bg_permission_dialog = 2131231021;
    /**
     * This entry and the ten after it take eleven consecutive values, 2131231029 through
     * 2131231039. The names beginning bg_round_16 come before bg_round_blue_16_selector because
     * the character '1' has a lower code than 'b'.
     */
    public static final int bg_round_16 = 2131231029;
    public static final int bg_round_16_blue = 2131231030;
    public static final int bg_round_16_blue_press = 2131231031;
    public static final int bg_round_16_gray = 2131231032;
    public static final int bg_round_16_white = 2131231033;
    public static final int bg_round_blue_16_selector = 2131231034;
    public static final int bg_round_light_blue = 2131231035;
    public static final int bg_round_more_info_gray = 2131231036;
    public static final int bg_round_white_16 = 2131231037;
    public static final int bg_round_white_16_press = 2131231038;
    public static final int bg_round_white_16_selector = 2131231039;
    /**
     * A step of 16 from 2131231039 above leaves fifteen values in between with no name in this
     * class. From here through blue_button_text_color_selector, five values run consecutively to
     * 2131231059.
     */
    public static final int bg_white_common_selector = 2131231055;
    public static final int bg_white_common_shape = 2131231056;
    public static final int bg_white_common_shape_press = 2131231057;
    public static final int blank_app_icon = 2131231058;
    public static final int blue_button_text_color_selector = 2131231059;
    /**
     * Two values, 2131231060 and 2131231061, are skipped. This entry and the thirteen after it
     * take fourteen consecutive values ending at 2131231075.
     */
    public static final int btn_bg_normal = 2131231062;
    public static final int btn_bg_normal_pressed = 2131231063;
    public static final int btn_bg_normal_selector = 2131231064;
    public static final int btn_bg_suggest = 2131231065;
    public static final int btn_bg_suggest_pressed = 2131231066;
    public static final int btn_bg_suggest_selector = 2131231067;
    public static final int btn_checkbox_checked_mtrl = 2131231068;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231069;
    public static final int btn_checkbox_unchecked_mtrl = 2131231070;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231071;
    public static final int btn_radio_off_mtrl = 2131231072;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231073;
    public static final int btn_radio_on_mtrl = 2131231074;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231075;
    /**
     * Two values are skipped after 2131231075. This entry and the nine after it run ten
     * consecutive values, 2131231078 through 2131231087.
     */
    public static final int cm_market_place_holder_icon = 2131231078;
    public static final int cm_music_back_selector = 2131231079;
    public static final int cm_music_collect_selector = 2131231080;
    public static final int cm_music_next_selector = 2131231081;
    public static final int cm_music_play_pause_selector = 2131231082;
    public static final int cm_music_previous_selector = 2131231083;
    public static final int cm_music_progressbar = 2131231084;
    public static final int cm_music_seekbar_thumb = 2131231085;
    public static final int cm_music_single_cyclic_selector = 2131231086;
    public static final int custom_divider = 2131231087;
    /**
     * One value, 2131231088, is skipped. This entry and the four after it run to 2131231093.
     */
    public static final int design_fab_background = 2131231089;
    public static final int design_ic_visibility = 2131231090;
    public static final int design_ic_visibility_off = 2131231091;
    public static final int design_password_eye = 2131231092;
    public static final int design_snackbar_background = 2131231093;
    /**
     * A jump of 32 from 2131231093 above to 2131231125 leaves 31 unnamed values, far wider than
     * any gap before it.
     */
    public static final int eye_alert_bg = 2131231125;
    public static final int eye_alert_bg_land = 2131231126;
    public static final int eye_sight_alert_close_icon = 2131231127;
    /**
     * Five values are skipped after 2131231127 above, and one more, 2131231134, before the next
     * entry. The three guide_image names then run from 2131231135 to 2131231137.
     */
    public static final int guide_grade_tv_bg = 2131231133;
    public static final int guide_image_1 = 2131231135;
    public static final int guide_image_2 = 2131231136;
    public static final int guide_image_3 = 2131231137;
    /**
     * Stands alone between gaps, with two values skipped before it and three after it, since the
     * next entry starts at 2131231144.
     */
    public static final int halfdialog_shape = 2131231140;
    /**
     * This entry and the eighteen after it take nineteen consecutive values, 2131231144 to
     * 2131231162. The order follows character codes, not the numbers inside the names, so ic_10
     * follows ic_1, and ic_1_1 comes after ic_18 because '_' has a higher code than any digit.
     */
    public static final int ic_0 = 2131231144;
    public static final int ic_0_1 = 2131231145;
    public static final int ic_1 = 2131231146;
    public static final int ic_10 = 2131231147;
    public static final int ic_12 = 2131231148;
    public static final int ic_13 = 2131231149;
    public static final int ic_14 = 2131231150;
    public static final int ic_16 = 2131231151;
    public static final int ic_18 = 2131231152;
    public static final int ic_1_1 = 2131231153;
    public static final int ic_2 = 2131231154;
    public static final int ic_22 = 2131231155;
    public static final int ic_23 = 2131231156;
    public static final int ic_24 = 2131231157;
    public static final int ic_3 = 2131231158;
    public static final int ic_3_1 = 2131231159;
    public static final int ic_4 = 2131231160;
    public static final int ic_7 = 2131231161;
    public static final int ic_8 = 2131231162;
    /**
     * Three values are skipped after 2131231162 above, and nineteen after this entry, since the
     * next one holds 2131231186.
     */
    public static final int ic_add_member = 2131231166;
    public static final int ic_app = 2131231186;
    /**
     * One value, 2131231187, is skipped. ic_arror_right sorts before ic_arrow_down_24dp because
     * 'r' precedes 'w', and the three arrow names take 2131231188 to 2131231190.
     */
    public static final int ic_arror_right = 2131231188;
    public static final int ic_arrow_down_24dp = 2131231189;
    public static final int ic_arrow_right = 2131231190;
    /**
     * A step of 21 from 2131231190 above leaves twenty values without a name. The next entry skips
     * six more to reach 2131231218.
     */
    public static final int ic_back = 2131231211;
    public static final int ic_back_time = 2131231218;
    /**
     * Ten above 2131231218, so nine values are skipped. The entry after it skips six more to reach
     * 2131231236.
     */
    public static final int ic_call = 2131231229;
    public static final int ic_clock_black_24dp = 2131231236;
    public static final int ic_close = 2131231237;
    /**
     * Three values are skipped after 2131231237 above. This entry and the five after it run six
     * consecutive values up to 2131231246.
     */
    public static final int ic_communication_limit_logo = 2131231241;
    public static final int ic_contact_add = 2131231242;
    public static final int ic_contact_empty = 2131231243;
    public static final int ic_contact_photo_bg = 2131231244;
    public static final int ic_contact_photo_fg = 2131231245;
    public static final int ic_contact_photo_mask = 2131231246;
    /**
     * A step of 13 from 2131231246 leaves twelve values unnamed. The next entry follows directly
     * at 2131231260, and then one more value, 2131231261, is skipped.
     */
    public static final int ic_create_dialog = 2131231259;
    public static final int ic_danger = 2131231260;
    public static final int ic_delete = 2131231262;
    /**
     * Two values, 2131231263 and 2131231264, are skipped after 2131231262 above. The three device
     * names then run consecutively.
     */
    public static final int ic_device_list = 2131231265;
    public static final int ic_device_offline = 2131231266;
    public static final int ic_device_online = 2131231267;
    /**
     * Six values are skipped after 2131231267, and one more, 2131231275, before ic_error. After
     * that, five entries run consecutively to 2131231280.
     */
    public static final int ic_empty = 2131231274;
    public static final int ic_error = 2131231276;
    public static final int ic_error_no_records = 2131231277;
    public static final int ic_expand = 2131231278;
    public static final int ic_eye = 2131231279;
    public static final int ic_eye_protect_logo = 2131231280;
    /**
     * Five values are skipped after 2131231280. The three fence names take 2131231286 to
     * 2131231288.
     */
    public static final int ic_fence = 2131231286;
    public static final int ic_fence_arrow = 2131231287;
    public static final int ic_fence_list = 2131231288;
    /**
     * A step of 27 from 2131231288 above leaves twenty-six values without a name. Each of the next
     * two entries then sits 13 above the one before it, at 2131231328 and 2131231341.
     */
    public static final int ic_guide_close = 2131231315;
    public static final int ic_head_palaceholder = 2131231328;
    public static final int ic_icon = 2131231341;
    /**
     * From here through ic_intro_3, nine names cover ten values, 2131231342 to 2131231351. The one
     * missing value, 2131231345, falls between ic_indicator_unselected and ic_interception.
     */
    public static final int ic_indicator_selected = 2131231342;
    public static final int ic_indicator_selector = 2131231343;
    public static final int ic_indicator_unselected = 2131231344;
    public static final int ic_interception = 2131231346;
    public static final int ic_interception_colon = 2131231347;
    public static final int ic_interception_tv_bg = 2131231348;
    public static final int ic_intro_1 = 2131231349;
    public static final int ic_intro_2 = 2131231350;
    public static final int ic_intro_3 = 2131231351;
    /**
     * Five values are skipped after 2131231351. This entry and the five after it are consecutive
     * up to 2131231362.
     */
    public static final int ic_jjsh = 2131231357;
    public static final int ic_jrlc = 2131231358;
    public static final int ic_keyboard_black_24dp = 2131231359;
    public static final int ic_kid_launcher = 2131231360;
    public static final int ic_kid_space_back = 2131231361;
    public static final int ic_kid_space_launcher = 2131231362;
    /**
     * One value, 2131231363, is skipped. This entry and the five after it run to 2131231369.
     */
    public static final int ic_launcher = 2131231364;
    public static final int ic_launcher_background = 2131231365;
    public static final int ic_launcher_foreground = 2131231366;
    public static final int ic_limit_tag = 2131231367;
    public static final int ic_list_az_focus = 2131231368;
    public static final int ic_location = 2131231369;
    /**
     * Six values are skipped after 2131231369. This entry and the five after it run to 2131231381,
     * and ic_m3_chip_check sorts after ic_lxjt because 'm' follows 'l'.
     */
    public static final int ic_logo = 2131231376;
    public static final int ic_ltsj = 2131231377;
    public static final int ic_lxjt = 2131231378;
    public static final int ic_m3_chip_check = 2131231379;
    public static final int ic_m3_chip_checked_circle = 2131231380;
    public static final int ic_m3_chip_close = 2131231381;
    /**
     * Eight values, 2131231382 to 2131231389, are skipped. This entry and the 25 after it then
     * take 26 consecutive values up to 2131231415, and the ic_mtrl names follow the ic_m3 names
     * because 't' has a higher code than '3'.
     */
    public static final int ic_mtrl_checked_circle = 2131231390;
    public static final int ic_mtrl_chip_checked_black = 2131231391;
    public static final int ic_mtrl_chip_checked_circle = 2131231392;
    public static final int ic_mtrl_chip_close_circle = 2131231393;
    public static final int ic_music_album_default = 2131231394;
    /**
     * Names that differ only in a trailing _n or _p sort next to each other, so their values
     * differ by one, as with 2131231395 here and 2131231396 next. The table itself records no link
     * between such pairs.
     */
    public static final int ic_music_back_n = 2131231395;
    public static final int ic_music_back_p = 2131231396;
    public static final int ic_music_collect_bg_n = 2131231397;
    public static final int ic_music_collect_bg_p = 2131231398;
    public static final int ic_music_collected = 2131231399;
    public static final int ic_music_collected_n = 2131231400;
    public static final int ic_music_next_n = 2131231401;
    public static final int ic_music_next_p = 2131231402;
    public static final int ic_music_pause_n = 2131231403;
    public static final int ic_music_pause_p = 2131231404;
    public static final int ic_music_play_n = 2131231405;
    public static final int ic_music_play_p = 2131231406;
    public static final int ic_music_playing = 2131231407;
    public static final int ic_music_previous_n = 2131231408;
    public static final int ic_music_previous_p = 2131231409;
    public static final int ic_music_single_cyclic = 2131231410;
    public static final int ic_music_single_cyclic_n = 2131231411;
    public static final int ic_music_volume_full = 2131231412;
    public static final int ic_music_volume_mute_full = 2131231413;
    public static final int ic_net = 2131231414;
    public static final int ic_net_error = 2131231415;
    /**
     * Six values are skipped after 2131231415 above. The next entry follows directly at
     * 2131231423.
     */
    public static final int ic_no_network = 2131231422;
    public static final int ic_normal = 2131231423;
    /**
     * Five values are skipped after 2131231423. This entry and the sixteen after it take seventeen
     * consecutive values, 2131231429 to 2131231445.
     */
    public static final int ic_pack_up = 2131231429;
    public static final int ic_parent_center_action_button_bg = 2131231430;
    public static final int ic_parent_center_action_button_progress_bg = 2131231431;
    public static final int ic_parent_center_app_svg = 2131231432;
    public static final int ic_parent_center_ears_svg = 2131231433;
    public static final int ic_parent_center_eye_protect_svg = 2131231434;
    public static final int ic_parent_center_function_bg = 2131231435;
    public static final int ic_parent_center_function_selector = 2131231436;
    public static final int ic_parent_center_more_settings_svg = 2131231437;
    public static final int ic_parent_center_net_svg = 2131231438;
    public static final int ic_parent_center_safe_svg = 2131231439;
    public static final int ic_parent_center_time_number_bg_selector = 2131231440;
    public static final int ic_parent_center_time_number_bg_shape = 2131231441;
    public static final int ic_parent_center_time_number_bg_shape_no_limit = 2131231442;
    public static final int ic_parent_center_time_number_text_color_selector = 2131231443;
    public static final int ic_parent_center_time_svg = 2131231444;
    public static final int ic_parent_center_usage_svg = 2131231445;
    /**
     * A step of 9 from 2131231445 leaves eight values unnamed before this pair at 2131231454 and
     * 2131231455.
     */
    public static final int ic_permission_selected = 2131231454;
    public static final int ic_permission_unselected = 2131231455;
    /**
     * Eight above 2131231455, so seven values are skipped. The next entry jumps 19 to 2131231482,
     * leaving eighteen values without a field.
     */
    public static final int ic_phone = 2131231463;
    public static final int ic_radius = 2131231482;
    public static final int ic_refresh = 2131231483;
    /**
     * Twelve values are skipped after 2131231483. The next entry skips one more and the one after
     * it two more, reaching 2131231501, from which five entries run consecutively to 2131231506.
     */
    public static final int ic_sms = 2131231496;
    public static final int ic_ssgw = 2131231498;
    public static final int ic_sygj = 2131231501;
    public static final int ic_sysx = 2131231502;
    public static final int ic_time_delete = 2131231503;
    public static final int ic_time_range_add = 2131231504;
    public static final int ic_time_range_add_disable = 2131231505;
    public static final int ic_time_range_del = 2131231506;
    /**
     * Two values are skipped after 2131231506. This pair takes 2131231509 and 2131231510.
     */
    public static final int ic_trail_selected = 2131231509;
    public static final int ic_trail_unselected = 2131231510;
    /**
     * One value, 2131231511, is skipped. This entry and the next two run from 2131231512 to
     * 2131231514, and two more values are skipped before 2131231517.
     */
    public static final int ic_tsyd = 2131231512;
    public static final int ic_type_name = 2131231513;
    public static final int ic_tyyd = 2131231514;
    public static final int ic_useage_empty = 2131231517;
    /**
     * A step of 34 from 2131231517 above leaves thirty-three values between them with no name.
     */
    public static final int ic_visit_limit_logo = 2131231551;
    /**
     * One value, 2131231552, is skipped. This entry and the nine after it take ten consecutive
     * values, 2131231553 to 2131231562.
     */
    public static final int ic_wzlb = 2131231553;
    public static final int ic_wzlx = 2131231554;
    public static final int ic_xlbg = 2131231555;
    public static final int ic_xtyy = 2131231556;
    public static final int ic_xwzx = 2131231557;
    public static final int ic_xxjy = 2131231558;
    public static final int ic_yljk = 2131231559;
    public static final int ic_ylxq = 2131231560;
    public static final int ic_yx = 2131231561;
    public static final int ic_yyst = 2131231562;
    /**
     * Sorts after ic_yyst because 'n' has a higher code than '_'. Its value, 2131231566, is four
     * above 2131231562, so three values are skipped.
     */
    public static final int icn_fin_minute = 2131231566;
    /**
     * A step of 15 from 2131231566 leaves fourteen values unnamed. This entry and the next form a
     * consecutive pair.
     */
    public static final int kid_eye_alert_bg = 2131231581;
    public static final int kid_eye_alert_bg_land = 2131231582;
    /**
     * Widest gap in the table: from 2131231582 above to 2131231639 here is 57, so fifty-six values
     * have no field. This entry and the seven after it then run eight consecutive values to
     * 2131231646.
     */
    public static final int m3_appbar_background = 2131231639;
    public static final int m3_popupmenu_background_overlay = 2131231640;
    public static final int m3_radiobutton_ripple = 2131231641;
    public static final int m3_selection_control_ripple = 2131231642;
    public static final int m3_tabs_background = 2131231643;
    public static final int m3_tabs_line_indicator = 2131231644;
    public static final int m3_tabs_rounded_line_indicator = 2131231645;
    public static final int m3_tabs_transparent_background = 2131231646;
    /**
     * One value, 2131231647, is skipped. This entry and the nine after it run ten consecutive
     * values to 2131231657.
     */
    public static final int material_cursor_drawable = 2131231648;
    public static final int material_ic_calendar_black_24dp = 2131231649;
    public static final int material_ic_clear_black_24dp = 2131231650;
    public static final int material_ic_edit_black_24dp = 2131231651;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231652;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231653;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231654;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231655;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231656;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231657;
    /**
     * Twelve values are skipped after 2131231657. From here through passport_window_bg_light,
     * every value is one above the one before, 865 entries in all, since 2131232534 minus
     * 2131231670 is 864. Within that run, an entry's value is 2131231670 plus the count of run
     * entries above it.
     */
    public static final int miuix_action_icon_add_secret_dark = 2131231670;
    /**
     * When no other name sorts between them, a _dark name and its _light twin sit side by side
     * with values one apart, dark first because 'd' precedes 'l', as with 2131231670 above and
     * 2131231671 here.
     */
    public static final int miuix_action_icon_add_secret_light = 2131231671;
    public static final int miuix_action_icon_back_dark = 2131231672;
    public static final int miuix_action_icon_back_light = 2131231673;
    public static final int miuix_action_icon_blocklist_dark = 2131231674;
    public static final int miuix_action_icon_blocklist_light = 2131231675;
    public static final int miuix_action_icon_cancel_dark = 2131231676;
    public static final int miuix_action_icon_cancel_light = 2131231677;
    public static final int miuix_action_icon_confirm_dark = 2131231678;
    public static final int miuix_action_icon_confirm_light = 2131231679;
    public static final int miuix_action_icon_copy_dark = 2131231680;
    public static final int miuix_action_icon_copy_light = 2131231681;
    public static final int miuix_action_icon_cut_dark = 2131231682;
    public static final int miuix_action_icon_cut_light = 2131231683;
    public static final int miuix_action_icon_delete_dark = 2131231684;
    public static final int miuix_action_icon_delete_light = 2131231685;
    public static final int miuix_action_icon_deselect_all_dark = 2131231686;
    public static final int miuix_action_icon_deselect_all_light = 2131231687;
    public static final int miuix_action_icon_discard_dark = 2131231688;
    public static final int miuix_action_icon_discard_light = 2131231689;
    public static final int miuix_action_icon_edit_dark = 2131231690;
    public static final int miuix_action_icon_edit_light = 2131231691;
    public static final int miuix_action_icon_edit_message_dark = 2131231692;
    public static final int miuix_action_icon_edit_message_light = 2131231693;
    /**
     * Here the twins are split. favorite_disable_dark and favorite_disable_light sort between
     * favorite_dark at 2131231694 and favorite_light at 2131231697, because 'i' follows 'a' and
     * precedes 'l'.
     */
    public static final int miuix_action_icon_favorite_dark = 2131231694;
    public static final int miuix_action_icon_favorite_disable_dark = 2131231695;
    public static final int miuix_action_icon_favorite_disable_light = 2131231696;
    public static final int miuix_action_icon_favorite_light = 2131231697;
    public static final int miuix_action_icon_favorite_normal_dark = 2131231698;
    public static final int miuix_action_icon_favorite_normal_light = 2131231699;
    public static final int miuix_action_icon_immersion_close_dark = 2131231700;
    public static final int miuix_action_icon_immersion_close_light = 2131231701;
    public static final int miuix_action_icon_immersion_confirm_dark = 2131231702;
    public static final int miuix_action_icon_immersion_confirm_light = 2131231703;
    public static final int miuix_action_icon_immersion_delete_dark = 2131231704;
    public static final int miuix_action_icon_immersion_delete_light = 2131231705;
    public static final int miuix_action_icon_immersion_done_dark = 2131231706;
    public static final int miuix_action_icon_immersion_done_light = 2131231707;
    public static final int miuix_action_icon_immersion_more_dark = 2131231708;
    public static final int miuix_action_icon_immersion_more_light = 2131231709;
    public static final int miuix_action_icon_info_dark = 2131231710;
    public static final int miuix_action_icon_info_light = 2131231711;
    public static final int miuix_action_icon_more_dark = 2131231712;
    public static final int miuix_action_icon_more_light = 2131231713;
    public static final int miuix_action_icon_move_dark = 2131231714;
    public static final int miuix_action_icon_move_light = 2131231715;
    public static final int miuix_action_icon_navigator_switch_dark = 2131231716;
    public static final int miuix_action_icon_navigator_switch_light = 2131231717;
    public static final int miuix_action_icon_new_dark = 2131231718;
    public static final int miuix_action_icon_new_light = 2131231719;
    public static final int miuix_action_icon_order_dark = 2131231720;
    public static final int miuix_action_icon_order_light = 2131231721;
    public static final int miuix_action_icon_paste_dark = 2131231722;
    public static final int miuix_action_icon_paste_light = 2131231723;
    public static final int miuix_action_icon_pause_dark = 2131231724;
    public static final int miuix_action_icon_pause_light = 2131231725;
    public static final int miuix_action_icon_personal_dark = 2131231726;
    public static final int miuix_action_icon_personal_light = 2131231727;
    public static final int miuix_action_icon_play_dark = 2131231728;
    public static final int miuix_action_icon_play_light = 2131231729;
    public static final int miuix_action_icon_redo_dark = 2131231730;
    public static final int miuix_action_icon_redo_light = 2131231731;
    public static final int miuix_action_icon_refresh_dark = 2131231732;
    public static final int miuix_action_icon_refresh_light = 2131231733;
    public static final int miuix_action_icon_remove_blocklist_dark = 2131231734;
    public static final int miuix_action_icon_remove_blocklist_light = 2131231735;
    public static final int miuix_action_icon_remove_secret_dark = 2131231736;
    public static final int miuix_action_icon_remove_secret_light = 2131231737;
    public static final int miuix_action_icon_rename_dark = 2131231738;
    public static final int miuix_action_icon_rename_light = 2131231739;
    public static final int miuix_action_icon_restore_dark = 2131231740;
    public static final int miuix_action_icon_restore_light = 2131231741;
    public static final int miuix_action_icon_save_dark = 2131231742;
    public static final int miuix_action_icon_save_light = 2131231743;
    public static final int miuix_action_icon_scan_dark = 2131231744;
    public static final int miuix_action_icon_scan_light = 2131231745;
    public static final int miuix_action_icon_search_dark = 2131231746;
    public static final int miuix_action_icon_search_light = 2131231747;
    public static final int miuix_action_icon_select_all_dark = 2131231748;
    public static final int miuix_action_icon_select_all_light = 2131231749;
    public static final int miuix_action_icon_send_dark = 2131231750;
    public static final int miuix_action_icon_send_light = 2131231751;
    public static final int miuix_action_icon_settings_dark = 2131231752;
    public static final int miuix_action_icon_settings_light = 2131231753;
    public static final int miuix_action_icon_share_dark = 2131231754;
    public static final int miuix_action_icon_share_light = 2131231755;
    public static final int miuix_action_icon_stick_dark = 2131231756;
    public static final int miuix_action_icon_stick_light = 2131231757;
    public static final int miuix_action_icon_undo_dark = 2131231758;
    public static final int miuix_action_icon_undo_light = 2131231759;
    public static final int miuix_action_icon_unfavorite_dark = 2131231760;
    public static final int miuix_action_icon_unfavorite_disable_dark = 2131231761;
    public static final int miuix_action_icon_unfavorite_disable_light = 2131231762;
    public static final int miuix_action_icon_unfavorite_light = 2131231763;
    public static final int miuix_action_icon_unfavorite_normal_dark = 2131231764;
    public static final int miuix_action_icon_unfavorite_normal_light = 2131231765;
    public static final int miuix_action_icon_unstick_dark = 2131231766;
    public static final int miuix_action_icon_unstick_light = 2131231767;
    public static final int miuix_action_icon_update_dark = 2131231768;
    public static final int miuix_action_icon_update_light = 2131231769;
    /**
     * The run carries on with no break where the name prefix changes, going from 2131231769 above
     * to 2131231770 here. As the 101st entry of the run, 2131231670 plus 100 gives this value.
     */
    public static final int miuix_appcompat_action_bar_back_dark = 2131231770;
    public static final int miuix_appcompat_action_bar_back_light = 2131231771;
    public static final int miuix_appcompat_action_bar_bg_dark = 2131231772;
    public static final int miuix_appcompat_action_bar_bg_light = 2131231773;
    public static final int miuix_appcompat_action_bar_bg_navigation_dark = 2131231774;
    public static final int miuix_appcompat_action_bar_bg_navigation_light = 2131231775;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_dark = 2131231776;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_light = 2131231777;
    /**
     * The unsuffixed name sorts before its _dark and _light variants because it is the start of
     * both. The three take 2131231778, 2131231779 and 2131231780.
     */
    public static final int miuix_appcompat_action_bar_navigator_switch = 2131231778;
    public static final int miuix_appcompat_action_bar_navigator_switch_dark = 2131231779;
    public static final int miuix_appcompat_action_bar_navigator_switch_light = 2131231780;
    public static final int miuix_appcompat_action_bar_split_bg_dark = 2131231781;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_dark = 2131231782;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_light = 2131231783;
    public static final int miuix_appcompat_action_bar_split_bg_light = 2131231784;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_dark = 2131231785;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_light = 2131231786;
    public static final int miuix_appcompat_action_bar_stack_bg_dark = 2131231787;
    public static final int miuix_appcompat_action_bar_stack_bg_light = 2131231788;
    public static final int miuix_appcompat_action_bar_subtitle_bg_land = 2131231789;
    public static final int miuix_appcompat_action_bar_tab_bg = 2131231790;
    public static final int miuix_appcompat_action_bar_title_stack_bg_dark = 2131231791;
    public static final int miuix_appcompat_action_bar_title_stack_bg_light = 2131231792;
    public static final int miuix_appcompat_action_button_add_secret_dark = 2131231793;
    public static final int miuix_appcompat_action_button_add_secret_light = 2131231794;
    public static final int miuix_appcompat_action_button_bg = 2131231795;
    public static final int miuix_appcompat_action_button_blacklist_dark = 2131231796;
    public static final int miuix_appcompat_action_button_blacklist_light = 2131231797;
    public static final int miuix_appcompat_action_button_copy_dark = 2131231798;
    public static final int miuix_appcompat_action_button_copy_light = 2131231799;
    public static final int miuix_appcompat_action_button_cut_dark = 2131231800;
    public static final int miuix_appcompat_action_button_cut_light = 2131231801;
    public static final int miuix_appcompat_action_button_discard_dark = 2131231802;
    public static final int miuix_appcompat_action_button_discard_light = 2131231803;
    public static final int miuix_appcompat_action_button_edit_dark = 2131231804;
    public static final int miuix_appcompat_action_button_edit_light = 2131231805;
    public static final int miuix_appcompat_action_button_edit_message_dark = 2131231806;
    public static final int miuix_appcompat_action_button_edit_message_light = 2131231807;
    public static final int miuix_appcompat_action_button_favorite_dark = 2131231808;
    public static final int miuix_appcompat_action_button_favorite_light = 2131231809;
    /**
     * Names that extend this one sort right after it, before any name that differs earlier, so the
     * main_ entries take consecutive values from 2131231810 through 2131231816 before move_dark at
     * 2131231817.
     */
    public static final int miuix_appcompat_action_button_main_bg = 2131231810;
    public static final int miuix_appcompat_action_button_main_delete = 2131231811;
    public static final int miuix_appcompat_action_button_main_edit = 2131231812;
    public static final int miuix_appcompat_action_button_main_new = 2131231813;
    public static final int miuix_appcompat_action_button_main_new_light = 2131231814;
    public static final int miuix_appcompat_action_button_main_new_normal_light = 2131231815;
    public static final int miuix_appcompat_action_button_main_new_pressed_light = 2131231816;
    public static final int miuix_appcompat_action_button_move_dark = 2131231817;
    public static final int miuix_appcompat_action_button_move_light = 2131231818;
    public static final int miuix_appcompat_action_button_new_dark = 2131231819;
    public static final int miuix_appcompat_action_button_new_light = 2131231820;
    public static final int miuix_appcompat_action_button_paste_dark = 2131231821;
    public static final int miuix_appcompat_action_button_paste_light = 2131231822;
    public static final int miuix_appcompat_action_button_pause_dark = 2131231823;
    public static final int miuix_appcompat_action_button_pause_light = 2131231824;
    public static final int miuix_appcompat_action_button_refresh_dark = 2131231825;
    public static final int miuix_appcompat_action_button_refresh_light = 2131231826;
    public static final int miuix_appcompat_action_button_remove_blacklist_dark = 2131231827;
    public static final int miuix_appcompat_action_button_remove_blacklist_light = 2131231828;
    public static final int miuix_appcompat_action_button_remove_secret_dark = 2131231829;
    public static final int miuix_appcompat_action_button_remove_secret_light = 2131231830;
    public static final int miuix_appcompat_action_button_rename_dark = 2131231831;
    public static final int miuix_appcompat_action_button_rename_light = 2131231832;
    public static final int miuix_appcompat_action_button_save_dark = 2131231833;
    public static final int miuix_appcompat_action_button_save_light = 2131231834;
    public static final int miuix_appcompat_action_button_search_dark = 2131231835;
    public static final int miuix_appcompat_action_button_search_light = 2131231836;
    public static final int miuix_appcompat_action_button_send_dark = 2131231837;
    public static final int miuix_appcompat_action_button_send_light = 2131231838;
    public static final int miuix_appcompat_action_button_setting_dark = 2131231839;
    public static final int miuix_appcompat_action_button_setting_light = 2131231840;
    public static final int miuix_appcompat_action_button_share_dark = 2131231841;
    public static final int miuix_appcompat_action_button_share_light = 2131231842;
    public static final int miuix_appcompat_action_button_stick_dark = 2131231843;
    public static final int miuix_appcompat_action_button_stick_light = 2131231844;
    public static final int miuix_appcompat_action_button_unfavorite_dark = 2131231845;
    public static final int miuix_appcompat_action_button_unfavorite_light = 2131231846;
    public static final int miuix_appcompat_action_button_unstick_dark = 2131231847;
    public static final int miuix_appcompat_action_button_unstick_light = 2131231848;
    public static final int miuix_appcompat_action_button_update_dark = 2131231849;
    public static final int miuix_appcompat_action_button_update_light = 2131231850;
    public static final int miuix_appcompat_action_icon_info_dark = 2131231851;
    public static final int miuix_appcompat_action_icon_info_light = 2131231852;
    public static final int miuix_appcompat_action_icon_personal_dark = 2131231853;
    public static final int miuix_appcompat_action_icon_personal_light = 2131231854;
    public static final int miuix_appcompat_action_icon_search_dark = 2131231855;
    public static final int miuix_appcompat_action_icon_search_light = 2131231856;
    public static final int miuix_appcompat_action_mode_bg_dark = 2131231857;
    public static final int miuix_appcompat_action_mode_bg_light = 2131231858;
    public static final int miuix_appcompat_action_mode_bg_navigation_dark = 2131231859;
    public static final int miuix_appcompat_action_mode_bg_navigation_light = 2131231860;
    public static final int miuix_appcompat_action_mode_button_bg_dark = 2131231861;
    public static final int miuix_appcompat_action_mode_button_bg_light = 2131231862;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_dark = 2131231863;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_light = 2131231864;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_dark = 2131231865;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_light = 2131231866;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_dark = 2131231867;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_light = 2131231868;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_dark = 2131231869;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_light = 2131231870;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_dark = 2131231871;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_light = 2131231872;
    public static final int miuix_appcompat_action_mode_button_more_dark = 2131231873;
    public static final int miuix_appcompat_action_mode_button_more_light = 2131231874;
    public static final int miuix_appcompat_action_mode_immersion_close_dark = 2131231875;
    public static final int miuix_appcompat_action_mode_immersion_close_light = 2131231876;
    public static final int miuix_appcompat_action_mode_immersion_done_dark = 2131231877;
    public static final int miuix_appcompat_action_mode_immersion_done_light = 2131231878;
    public static final int miuix_appcompat_action_mode_immersion_more_dark = 2131231879;
    public static final int miuix_appcompat_action_mode_immersion_more_light = 2131231880;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_dark = 2131231881;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_light = 2131231882;
    public static final int miuix_appcompat_action_mode_title_button_bg_dark = 2131231883;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_dark = 2131231884;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_light = 2131231885;
    public static final int miuix_appcompat_action_mode_title_button_bg_light = 2131231886;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_dark = 2131231887;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_light = 2131231888;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_dark = 2131231889;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_light = 2131231890;
    /**
     * The title buttons follow the same pattern, with each unsuffixed name preceding its _dark and
     * _light variants. So cancel, confirm, delete, deselect_all and select_all each occupy three
     * consecutive values, fifteen in all, from 2131231891 through 2131231905.
     */
    public static final int miuix_appcompat_action_mode_title_button_cancel = 2131231891;
    public static final int miuix_appcompat_action_mode_title_button_cancel_dark = 2131231892;
    public static final int miuix_appcompat_action_mode_title_button_cancel_light = 2131231893;
    public static final int miuix_appcompat_action_mode_title_button_confirm = 2131231894;
    public static final int miuix_appcompat_action_mode_title_button_confirm_dark = 2131231895;
    public static final int miuix_appcompat_action_mode_title_button_confirm_light = 2131231896;
    public static final int miuix_appcompat_action_mode_title_button_delete = 2131231897;
    public static final int miuix_appcompat_action_mode_title_button_delete_dark = 2131231898;
    public static final int miuix_appcompat_action_mode_title_button_delete_light = 2131231899;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all = 2131231900;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_dark = 2131231901;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_light = 2131231902;
    public static final int miuix_appcompat_action_mode_title_button_select_all = 2131231903;
    public static final int miuix_appcompat_action_mode_title_button_select_all_dark = 2131231904;
    public static final int miuix_appcompat_action_mode_title_button_select_all_light = 2131231905;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_dark = 2131231906;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_dark = 2131231907;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_light = 2131231908;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_light = 2131231909;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_dark = 2131231910;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_light = 2131231911;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_dark = 2131231912;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_light = 2131231913;
    /**
     * Still inside the run. 2131231914 minus 2131231670 is 244, so this is the 245th entry counted
     * from the run's start.
     */
    public static final int miuix_appcompat_action_tab_badge = 2131231914;
    public static final int miuix_appcompat_alphabet_indexer_bg = 2131231915;
    public static final int miuix_appcompat_alphabet_indexer_bg_dark = 2131231916;
    public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 2131231917;
    public static final int miuix_appcompat_alphabet_indexer_overlay_light = 2131231918;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view2_activated_dark = 2131231919;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view2_activated_light = 2131231920;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view2_dark = 2131231921;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view2_light = 2131231922;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view2_normal_dark = 2131231923;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view2_normal_light = 2131231924;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_dark = 2131231925;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_light = 2131231926;
    public static final int miuix_appcompat_arrow_popup_bg_dark = 2131231927;
    public static final int miuix_appcompat_arrow_popup_bg_light = 2131231928;
    public static final int miuix_appcompat_arrow_popup_bottom_left_dark = 2131231929;
    public static final int miuix_appcompat_arrow_popup_bottom_left_light = 2131231930;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_dark = 2131231931;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_light = 2131231932;
    public static final int miuix_appcompat_arrow_popup_bottom_right_dark = 2131231933;
    public static final int miuix_appcompat_arrow_popup_bottom_right_light = 2131231934;
    public static final int miuix_appcompat_arrow_popup_left_dark = 2131231935;
    public static final int miuix_appcompat_arrow_popup_left_light = 2131231936;
    public static final int miuix_appcompat_arrow_popup_right_dark = 2131231937;
    public static final int miuix_appcompat_arrow_popup_right_light = 2131231938;
    public static final int miuix_appcompat_arrow_popup_top_left_dark = 2131231939;
    public static final int miuix_appcompat_arrow_popup_top_left_light = 2131231940;
    public static final int miuix_appcompat_arrow_popup_top_middle_dark = 2131231941;
    public static final int miuix_appcompat_arrow_popup_top_middle_light = 2131231942;
    public static final int miuix_appcompat_arrow_popup_top_right_dark = 2131231943;
    public static final int miuix_appcompat_arrow_popup_top_right_light = 2131231944;
    public static final int miuix_appcompat_arrow_right = 2131231945;
    public static final int miuix_appcompat_arrow_up_down = 2131231946;
    public static final int miuix_appcompat_arrow_up_down_integrated = 2131231947;
    public static final int miuix_appcompat_auto_complete_text_input_background = 2131231948;
    public static final int miuix_appcompat_auto_complete_text_popup_background = 2131231949;
    public static final int miuix_appcompat_badge_drawable = 2131231950;
    public static final int miuix_appcompat_btn_bg_dialog_foreground = 2131231951;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_dark = 2131231952;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_dark_p1 = 2131231953;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_dark_p2 = 2131231954;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_dark_p3 = 2131231955;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_light = 2131231956;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_light_p1 = 2131231957;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_light_p2 = 2131231958;
    public static final int miuix_appcompat_btn_bg_dialog_foreground_light_p3 = 2131231959;
    public static final int miuix_appcompat_btn_bg_rect_dark = 2131231960;
    public static final int miuix_appcompat_btn_bg_rect_light = 2131231961;
    public static final int miuix_appcompat_btn_bg_rect_normal_dark = 2131231962;
    public static final int miuix_appcompat_btn_bg_rect_normal_light = 2131231963;
    public static final int miuix_appcompat_btn_bg_rect_pressed_dark = 2131231964;
    public static final int miuix_appcompat_btn_bg_rect_pressed_light = 2131231965;
    public static final int miuix_appcompat_btn_bg_warn_dark = 2131231966;
    public static final int miuix_appcompat_btn_bg_warn_light = 2131231967;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_dark = 2131231968;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_light = 2131231969;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_dark = 2131231970;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_light = 2131231971;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_dark = 2131231972;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_light = 2131231973;
    public static final int miuix_appcompat_btn_checkbox_dark = 2131231974;
    public static final int miuix_appcompat_btn_checkbox_dialog_dark = 2131231975;
    public static final int miuix_appcompat_btn_checkbox_dialog_light = 2131231976;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_dark = 2131231977;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_light = 2131231978;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_dark = 2131231979;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_light = 2131231980;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_dark = 2131231981;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_light = 2131231982;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_dark = 2131231983;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_light = 2131231984;
    public static final int miuix_appcompat_btn_checkbox_expand_dark = 2131231985;
    public static final int miuix_appcompat_btn_checkbox_expand_light = 2131231986;
    public static final int miuix_appcompat_btn_checkbox_light = 2131231987;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_dark = 2131231988;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_light = 2131231989;
    public static final int miuix_appcompat_btn_checkbox_off_normal_dark = 2131231990;
    public static final int miuix_appcompat_btn_checkbox_off_normal_light = 2131231991;
    public static final int miuix_appcompat_btn_checkbox_off_to_on_dark = 2131231992;
    public static final int miuix_appcompat_btn_checkbox_off_to_on_light = 2131231993;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_dark = 2131231994;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_light = 2131231995;
    public static final int miuix_appcompat_btn_checkbox_on_normal_dark = 2131231996;
    public static final int miuix_appcompat_btn_checkbox_on_normal_light = 2131231997;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_dark = 2131231998;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_light = 2131231999;
    public static final int miuix_appcompat_btn_inline_add_dark = 2131232000;
    public static final int miuix_appcompat_btn_inline_add_light = 2131232001;
    public static final int miuix_appcompat_btn_inline_add_normal_dark = 2131232002;
    public static final int miuix_appcompat_btn_inline_add_normal_light = 2131232003;
    public static final int miuix_appcompat_btn_inline_add_pressed_dark = 2131232004;
    public static final int miuix_appcompat_btn_inline_add_pressed_light = 2131232005;
    public static final int miuix_appcompat_btn_inline_delete_dark = 2131232006;
    public static final int miuix_appcompat_btn_inline_delete_light = 2131232007;
    public static final int miuix_appcompat_btn_inline_delete_normal_dark = 2131232008;
    public static final int miuix_appcompat_btn_inline_delete_normal_light = 2131232009;
    public static final int miuix_appcompat_btn_inline_delete_pressed_dark = 2131232010;
    public static final int miuix_appcompat_btn_inline_delete_pressed_light = 2131232011;
    public static final int miuix_appcompat_btn_inline_detail_dark = 2131232012;
    public static final int miuix_appcompat_btn_inline_detail_disable_dark = 2131232013;
    public static final int miuix_appcompat_btn_inline_detail_disable_light = 2131232014;
    public static final int miuix_appcompat_btn_inline_detail_light = 2131232015;
    public static final int miuix_appcompat_btn_inline_detail_normal_dark = 2131232016;
    public static final int miuix_appcompat_btn_inline_detail_normal_light = 2131232017;
    public static final int miuix_appcompat_btn_inline_detail_pressed_dark = 2131232018;
    public static final int miuix_appcompat_btn_inline_detail_pressed_light = 2131232019;
    public static final int miuix_appcompat_btn_inline_expand_dark = 2131232020;
    public static final int miuix_appcompat_btn_inline_expand_disable_dark = 2131232021;
    public static final int miuix_appcompat_btn_inline_expand_disable_light = 2131232022;
    public static final int miuix_appcompat_btn_inline_expand_light = 2131232023;
    public static final int miuix_appcompat_btn_inline_expand_normal_dark = 2131232024;
    public static final int miuix_appcompat_btn_inline_expand_normal_light = 2131232025;
    public static final int miuix_appcompat_btn_inline_expand_pressed_dark = 2131232026;
    public static final int miuix_appcompat_btn_inline_expand_pressed_light = 2131232027;
    public static final int miuix_appcompat_btn_inline_shrink_dark = 2131232028;
    public static final int miuix_appcompat_btn_inline_shrink_disable_dark = 2131232029;
    public static final int miuix_appcompat_btn_inline_shrink_disable_light = 2131232030;
    public static final int miuix_appcompat_btn_inline_shrink_light = 2131232031;
    public static final int miuix_appcompat_btn_inline_shrink_normal_dark = 2131232032;
    public static final int miuix_appcompat_btn_inline_shrink_normal_light = 2131232033;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_dark = 2131232034;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_light = 2131232035;
    public static final int miuix_appcompat_btn_radio_arrow = 2131232036;
    public static final int miuix_appcompat_btn_radio_arrow_off = 2131232037;
    public static final int miuix_appcompat_btn_radio_dark = 2131232038;
    public static final int miuix_appcompat_btn_radio_light = 2131232039;
    public static final int miuix_appcompat_btn_radio_off_disabled_dark = 2131232040;
    public static final int miuix_appcompat_btn_radio_off_disabled_light = 2131232041;
    public static final int miuix_appcompat_btn_radio_off_normal_dark = 2131232042;
    public static final int miuix_appcompat_btn_radio_off_normal_light = 2131232043;
    public static final int miuix_appcompat_btn_radio_off_to_on_dark = 2131232044;
    public static final int miuix_appcompat_btn_radio_off_to_on_light = 2131232045;
    public static final int miuix_appcompat_btn_radio_on_dark = 2131232046;
    public static final int miuix_appcompat_btn_radio_on_disabled_dark = 2131232047;
    public static final int miuix_appcompat_btn_radio_on_disabled_light = 2131232048;
    public static final int miuix_appcompat_btn_radio_on_light = 2131232049;
    public static final int miuix_appcompat_btn_radio_on_normal_dark = 2131232050;
    public static final int miuix_appcompat_btn_radio_on_normal_light = 2131232051;
    public static final int miuix_appcompat_btn_radio_on_to_off_dark = 2131232052;
    public static final int miuix_appcompat_btn_radio_on_to_off_light = 2131232053;
    public static final int miuix_appcompat_coloured_btn_fg_dark = 2131232054;
    public static final int miuix_appcompat_coloured_btn_fg_light = 2131232055;
    public static final int miuix_appcompat_context_menu_separate_item_bg_dark = 2131232056;
    public static final int miuix_appcompat_context_menu_separate_item_bg_light = 2131232057;
    public static final int miuix_appcompat_default_btn_fg_dark = 2131232058;
    public static final int miuix_appcompat_default_btn_fg_light = 2131232059;
    public static final int miuix_appcompat_default_btn_radio_arrow_on = 2131232060;
    public static final int miuix_appcompat_default_ic_invisible_dark = 2131232061;
    public static final int miuix_appcompat_default_ic_invisible_light = 2131232062;
    public static final int miuix_appcompat_default_ic_visible_dark = 2131232063;
    public static final int miuix_appcompat_default_ic_visible_light = 2131232064;
    public static final int miuix_appcompat_dialog_bg_dark = 2131232065;
    public static final int miuix_appcompat_dialog_bg_dark_common = 2131232066;
    public static final int miuix_appcompat_dialog_bg_dark_smooth = 2131232067;
    public static final int miuix_appcompat_dialog_bg_light = 2131232068;
    public static final int miuix_appcompat_dialog_bg_light_common = 2131232069;
    public static final int miuix_appcompat_dialog_bg_light_smooth = 2131232070;
    public static final int miuix_appcompat_dialog_default_btn_bg_dark = 2131232071;
    public static final int miuix_appcompat_dialog_default_btn_bg_dark_common = 2131232072;
    public static final int miuix_appcompat_dialog_default_btn_bg_dark_smooth = 2131232073;
    public static final int miuix_appcompat_dialog_default_btn_bg_light = 2131232074;
    public static final int miuix_appcompat_dialog_default_btn_bg_light_common = 2131232075;
    public static final int miuix_appcompat_dialog_default_btn_bg_light_smooth = 2131232076;
    public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark = 2131232077;
    public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark_common = 2131232078;
    public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark_smooth = 2131232079;
    public static final int miuix_appcompat_dialog_default_btn_bg_primary_light = 2131232080;
    public static final int miuix_appcompat_dialog_default_btn_bg_primary_light_common = 2131232081;
    public static final int miuix_appcompat_dialog_default_btn_bg_primary_light_smooth = 2131232082;
    public static final int miuix_appcompat_dialog_round_bg_dark = 2131232083;
    public static final int miuix_appcompat_dialog_round_bg_dark_common = 2131232084;
    public static final int miuix_appcompat_dialog_round_bg_light = 2131232085;
    public static final int miuix_appcompat_dialog_round_bg_light_common = 2131232086;
    public static final int miuix_appcompat_dialog_spinner_bg_dark = 2131232087;
    public static final int miuix_appcompat_dialog_spinner_bg_light = 2131232088;
    public static final int miuix_appcompat_dialog_title_bg_dark = 2131232089;
    public static final int miuix_appcompat_dialog_title_bg_light = 2131232090;
    public static final int miuix_appcompat_divider_line_dark = 2131232091;
    public static final int miuix_appcompat_divider_line_light = 2131232092;
    public static final int miuix_appcompat_dropdown_indicator_down = 2131232093;
    public static final int miuix_appcompat_dropdown_indicator_down_n = 2131232094;
    public static final int miuix_appcompat_dropdown_indicator_down_p = 2131232095;
    public static final int miuix_appcompat_dropdown_listview_bg_dark = 2131232096;
    public static final int miuix_appcompat_dropdown_listview_bg_light = 2131232097;
    public static final int miuix_appcompat_edit_text_bg_dark = 2131232098;
    public static final int miuix_appcompat_edit_text_bg_dialog_dark = 2131232099;
    public static final int miuix_appcompat_edit_text_bg_dialog_light = 2131232100;
    public static final int miuix_appcompat_edit_text_bg_light = 2131232101;
    public static final int miuix_appcompat_edit_text_clear_btn_dark = 2131232102;
    public static final int miuix_appcompat_edit_text_clear_btn_light = 2131232103;
    public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 2131232104;
    public static final int miuix_appcompat_edit_text_clear_btn_on_light = 2131232105;
    public static final int miuix_appcompat_edit_text_search_bg_dark = 2131232106;
    public static final int miuix_appcompat_edit_text_search_bg_light = 2131232107;
    public static final int miuix_appcompat_edit_text_search_clear_btn_dark = 2131232108;
    public static final int miuix_appcompat_edit_text_search_clear_btn_light = 2131232109;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_dark = 2131232110;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_light = 2131232111;
    public static final int miuix_appcompat_edit_text_search_dark = 2131232112;
    public static final int miuix_appcompat_edit_text_search_light = 2131232113;
    public static final int miuix_appcompat_edit_text_search_normal_dark = 2131232114;
    public static final int miuix_appcompat_edit_text_search_normal_light = 2131232115;
    public static final int miuix_appcompat_expander_close_dark = 2131232116;
    public static final int miuix_appcompat_expander_close_light = 2131232117;
    public static final int miuix_appcompat_expander_close_normal_dark = 2131232118;
    public static final int miuix_appcompat_expander_close_normal_light = 2131232119;
    public static final int miuix_appcompat_expander_close_pressed_dark = 2131232120;
    public static final int miuix_appcompat_expander_close_pressed_light = 2131232121;
    public static final int miuix_appcompat_expander_open_dark = 2131232122;
    public static final int miuix_appcompat_expander_open_light = 2131232123;
    public static final int miuix_appcompat_expander_open_normal_dark = 2131232124;
    public static final int miuix_appcompat_expander_open_normal_light = 2131232125;
    public static final int miuix_appcompat_expander_open_pressed_dark = 2131232126;
    public static final int miuix_appcompat_expander_open_pressed_light = 2131232127;
    public static final int miuix_appcompat_fab_empty_holder = 2131232128;
    public static final int miuix_appcompat_filter_sort_hover_bg = 2131232129;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_normal_dark = 2131232130;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_normal_light = 2131232131;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_selected_dark = 2131232132;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_selected_light = 2131232133;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_dark = 2131232134;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_dark_secondary = 2131232135;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_light = 2131232136;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_light_secondary = 2131232137;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_normal_dark = 2131232138;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_normal_light = 2131232139;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_dark = 2131232140;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_dark_secondary = 2131232141;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_light = 2131232142;
    public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_light_secondary = 2131232143;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_dark = 2131232144;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_activated_dark = 2131232145;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_activated_light = 2131232146;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_dark = 2131232147;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_light = 2131232148;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_light = 2131232149;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_pressed_dark = 2131232150;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_pressed_light = 2131232151;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_dark = 2131232152;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_dark_secondary = 2131232153;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_dark = 2131232154;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_dark_secondary = 2131232155;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_light = 2131232156;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_light_secondary = 2131232157;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_dark = 2131232158;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_dark_secondary = 2131232159;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_light = 2131232160;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_light_secondary = 2131232161;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_light = 2131232162;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_dark = 2131232163;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_dark_secondary = 2131232164;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_light = 2131232165;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_light_secondary = 2131232166;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_dark = 2131232167;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_dark_secondary = 2131232168;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_light = 2131232169;
    public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_light_secondary = 2131232170;
    public static final int miuix_appcompat_filter_sort_tab_view2_hover_normal_light_secondary = 2131232171;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_dark = 2131232172;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_light = 2131232173;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_normal = 2131232174;
    public static final int miuix_appcompat_filter_sort_view2_bg_dark = 2131232175;
    public static final int miuix_appcompat_filter_sort_view2_bg_light = 2131232176;
    public static final int miuix_appcompat_filter_sort_view2_bg_translucent = 2131232177;
    public static final int miuix_appcompat_filter_sort_view_bg_dark = 2131232178;
    public static final int miuix_appcompat_filter_sort_view_bg_light = 2131232179;
    public static final int miuix_appcompat_floating_action_bar_split_bg_dark = 2131232180;
    public static final int miuix_appcompat_floating_action_bar_split_bg_expanded_dark = 2131232181;
    public static final int miuix_appcompat_floating_action_bar_split_bg_expanded_light = 2131232182;
    public static final int miuix_appcompat_floating_action_bar_split_bg_light = 2131232183;
    public static final int miuix_appcompat_floating_action_mode_bg_dark = 2131232184;
    public static final int miuix_appcompat_floating_action_mode_bg_light = 2131232185;
    public static final int miuix_appcompat_floating_list_menu_bg_dark = 2131232186;
    public static final int miuix_appcompat_floating_list_menu_bg_light = 2131232187;
    public static final int miuix_appcompat_floating_window_bg_dark = 2131232188;
    public static final int miuix_appcompat_floating_window_bg_light = 2131232189;
    public static final int miuix_appcompat_ic_edit_text_search_dark = 2131232190;
    public static final int miuix_appcompat_ic_edit_text_search_dark_with_padding = 2131232191;
    public static final int miuix_appcompat_ic_edit_text_search_light = 2131232192;
    public static final int miuix_appcompat_ic_edit_text_search_with_padding = 2131232193;
    public static final int miuix_appcompat_ic_message_view_close_error_dark = 2131232194;
    public static final int miuix_appcompat_ic_message_view_close_error_light = 2131232195;
    public static final int miuix_appcompat_ic_message_view_close_guide_dark = 2131232196;
    public static final int miuix_appcompat_ic_message_view_close_guide_light = 2131232197;
    public static final int miuix_appcompat_ic_message_view_close_warning_dark = 2131232198;
    public static final int miuix_appcompat_ic_message_view_close_warning_light = 2131232199;
    public static final int miuix_appcompat_ic_visibility_selector_dark = 2131232200;
    public static final int miuix_appcompat_ic_visibility_selector_light = 2131232201;
    public static final int miuix_appcompat_icon_favorite_dark = 2131232202;
    public static final int miuix_appcompat_icon_favorite_light = 2131232203;
    public static final int miuix_appcompat_icon_settings_dark = 2131232204;
    public static final int miuix_appcompat_icon_settings_light = 2131232205;
    public static final int miuix_appcompat_immersion_item_bg_dark = 2131232206;
    public static final int miuix_appcompat_immersion_item_bg_light = 2131232207;
    public static final int miuix_appcompat_immersion_window_bg_dark = 2131232208;
    public static final int miuix_appcompat_immersion_window_bg_light = 2131232209;
    public static final int miuix_appcompat_intent_arrow_right = 2131232210;
    public static final int miuix_appcompat_list_item_bg_dark = 2131232211;
    public static final int miuix_appcompat_list_item_bg_dialog_dark = 2131232212;
    public static final int miuix_appcompat_list_item_bg_dialog_light = 2131232213;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_dark = 2131232214;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_dark = 2131232215;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_light = 2131232216;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_dark = 2131232217;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_light = 2131232218;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_light = 2131232219;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_dark = 2131232220;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_light = 2131232221;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_dark = 2131232222;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_light = 2131232223;
    public static final int miuix_appcompat_list_item_bg_light = 2131232224;
    public static final int miuix_appcompat_list_item_bg_multichoice_dark = 2131232225;
    public static final int miuix_appcompat_list_item_bg_multichoice_light = 2131232226;
    public static final int miuix_appcompat_list_item_bg_normal_dark = 2131232227;
    public static final int miuix_appcompat_list_item_bg_normal_light = 2131232228;
    public static final int miuix_appcompat_list_item_bg_pressed_dark = 2131232229;
    public static final int miuix_appcompat_list_item_bg_pressed_light = 2131232230;
    public static final int miuix_appcompat_list_item_bg_selected_dark = 2131232231;
    public static final int miuix_appcompat_list_item_bg_selected_light = 2131232232;
    public static final int miuix_appcompat_list_item_fg_multichoice_dark = 2131232233;
    public static final int miuix_appcompat_list_item_fg_multichoice_light = 2131232234;
    public static final int miuix_appcompat_list_menu_bg_dark = 2131232235;
    public static final int miuix_appcompat_list_menu_bg_light = 2131232236;
    public static final int miuix_appcompat_list_menu_item_bg_dark = 2131232237;
    public static final int miuix_appcompat_list_menu_item_bg_light = 2131232238;
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_dark = 2131232239;
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_light = 2131232240;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_dark = 2131232241;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_light = 2131232242;
    public static final int miuix_appcompat_list_popup_item_bg_dark = 2131232243;
    public static final int miuix_appcompat_list_popup_item_bg_light = 2131232244;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_dark = 2131232245;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_light = 2131232246;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_dark = 2131232247;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_light = 2131232248;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_dark = 2131232249;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_light = 2131232250;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_dark = 2131232251;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_light = 2131232252;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_dark = 2131232253;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_light = 2131232254;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_dark = 2131232255;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_light = 2131232256;
    public static final int miuix_appcompat_list_small_item_bg_light = 2131232257;
    public static final int miuix_appcompat_list_small_item_first_bg_normal_light = 2131232258;
    public static final int miuix_appcompat_list_small_item_first_bg_pressed_light = 2131232259;
    public static final int miuix_appcompat_list_small_item_last_bg_normal_light = 2131232260;
    public static final int miuix_appcompat_list_small_item_last_bg_pressed_light = 2131232261;
    public static final int miuix_appcompat_list_small_item_middle_bg_normal_light = 2131232262;
    public static final int miuix_appcompat_list_small_item_middle_bg_pressed_light = 2131232263;
    public static final int miuix_appcompat_list_small_item_single_bg_normal_light = 2131232264;
    public static final int miuix_appcompat_list_small_item_single_bg_pressed_light = 2131232265;
    public static final int miuix_appcompat_list_view_item_group_header_bg_dark = 2131232266;
    public static final int miuix_appcompat_list_view_item_group_header_bg_light = 2131232267;
    public static final int miuix_appcompat_message_view_bg_error_dark = 2131232268;
    public static final int miuix_appcompat_message_view_bg_error_light = 2131232269;
    public static final int miuix_appcompat_message_view_bg_guide_dark = 2131232270;
    public static final int miuix_appcompat_message_view_bg_guide_light = 2131232271;
    public static final int miuix_appcompat_message_view_bg_warning_dark = 2131232272;
    public static final int miuix_appcompat_message_view_bg_warning_light = 2131232273;
    public static final int miuix_appcompat_navigation_rearrange_icon = 2131232274;
    public static final int miuix_appcompat_number_picker_bg = 2131232275;
    public static final int miuix_appcompat_number_picker_bg_dark = 2131232276;
    public static final int miuix_appcompat_number_picker_bg_normal = 2131232277;
    public static final int miuix_appcompat_number_picker_bg_normal_dark = 2131232278;
    public static final int miuix_appcompat_number_picker_big_bg = 2131232279;
    public static final int miuix_appcompat_number_picker_big_bg_dark = 2131232280;
    public static final int miuix_appcompat_number_picker_big_bg_normal = 2131232281;
    public static final int miuix_appcompat_number_picker_big_bg_normal_dark = 2131232282;
    public static final int miuix_appcompat_popup_mask_1 = 2131232283;
    public static final int miuix_appcompat_popup_mask_2 = 2131232284;
    public static final int miuix_appcompat_popup_mask_3 = 2131232285;
    public static final int miuix_appcompat_popup_mask_4 = 2131232286;
    public static final int miuix_appcompat_progressbar_horizontal_bg_dark = 2131232287;
    public static final int miuix_appcompat_progressbar_horizontal_bg_light = 2131232288;
    public static final int miuix_appcompat_progressbar_horizontal_dark = 2131232289;
    public static final int miuix_appcompat_progressbar_horizontal_light = 2131232290;
    public static final int miuix_appcompat_progressbar_horizontal_primary_dark = 2131232291;
    public static final int miuix_appcompat_progressbar_horizontal_primary_light = 2131232292;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_dark = 2131232293;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_light = 2131232294;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_dark = 2131232295;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_light = 2131232296;
    public static final int miuix_appcompat_progressbar_indeterminate_dark = 2131232297;
    public static final int miuix_appcompat_progressbar_indeterminate_light = 2131232298;
    public static final int miuix_appcompat_ratingbar = 2131232299;
    public static final int miuix_appcompat_ratingbar_indicator = 2131232300;
    public static final int miuix_appcompat_ratingbar_indicator_large = 2131232301;
    public static final int miuix_appcompat_ratingbar_indicator_small = 2131232302;
    public static final int miuix_appcompat_ratingbar_star_large_off = 2131232303;
    public static final int miuix_appcompat_ratingbar_star_large_on = 2131232304;
    public static final int miuix_appcompat_ratingbar_star_off = 2131232305;
    public static final int miuix_appcompat_ratingbar_star_on = 2131232306;
    public static final int miuix_appcompat_ratingbar_star_small_off = 2131232307;
    public static final int miuix_appcompat_ratingbar_star_small_on = 2131232308;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_dark = 2131232309;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_light = 2131232310;
    public static final int miuix_appcompat_search_mode_bg_dark = 2131232311;
    public static final int miuix_appcompat_search_mode_bg_light = 2131232312;
    public static final int miuix_appcompat_search_mode_edit_text_bg_dark = 2131232313;
    public static final int miuix_appcompat_search_mode_edit_text_bg_light = 2131232314;
    public static final int miuix_appcompat_search_mode_input_bg_dark = 2131232315;
    public static final int miuix_appcompat_search_mode_input_bg_light = 2131232316;
    public static final int miuix_appcompat_search_mode_trans_bg = 2131232317;
    public static final int miuix_appcompat_seekbar_progress_bg_dark = 2131232318;
    public static final int miuix_appcompat_seekbar_progress_bg_light = 2131232319;
    public static final int miuix_appcompat_seekbar_progress_dark = 2131232320;
    public static final int miuix_appcompat_seekbar_progress_light = 2131232321;
    public static final int miuix_appcompat_settings_window_bg_dark = 2131232322;
    public static final int miuix_appcompat_settings_window_bg_light = 2131232323;
    public static final int miuix_appcompat_sliding_btn_bar_off_dark = 2131232324;
    public static final int miuix_appcompat_sliding_btn_bar_off_light = 2131232325;
    public static final int miuix_appcompat_sliding_btn_bar_on_dark = 2131232326;
    public static final int miuix_appcompat_sliding_btn_bar_on_light = 2131232327;
    public static final int miuix_appcompat_sliding_btn_bg_dark = 2131232328;
    public static final int miuix_appcompat_sliding_btn_bg_light = 2131232329;
    public static final int miuix_appcompat_sliding_btn_frame_dark = 2131232330;
    public static final int miuix_appcompat_sliding_btn_frame_light = 2131232331;
    public static final int miuix_appcompat_sliding_btn_slider_off_dark = 2131232332;
    public static final int miuix_appcompat_sliding_btn_slider_off_disable_dark = 2131232333;
    public static final int miuix_appcompat_sliding_btn_slider_off_disable_light = 2131232334;
    public static final int miuix_appcompat_sliding_btn_slider_off_light = 2131232335;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_dark = 2131232336;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_light = 2131232337;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_dark = 2131232338;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_light = 2131232339;
    public static final int miuix_appcompat_sliding_btn_slider_on_dark = 2131232340;
    public static final int miuix_appcompat_sliding_btn_slider_on_disable_dark = 2131232341;
    public static final int miuix_appcompat_sliding_btn_slider_on_disable_light = 2131232342;
    public static final int miuix_appcompat_sliding_btn_slider_on_light = 2131232343;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_dark = 2131232344;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_light = 2131232345;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_dark = 2131232346;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_light = 2131232347;
    public static final int miuix_appcompat_sliding_btn_slider_shadow = 2131232348;
    public static final int miuix_appcompat_sliding_btn_slider_stroke_light = 2131232349;
    public static final int miuix_appcompat_spinner_bg = 2131232350;
    public static final int miuix_appcompat_spinner_bg_dark = 2131232351;
    public static final int miuix_appcompat_spinner_popup_item_bg_dark = 2131232352;
    public static final int miuix_appcompat_spinner_popup_item_bg_light = 2131232353;
    public static final int miuix_appcompat_suspend_menu_bg_dark = 2131232354;
    public static final int miuix_appcompat_suspend_menu_bg_dark_with_border = 2131232355;
    public static final int miuix_appcompat_suspend_menu_bg_light = 2131232356;
    public static final int miuix_appcompat_suspend_menu_bg_light_with_border = 2131232357;
    public static final int miuix_appcompat_text_cursor_dark = 2131232358;
    public static final int miuix_appcompat_text_cursor_light = 2131232359;
    public static final int miuix_appcompat_text_select_handle_left_dark = 2131232360;
    public static final int miuix_appcompat_text_select_handle_left_light = 2131232361;
    public static final int miuix_appcompat_text_select_handle_left_mtrl_alpha = 2131232362;
    public static final int miuix_appcompat_text_select_handle_middle_dark = 2131232363;
    public static final int miuix_appcompat_text_select_handle_middle_light = 2131232364;
    public static final int miuix_appcompat_text_select_handle_middle_mtrl_alpha = 2131232365;
    public static final int miuix_appcompat_text_select_handle_right_dark = 2131232366;
    public static final int miuix_appcompat_text_select_handle_right_light = 2131232367;
    public static final int miuix_appcompat_text_select_handle_right_mtrl_alpha = 2131232368;
    /**
     * The bare window_bg name precedes its _dark, _light, _navigation and _secondary variants,
     * which take the six values after 2131232369 in character-code order of their suffixes.
     */
    public static final int miuix_appcompat_window_bg = 2131232369;
    public static final int miuix_appcompat_window_bg_dark = 2131232370;
    public static final int miuix_appcompat_window_bg_light = 2131232371;
    public static final int miuix_appcompat_window_bg_navigation_dark = 2131232372;
    public static final int miuix_appcompat_window_bg_navigation_light = 2131232373;
    public static final int miuix_appcompat_window_bg_secondary_dark = 2131232374;
    public static final int miuix_appcompat_window_bg_secondary_light = 2131232375;
    public static final int miuix_appcompat_window_content_mask_navigation = 2131232376;
    public static final int miuix_appcompat_window_content_mask_oled = 2131232377;
    public static final int miuix_appcompat_window_dialog_bg_dark = 2131232378;
    public static final int miuix_appcompat_window_dialog_bg_light = 2131232379;
    public static final int miuix_appcompat_window_search_mask = 2131232380;
    public static final int miuix_appcompat_window_search_mask_navigation = 2131232381;
    /**
     * Still inside the run, going from 2131232381 above to 2131232382 here, although the name
     * prefix changes again.
     */
    public static final int miuix_ic_omit = 2131232382;
    public static final int miuix_ic_omit_selected = 2131232383;
    public static final int miuix_ic_preference_connected_bg = 2131232384;
    public static final int miuix_ic_preference_disconnected_bg = 2131232385;
    public static final int miuix_preference_btn_radio_arrow = 2131232386;
    public static final int miuix_preference_btn_radio_arrow_off = 2131232387;
    public static final int miuix_preference_btn_radio_arrow_on = 2131232388;
    public static final int miuix_preference_category_background_dark = 2131232389;
    public static final int miuix_preference_category_background_dark_selector = 2131232390;
    public static final int miuix_preference_category_background_light = 2131232391;
    public static final int miuix_preference_category_background_light_selector = 2131232392;
    public static final int miuix_preference_category_bg_dark = 2131232393;
    public static final int miuix_preference_category_bg_first_dark = 2131232394;
    public static final int miuix_preference_category_bg_first_light = 2131232395;
    public static final int miuix_preference_category_bg_first_no_title_dark = 2131232396;
    public static final int miuix_preference_category_bg_first_no_title_light = 2131232397;
    public static final int miuix_preference_category_bg_light = 2131232398;
    public static final int miuix_preference_category_bg_no_title_dark = 2131232399;
    public static final int miuix_preference_category_bg_no_title_light = 2131232400;
    public static final int miuix_preference_first_last_divider_line_dark = 2131232401;
    public static final int miuix_preference_first_last_divider_line_light = 2131232402;
    public static final int miuix_preference_ic_bg_connect = 2131232403;
    public static final int miuix_preference_ic_connecting_translation = 2131232404;
    public static final int miuix_preference_ic_detail_connected = 2131232405;
    public static final int miuix_preference_ic_detail_disconnected_dark = 2131232406;
    public static final int miuix_preference_ic_detail_disconnected_light = 2131232407;
    public static final int miuix_preference_item_background_dark = 2131232408;
    public static final int miuix_preference_item_background_light = 2131232409;
    public static final int miuix_preference_item_bg_normal = 2131232410;
    public static final int miuix_preference_item_foreground_activated_dark = 2131232411;
    public static final int miuix_preference_item_foreground_activated_light = 2131232412;
    public static final int miuix_preference_item_foreground_dark = 2131232413;
    public static final int miuix_preference_item_foreground_hovered_activated_dark = 2131232414;
    public static final int miuix_preference_item_foreground_hovered_activated_light = 2131232415;
    public static final int miuix_preference_item_foreground_hovered_dark = 2131232416;
    public static final int miuix_preference_item_foreground_hovered_light = 2131232417;
    public static final int miuix_preference_item_foreground_light = 2131232418;
    public static final int miuix_preference_item_foreground_normal_dark = 2131232419;
    public static final int miuix_preference_item_foreground_normal_light = 2131232420;
    public static final int miuix_preference_item_foreground_pressed_dark = 2131232421;
    public static final int miuix_preference_item_foreground_pressed_light = 2131232422;
    public static final int miuix_preference_item_radio_background_dark = 2131232423;
    public static final int miuix_preference_item_radio_background_light = 2131232424;
    public static final int miuix_preference_item_radio_two_state_background = 2131232425;
    public static final int miuix_preference_item_radio_two_state_bg = 2131232426;
    public static final int miuix_preference_item_seekbar_background = 2131232427;
    public static final int miuix_preference_navigation_item_background = 2131232428;
    public static final int miuix_preference_navigation_item_bg = 2131232429;
    public static final int miuix_preference_navigation_item_fg = 2131232430;
    public static final int miuix_preference_navigation_item_fg_dark = 2131232431;
    public static final int miuix_preference_navigation_item_fg_light = 2131232432;
    public static final int miuix_preference_navigation_item_fg_normal = 2131232433;
    public static final int miuix_preference_navigation_item_fg_pressed = 2131232434;
    public static final int miuix_preference_navigation_item_fg_selected = 2131232435;
    public static final int miuix_preference_navigation_item_foreground_dark = 2131232436;
    public static final int miuix_preference_navigation_item_foreground_light = 2131232437;
    public static final int miuix_preference_radio_item_bg_normal = 2131232438;
    public static final int miuix_preference_seekbar_item_bg = 2131232439;
    public static final int miuix_preference_seekbar_item_bg_normal = 2131232440;
    public static final int miuix_sbl_loading_progress_bg_light = 2131232441;
    public static final int miuix_sbl_loading_progress_circle_light = 2131232442;
    public static final int miuix_sbl_loading_progress_circle_light_svg = 2131232443;
    public static final int miuix_sbl_simple_indicator_locked_body_blue = 2131232444;
    public static final int miuix_sbl_simple_indicator_locked_body_gray = 2131232445;
    public static final int miuix_sbl_simple_indicator_locked_header_blue = 2131232446;
    public static final int miuix_sbl_simple_indicator_locked_header_gray = 2131232447;
    public static final int miuix_sbl_tracking_progress_circle_bg = 2131232448;
    public static final int miuix_sbl_tracking_progress_ellipse_bg = 2131232449;
    public static final int miuix_stretchable_widget_state_collapse = 2131232450;
    public static final int miuix_stretchable_widget_state_expand = 2131232451;
    public static final int mtrl_dialog_background = 2131232452;
    public static final int mtrl_dropdown_arrow = 2131232453;
    public static final int mtrl_ic_arrow_drop_down = 2131232454;
    public static final int mtrl_ic_arrow_drop_up = 2131232455;
    public static final int mtrl_ic_cancel = 2131232456;
    public static final int mtrl_ic_error = 2131232457;
    public static final int mtrl_navigation_bar_item_background = 2131232458;
    public static final int mtrl_popupmenu_background = 2131232459;
    public static final int mtrl_popupmenu_background_overlay = 2131232460;
    public static final int mtrl_tabs_default_indicator = 2131232461;
    /**
     * Sorts after the mtrl_ names because 'u' follows 't'. Its value, 2131232462, is still inside
     * the unbroken run, 792 above its start.
     */
    public static final int music_seekber_thumb = 2131232462;
    public static final int navigation_empty_icon = 2131232463;
    public static final int new_home_indicator_selected_item = 2131232464;
    public static final int new_home_item_bg = 2131232465;
    public static final int no_net_error = 2131232466;
    public static final int notification_action_background = 2131232467;
    public static final int notification_bg = 2131232468;
    public static final int notification_bg_low = 2131232469;
    public static final int notification_bg_low_normal = 2131232470;
    public static final int notification_bg_low_pressed = 2131232471;
    public static final int notification_bg_normal = 2131232472;
    public static final int notification_bg_normal_pressed = 2131232473;
    public static final int notification_icon_background = 2131232474;
    public static final int notification_template_icon_bg = 2131232475;
    public static final int notification_template_icon_low_bg = 2131232476;
    public static final int notification_tile_bg = 2131232477;
    public static final int notify_panel_notification_icon_bg = 2131232478;
    public static final int offline_info = 2131232479;
    /**
     * The passport_ names continue the run without a gap, starting one above 2131232479 and ending
     * 55 entries later at 2131232534.
     */
    public static final int passport_action_bar_back_light = 2131232480;
    public static final int passport_action_bar_back_normal_light = 2131232481;
    public static final int passport_action_bar_back_pressed_light = 2131232482;
    public static final int passport_action_bar_bg_light = 2131232483;
    public static final int passport_action_mode_bg_dialog_light = 2131232484;
    public static final int passport_action_mode_split_bg_dialog_light = 2131232485;
    public static final int passport_alphabet_indexer_bg = 2131232486;
    public static final int passport_alphabet_indexer_overlay = 2131232487;
    public static final int passport_alphabet_indexer_text_highlight_bg = 2131232488;
    public static final int passport_area_code_select_arrow_enable = 2131232489;
    public static final int passport_auth_logo = 2131232490;
    public static final int passport_back_icon = 2131232491;
    public static final int passport_checkbox_bg = 2131232492;
    public static final int passport_common_round_button_bg = 2131232493;
    public static final int passport_common_round_button_bg_disabled = 2131232494;
    public static final int passport_common_round_button_bg_normal = 2131232495;
    public static final int passport_common_round_button_bg_pressed = 2131232496;
    public static final int passport_default_avatar = 2131232497;
    public static final int passport_dialog_bg = 2131232498;
    public static final int passport_dialog_close_icon = 2131232499;
    public static final int passport_edit_text_clear_all = 2131232500;
    public static final int passport_edit_text_cursor = 2131232501;
    public static final int passport_edit_text_layout_bg = 2131232502;
    public static final int passport_edit_text_layout_bg_focused = 2131232503;
    public static final int passport_edit_text_layout_bg_normal = 2131232504;
    public static final int passport_highlight_round_button_bg = 2131232505;
    public static final int passport_highlight_round_button_bg_disabled = 2131232506;
    public static final int passport_highlight_round_button_bg_normal = 2131232507;
    public static final int passport_highlight_round_button_bg_pressed = 2131232508;
    public static final int passport_ic_account_xiaomi = 2131232509;
    public static final int passport_ic_checkbox_checked = 2131232510;
    public static final int passport_ic_checkbox_unchecked = 2131232511;
    public static final int passport_ic_sns_facebook = 2131232512;
    public static final int passport_ic_sns_google = 2131232513;
    public static final int passport_ic_sns_qq = 2131232514;
    public static final int passport_ic_sns_wechat = 2131232515;
    public static final int passport_ic_sns_weibo = 2131232516;
    public static final int passport_ic_sound_wave = 2131232517;
    public static final int passport_ic_sound_wave_retry = 2131232518;
    public static final int passport_ic_user_avatar_default = 2131232519;
    public static final int passport_ic_user_avatar_sim = 2131232520;
    public static final int passport_ic_user_avatar_sim1 = 2131232521;
    public static final int passport_ic_user_avatar_sim2 = 2131232522;
    public static final int passport_list_item_selected = 2131232523;
    public static final int passport_mi_to = 2131232524;
    public static final int passport_no_network = 2131232525;
    public static final int passport_password_not_show = 2131232526;
    public static final int passport_password_show = 2131232527;
    public static final int passport_password_toggle = 2131232528;
    public static final int passport_phone_number_card_bg = 2131232529;
    public static final int passport_preference_item_arrow = 2131232530;
    public static final int passport_progress_bar = 2131232531;
    public static final int passport_progressbar_indeterminate_drawable = 2131232532;
    public static final int passport_verification_def_dialog_bg = 2131232533;
    /**
     * Last entry of the 865-value run that began with miuix_action_icon_add_secret_dark. The next
     * entry skips 2131232535.
     */
    public static final int passport_window_bg_light = 2131232534;
    /**
     * From here through progress_bar_pro1, six names cover seven values, 2131232536 to 2131232542.
     * The missing one, 2131232540, falls between privacy_bottom_icon and progress_bar1.
     */
    public static final int point_blue = 2131232536;
    public static final int point_white = 2131232537;
    public static final int preference_list_divider_material = 2131232538;
    public static final int privacy_bottom_icon = 2131232539;
    public static final int progress_bar1 = 2131232541;
    public static final int progress_bar_pro1 = 2131232542;
    /**
     * Four values are skipped after 2131232542. This entry and the next two run consecutively to
     * 2131232549.
     */
    public static final int right_arrow = 2131232547;
    public static final int right_arrow_gray = 2131232548;
    public static final int search_item_bg = 2131232549;
    /**
     * A step of 26 from 2131232549 above, then a step of 35 on to the next entry at 2131232610,
     * leaves fifty-nine values across these two gaps with no name.
     */
    public static final int selector_usage_detail_tablayout = 2131232575;
    public static final int shape_usage_detail_tablayout_bg = 2131232610;
    /**
     * Eight values are skipped after 2131232610. This pair takes 2131232619 and 2131232620, and
     * two more values are skipped before 2131232623.
     */
    public static final int test_custom_background = 2131232619;
    public static final int test_level_drawable = 2131232620;
    public static final int tooltip_frame_dark = 2131232623;
    public static final int tooltip_frame_light = 2131232624;
    public static final int unusable_corner = 2131232625;
    /**
     * Eight values, 2131232626 to 2131232633, are skipped after unusable_corner. This pair then
     * takes 2131232634 and 2131232635.
     */
    public static final int volume_dialog_bg = 2131232634;
    public static final int volume_dialog_btn_bg = 2131232635;
    public static final int word_photo_bg_dark = 2131232637;
    /**
     * Highest value. The span from 2131230871 to 2131232638 holds 1768 values, of which 1217 have
     * a field, so 551 fall in gaps. It lies 16251009 below Integer.MAX_VALUE, and an int literal
     * above 2147483647 would fail to compile.
     */
    public static final int word_photo_bg_light = 2131232638;

    /**
     * Empty because there is no instance state to set up. Being declared, it is the only
     * constructor, which stops a public default constructor from being added.
     */
    private R$drawable() {
    }
}
