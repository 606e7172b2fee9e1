/*
 * Holds drawable resource handles as public static final int constants, following the pattern of
 * Android's generated R classes, with one field per drawable name. Nothing here computes, caches
 * or looks anything up: each value is a literal fixed at compile time. The values climb as the
 * names advance alphabetically, but some numbers are skipped, so the set is not one contiguous
 * range. Each field is a compile-time constant, so its number is copied into every class that
 * reads it when that class is compiled, and changing a value here only reaches callers after they
 * are recompiled.
 */
package com.xiaomi.businesslib;

/**
 * The final modifier blocks subclassing, and the private constructor below blocks instances, so
 * the class serves only as a namespace for static reads. The 1127 fields run from 2131230871 to
 * 2131232638. That span holds 1768 numbers, so 641 of them belong to no field here. Code must
 * therefore not treat every integer between the lowest and highest value as a handle declared in
 * this class.
 */
public final class R$drawable {

    /**
     * This is the lowest value in the class. From here through action_bar_back_pressed_light, 83
     * fields fill 2131230871 to 2131230953 with no gap, so within that run each value is the
     * previous one plus one. Because every field is a constant expression, any of them can also
     * serve as a case label in a switch on an int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230871;

    public static final int abc_action_bar_item_background_material = 2131230872;

    public static final int abc_btn_borderless_material = 2131230873;

    public static final int abc_btn_check_material = 2131230874;

    public static final int abc_btn_check_material_anim = 2131230875;

    /**
     * The numeric tails on these names are plain text and are sorted as text. The two fields get
     * consecutive values, 2131230876 and 2131230877, because nothing else sorts between them.
     */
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

    /**
     * This is the shortest of the three rating bar names by sort order, not by length. Names sort
     * character by character, so abc_ratingbar_indicator_material (2131230921) precedes
     * abc_ratingbar_material (2131230922).
     */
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

    public static final int account_preference_category_divider = 2131230950;

    public static final int action_bar_back = 2131230951;

    public static final int action_bar_back_normal_light = 2131230952;

    public static final int action_bar_back_pressed_light = 2131230953;

    /**
     * The first contiguous run ends here: the previous field is 2131230953 and this one is
     * 2131230958, so four numbers are skipped. Offsets computed across this boundary would land on
     * no field.
     */
    public static final int alphabet_indexer_overlay = 2131230958;

    public static final int alphabetic_indexer_bg = 2131230959;

    /**
     * Small skips continue: 2131230959 is followed by 2131230961, and this field is followed by
     * 2131230963. Neighbouring names here are not neighbouring numbers.
     */
    public static final int anim_more_loading = 2131230961;

    public static final int avd_hide_password = 2131230963;

    public static final int avd_show_password = 2131230964;

    /**
     * The value jumps from 2131230964 to 2131230975, leaving ten numbers unused before this field.
     */
    public static final int bg_audio_list = 2131230975;

    public static final int bg_button = 2131230981;

    public static final int bg_download_num = 2131230993;

    public static final int bg_episode = 2131230994;

    /**
     * The gap before this field is the widest in this stretch. The value jumps from 2131230994 to
     * 2131231019, leaving 24 numbers with no field.
     */
    public static final int bg_menu_episode = 2131231019;

    public static final int bg_text_image = 2131231043;

    /**
     * These two fields are consecutive at 2131231060 and 2131231061. Seven numbers are then
     * skipped before the checkbox and radio group that starts at 2131231068.
     */
    public static final int brvah_sample_footer_loading = 2131231060;

    public static final int brvah_sample_footer_loading_progress = 2131231061;

    /**
     * Eight fields, four checkbox and four radio, occupy 2131231068 to 2131231075 without a break.
     * The name order mixes static and animation entries: each state's drawable precedes its
     * transition.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231068;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231069;

    public static final int btn_checkbox_unchecked_mtrl = 2131231070;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231071;

    public static final int btn_radio_off_mtrl = 2131231072;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231073;

    public static final int btn_radio_on_mtrl = 2131231074;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231075;

    /**
     * This field follows a skip of 13 numbers after 2131231075. The five design_ fields then run
     * consecutively from 2131231089 to 2131231093.
     */
    public static final int design_fab_background = 2131231089;

    public static final int design_ic_visibility = 2131231090;

    public static final int design_ic_visibility_off = 2131231091;

    public static final int design_password_eye = 2131231092;

    public static final int design_snackbar_background = 2131231093;

    /**
     * The value jumps from 2131231093 to 2131231128. The four fragmentation_ fields and gitv_bg
     * then occupy 2131231128 to 2131231132 in one unbroken run.
     */
    public static final int fragmentation_help = 2131231128;

    public static final int fragmentation_ic_expandable = 2131231129;

    public static final int fragmentation_ic_right = 2131231130;

    public static final int fragmentation_ic_stack = 2131231131;

    public static final int gitv_bg = 2131231132;

    public static final int halfdialog_shape = 2131231140;

    /**
     * From here the ic_ names are spread thinly. This field is 2131231171 and the next is
     * 2131231185, so fields that sit next to each other in the listing are often far apart in
     * value.
     */
    public static final int ic_ai_lable = 2131231171;

    public static final int ic_anim_loading = 2131231185;

    public static final int ic_arrow_down_24dp = 2131231189;

    public static final int ic_audio = 2131231192;

    public static final int ic_back_black = 2131231212;

    public static final int ic_back_land = 2131231215;

    public static final int ic_blacklist_check_mark = 2131231227;

    public static final int ic_circle_default = 2131231235;

    public static final int ic_clock_black_24dp = 2131231236;

    /**
     * These three fields are consecutive, at 2131231244, 2131231245 and 2131231246. That is one of
     * the few places in the ic_ stretch where adjacent names also have adjacent values.
     */
    public static final int ic_contact_photo_bg = 2131231244;

    public static final int ic_contact_photo_fg = 2131231245;

    public static final int ic_contact_photo_mask = 2131231246;

    public static final int ic_defi_vip = 2131231261;

    public static final int ic_dialog_close = 2131231268;

    /**
     * The three download fields sit at 2131231270 to 2131231272. ic_empty then follows at
     * 2131231274, skipping 2131231273.
     */
    public static final int ic_download = 2131231270;

    public static final int ic_download_enter = 2131231271;

    public static final int ic_download_finished = 2131231272;

    public static final int ic_empty = 2131231274;

    public static final int ic_episode_vip = 2131231275;

    public static final int ic_home_main_exit_btn = 2131231333;

    public static final int ic_home_search_icon = 2131231335;

    public static final int ic_keyboard_black_24dp = 2131231359;

    public static final int ic_label_bg = 2131231363;

    /**
     * The launcher background and foreground pair is consecutive, at 2131231365 and 2131231366.
     */
    public static final int ic_launcher_background = 2131231365;

    public static final int ic_launcher_foreground = 2131231366;

    public static final int ic_list_az_focus = 2131231368;

    public static final int ic_lock_close = 2131231370;

    /**
     * These three chip fields run from 2131231379 to 2131231381. ic_menu_control_mask then lands
     * at 2131231383, skipping one number.
     */
    public static final int ic_m3_chip_check = 2131231379;

    public static final int ic_m3_chip_checked_circle = 2131231380;

    public static final int ic_m3_chip_close = 2131231381;

    public static final int ic_menu_control_mask = 2131231383;

    public static final int ic_more = 2131231388;

    /**
     * Four ic_mtrl_ fields fill 2131231390 to 2131231393 without a gap. ic_net_error then jumps to
     * 2131231415.
     */
    public static final int ic_mtrl_checked_circle = 2131231390;

    public static final int ic_mtrl_chip_checked_black = 2131231391;

    public static final int ic_mtrl_chip_checked_circle = 2131231392;

    public static final int ic_mtrl_chip_close_circle = 2131231393;

    public static final int ic_net_error = 2131231415;

    public static final int ic_play_icon = 2131231467;

    public static final int ic_progress_bg = 2131231478;

    /**
     * The check and uncheck pair is consecutive, at 2131231492 and 2131231493.
     */
    public static final int ic_sex_check = 2131231492;

    public static final int ic_sex_uncheck = 2131231493;

    public static final int ic_title_bar_close = 2131231507;

    public static final int ic_title_bar_delete = 2131231508;

    public static final int ic_trans_placeholde = 2131231511;

    public static final int ic_vip_logo = 2131231543;

    /**
     * This field is 2131231576. The three ksw_ fields then occupy 2131231583 to 2131231585, and
     * lb_action_bg starts at 2131231587, one number after them.
     */
    public static final int item_ratio_bg = 2131231576;

    public static final int ksw_md_back_color_new_light = 2131231583;

    public static final int ksw_md_thumb_tic_ios = 2131231584;

    public static final int ksw_md_thumb_ticpod = 2131231585;

    /**
     * A contiguous run starts here. From lb_action_bg through
     * material_ic_menu_arrow_up_black_24dp, 71 fields fill 2131231587 to 2131231657, and the field
     * count matches the span exactly.
     */
    public static final int lb_action_bg = 2131231587;

    public static final int lb_action_bg_focused = 2131231588;

    public static final int lb_background = 2131231589;

    public static final int lb_card_foreground = 2131231590;

    public static final int lb_card_shadow_focused = 2131231591;

    public static final int lb_card_shadow_normal = 2131231592;

    public static final int lb_control_button_primary = 2131231593;

    public static final int lb_control_button_secondary = 2131231594;

    public static final int lb_headers_right_fading = 2131231595;

    public static final int lb_ic_actions_right_arrow = 2131231596;

    public static final int lb_ic_cc = 2131231597;

    public static final int lb_ic_fast_forward = 2131231598;

    public static final int lb_ic_fast_rewind = 2131231599;

    public static final int lb_ic_guidedactions_item_chevron = 2131231600;

    public static final int lb_ic_hq = 2131231601;

    public static final int lb_ic_in_app_search = 2131231602;

    public static final int lb_ic_loop = 2131231603;

    public static final int lb_ic_loop_one = 2131231604;

    public static final int lb_ic_more = 2131231605;

    public static final int lb_ic_nav_arrow = 2131231606;

    public static final int lb_ic_pause = 2131231607;

    public static final int lb_ic_pip = 2131231608;

    public static final int lb_ic_play = 2131231609;

    public static final int lb_ic_play_fit = 2131231610;

    public static final int lb_ic_playback_loop = 2131231611;

    public static final int lb_ic_replay = 2131231612;

    public static final int lb_ic_sad_cloud = 2131231613;

    public static final int lb_ic_search_mic = 2131231614;

    public static final int lb_ic_search_mic_out = 2131231615;

    public static final int lb_ic_shuffle = 2131231616;

    public static final int lb_ic_skip_next = 2131231617;

    public static final int lb_ic_skip_previous = 2131231618;

    public static final int lb_ic_stop = 2131231619;

    public static final int lb_ic_thumb_down = 2131231620;

    public static final int lb_ic_thumb_down_outline = 2131231621;

    public static final int lb_ic_thumb_up = 2131231622;

    public static final int lb_ic_thumb_up_outline = 2131231623;

    public static final int lb_in_app_search_bg = 2131231624;

    public static final int lb_in_app_search_shadow_focused = 2131231625;

    public static final int lb_in_app_search_shadow_normal = 2131231626;

    public static final int lb_onboarding_start_button_background = 2131231627;

    public static final int lb_playback_now_playing_bar = 2131231628;

    public static final int lb_playback_progress_bar = 2131231629;

    public static final int lb_search_orb = 2131231630;

    public static final int lb_selectable_item_rounded_rect = 2131231631;

    public static final int lb_speech_orb = 2131231632;

    public static final int lb_text_dot_one = 2131231633;

    public static final int lb_text_dot_one_small = 2131231634;

    public static final int lb_text_dot_two = 2131231635;

    public static final int lb_text_dot_two_small = 2131231636;

    public static final int loading = 2131231637;

    public static final int loading_rotate = 2131231638;

    public static final int m3_appbar_background = 2131231639;

    public static final int m3_popupmenu_background_overlay = 2131231640;

    public static final int m3_radiobutton_ripple = 2131231641;

    public static final int m3_selection_control_ripple = 2131231642;

    public static final int m3_tabs_background = 2131231643;

    public static final int m3_tabs_line_indicator = 2131231644;

    public static final int m3_tabs_rounded_line_indicator = 2131231645;

    public static final int m3_tabs_transparent_background = 2131231646;

    /**
     * This single short name sits inside the contiguous run at 2131231647, directly between
     * m3_tabs_transparent_background (2131231646) and material_cursor_drawable (2131231648).
     */
    public static final int man = 2131231647;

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
     * This field follows a skip from 2131231657 to 2131231666. The next field starts at
     * 2131231670, leaving three more unused numbers.
     */
    public static final int mine_ip = 2131231666;

    /**
     * The largest contiguous run starts here. Through mtrl_tabs_default_indicator, 792 fields fill
     * 2131231670 to 2131232461 with no gap.
     */
    public static final int miuix_action_icon_add_secret_dark = 2131231670;

    public static final int miuix_action_icon_add_secret_light = 2131231671;

    /**
     * In a simple pair the _dark name sorts just before its _light twin, so their values differ by
     * one: 2131231672 and 2131231673 here. That only holds when no other name sorts between them.
     */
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
     * This is a counterexample to the plus-one pattern. favorite_dark is 2131231694, but
     * favorite_light is 2131231697, because the two favorite_disable fields sort between them. A
     * light variant must be read from its own field and not computed from the dark one.
     */
    public static final int miuix_action_icon_favorite_dark = 2131231694;

    public static final int miuix_action_icon_favorite_disable_dark = 2131231695;

    public static final int miuix_action_icon_favorite_disable_light = 2131231696;

    public static final int miuix_action_icon_favorite_light = 2131231697;

    /**
     * The normal variants come after the plain light name, at 2131231698 and 2131231699. The
     * favorite family therefore spans six consecutive numbers, from 2131231694 to 2131231699.
     */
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

    /**
     * The unfavorite family repeats the favorite layout. unfavorite_dark is 2131231760 and
     * unfavorite_light is 2131231763, with the disable pair in between.
     */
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

    public static final int miuix_appcompat_action_bar_back_dark = 2131231770;

    public static final int miuix_appcompat_action_bar_back_light = 2131231771;

    public static final int miuix_appcompat_action_bar_bg_dark = 2131231772;

    public static final int miuix_appcompat_action_bar_bg_light = 2131231773;

    public static final int miuix_appcompat_action_bar_bg_navigation_dark = 2131231774;

    public static final int miuix_appcompat_action_bar_bg_navigation_light = 2131231775;

    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_dark = 2131231776;

    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_light = 2131231777;

    /**
     * A name with no suffix sorts before its suffixed forms. The unsuffixed navigator switch field
     * is 2131231778, its _dark form is 2131231779 and its _light form is 2131231780.
     */
    public static final int miuix_appcompat_action_bar_navigator_switch = 2131231778;

    public static final int miuix_appcompat_action_bar_navigator_switch_dark = 2131231779;

    public static final int miuix_appcompat_action_bar_navigator_switch_light = 2131231780;

    /**
     * The expanded variants split this pair. split_bg_dark is 2131231781 and split_bg_light is
     * 2131231784, with the two expanded fields at 2131231782 and 2131231783.
     */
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
     * The main_ fields have no dark or light split for most entries, and they run consecutively
     * from 2131231810 to 2131231816. The three new_light variants sit at the end of that run.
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

    /**
     * The longest names in this group still follow the same text order. selected_pressed sorts
     * after selected, so single_selected_pressed_dark (2131231871) follows single_selected_light
     * (2131231870).
     */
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
     * Each title button comes as a triple of unsuffixed, _dark and _light forms. For cancel these
     * are 2131231891, 2131231892 and 2131231893. Confirm, delete, deselect_all and select_all
     * repeat that layout up to 2131231905.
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

    public static final int miuix_appcompat_action_tab_badge = 2131231914;

    public static final int miuix_appcompat_alphabet_indexer_bg = 2131231915;

    public static final int miuix_appcompat_alphabet_indexer_bg_dark = 2131231916;

    public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 2131231917;

    public static final int miuix_appcompat_alphabet_indexer_overlay_light = 2131231918;

    /**
     * In this group, activated_ variants sort before the plain names, so the activated dark field
     * at 2131231919 precedes the plain dark field at 2131231921.
     */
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

    /**
     * Numbered suffixes sort after the plain name within each theme. The dark field is 2131231952,
     * _p1 to _p3 are 2131231953 to 2131231955, and the light field is 2131231956.
     */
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

    /**
     * The plain checkbox pair is far apart: dark is 2131231974 and light is 2131231987. The dialog
     * and expand variants sort between them, so the gap is 13.
     */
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

    /**
     * Each inline button name comes in six fields: plain, normal and pressed, each in dark and
     * light. For add these occupy 2131232000 to 2131232005, with the plain dark and light first.
     */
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

    /**
     * The plain radio pair is consecutive, at 2131232038 and 2131232039. radio_on_dark
     * (2131232046) and radio_on_light (2131232049) are not, because the disabled and normal
     * variants sort between them.
     */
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

    /**
     * The suffixes order as dark, dark_common, dark_smooth, light, light_common, light_smooth.
     * That places the six dialog background fields at 2131232065 to 2131232070.
     */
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

    /**
     * The unsuffixed name and its _n and _p forms take three consecutive values, 2131232093 to
     * 2131232095.
     */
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

    /**
     * Popup item backgrounds come in first, last, middle and single groups, each with normal and
     * pressed states in both themes. The groups sort alphabetically by position word, not by
     * on-screen order, so first (2131232239) is followed by the generic item (2131232243) and then
     * last (2131232245).
     */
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

    /**
     * The single-digit suffixes sort as text in the same order as numbers. The four mask fields
     * therefore run 2131232283 to 2131232286 in numeric order.
     */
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

    /**
     * These two fields carry no theme suffix and close the sliding button group at 2131232348 and
     * 2131232349.
     */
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
     * The run continues unbroken from the appcompat names into these shorter names. 2131232381 is
     * followed by 2131232382 here.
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

    /**
     * The sbl_ fields fill 2131232441 to 2131232449 in one unbroken block of nine values.
     */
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

    /**
     * This is the last field of the 792-value run, at 2131232461. The next field is 2131232463, so
     * 2131232462 belongs to no field here.
     */
    public static final int mtrl_tabs_default_indicator = 2131232461;

    public static final int navigation_empty_icon = 2131232463;

    /**
     * From here, 12 fields, ending with notify_panel_notification_icon_bg, fill 2131232467 to
     * 2131232478 without a gap.
     */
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

    /**
     * This field follows a skip over 2131232479. Then 55 passport_ fields fill 2131232480 to
     * 2131232534 with no gap.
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

    /**
     * The five sns fields are consecutive, from 2131232512 to 2131232516, in alphabetical order of
     * their final word.
     */
    public static final int passport_ic_sns_facebook = 2131232512;

    public static final int passport_ic_sns_google = 2131232513;

    public static final int passport_ic_sns_qq = 2131232514;

    public static final int passport_ic_sns_wechat = 2131232515;

    public static final int passport_ic_sns_weibo = 2131232516;

    public static final int passport_ic_sound_wave = 2131232517;

    public static final int passport_ic_sound_wave_retry = 2131232518;

    public static final int passport_ic_user_avatar_default = 2131232519;

    public static final int passport_ic_user_avatar_sim = 2131232520;

    /**
     * sim, sim1 and sim2 sort as text and take consecutive values, 2131232520 to 2131232522.
     */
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

    public static final int passport_window_bg_light = 2131232534;

    /**
     * After the passport block the numbers skip from 2131232534 to 2131232538. From here to the
     * end, runs are short and broken by frequent skips.
     */
    public static final int preference_list_divider_material = 2131232538;

    public static final int progress = 2131232540;

    public static final int pull_arrow = 2131232543;

    public static final int pull_arrow_white = 2131232544;

    public static final int refresh_loading = 2131232545;

    public static final int refresh_success = 2131232546;

    /**
     * The value jumps from 2131232546 to 2131232554. selector_retry_bg and selector_white then
     * skip further, to 2131232574 and 2131232579.
     */
    public static final int selector_age_sex = 2131232554;

    public static final int selector_retry_bg = 2131232574;

    public static final int selector_white = 2131232579;

    public static final int shape_black_bg = 2131232582;

    public static final int shape_control_pause_tip = 2131232583;

    /**
     * The two gradient fields are consecutive, at 2131232591 and 2131232592, after a skip from
     * 2131232583.
     */
    public static final int shape_gradient_black = 2131232591;

    public static final int shape_gradient_white = 2131232592;

    public static final int shape_home_search_bg = 2131232595;

    public static final int shape_privacy_progress = 2131232598;

    public static final int shape_red_point = 2131232602;

    /**
     * The retry background and its press variant are consecutive, at 2131232603 and 2131232604.
     */
    public static final int shape_retry_bg = 2131232603;

    public static final int shape_retry_bg_press = 2131232604;

    public static final int shape_single_text_epsiode_bg = 2131232608;

    /**
     * The four svg_ fields are consecutive, from 2131232614 to 2131232617.
     */
    public static final int svg_loading = 2131232614;

    public static final int svg_network_retry = 2131232615;

    public static final int svg_result_empty = 2131232616;

    public static final int svg_state_fishbone_full = 2131232617;

    /**
     * The two test_ fields sit at 2131232619 and 2131232620, skipping 2131232618 before them.
     */
    public static final int test_custom_background = 2131232619;

    public static final int test_level_drawable = 2131232620;

    public static final int tooltip_frame_dark = 2131232623;

    public static final int tooltip_frame_light = 2131232624;

    public static final int video_lock_bg = 2131232628;

    public static final int video_progress_bg = 2131232631;

    public static final int word_photo_bg_dark = 2131232637;

    /**
     * This is the last field and the highest value, 2131232638. It closes the 1768-number span
     * described on the class.
     */
    public static final int word_photo_bg_light = 2131232638;

    /**
     * The body is empty because the class holds no instance state. The constants are set when the
     * class is initialised, with no constructor involved, and the private access stops outside
     * code from writing new R$drawable().
     */
    private R$drawable() {}
}
