/*
 * Holds one int constant per drawable name so that other code can use the name instead of the
 * number, and has no methods or state beyond those constants. The class is final and its only
 * constructor is private, so it can be neither subclassed nor instantiated from outside. Every
 * field is public static final int with a literal initializer, which makes each one a compile-time
 * constant that javac copies into the class files of code that reads it; changing a value here
 * therefore has no effect on already compiled callers until they are rebuilt. Names appear in
 * ASCII order and values rise strictly with them, so no two names share a number. The values form
 * consecutive runs separated by gaps.
 */
package miuix.slidingwidget;

/**
 * drawable resources reference holder class.
 */
public final class R$drawable {
    /**
     * private constructor.
     */
    private R$drawable() {
    }

    /**
     * Begins a run of 79 consecutive values, 2131230871 through 2131230949. Within any run, a
     * field's value equals the run's first value plus its zero-based position. Because names are
     * sorted and values ascend together, a name added later has to receive a number that keeps
     * both orders and is not already used, or two names would become indistinguishable by value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230871;

    public static final int abc_action_bar_item_background_material = 2131230872;

    public static final int abc_btn_borderless_material = 2131230873;

    /**
     * Worked through the position rule: abc_btn_check_material is the fourth field of the run,
     * offset 3, so 2131230871 + 3 gives the 2131230874 written here.
     */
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

    /**
     * Fields whose names differ only in a trailing digit group, like this one and the next, are
     * still unrelated constants to the compiler; nothing derives one value from the other, they
     * simply sit one apart at 2131230884 and 2131230885.
     */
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

    /**
     * Position check deep in the run: this is the 44th field, offset 43, so 2131230871 + 43 =
     * 2131230914, matching the literal.
     */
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

    /**
     * Ends the first run at 2131230949 as its 79th field; the next field is 119 higher, so code
     * that walks a numeric range cannot assume the values in this class are contiguous.
     */
    public static final int abc_vector_test = 2131230949;

    /**
     * Starts an eight-field run, 2131231068 through 2131231075, ordered by name like the rest of
     * the class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231068;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231069;

    public static final int btn_checkbox_unchecked_mtrl = 2131231070;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231071;

    public static final int btn_radio_off_mtrl = 2131231072;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231073;

    public static final int btn_radio_on_mtrl = 2131231074;

    /**
     * Closes the eight-field run at 2131231075; the following run opens 595 higher, at 2131231670.
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231075;

    /**
     * Opens the largest run, 100 fields from 2131231670 to 2131231769, in which every base name
     * occurs twice, once ending in _dark and once in _light; since d sorts before l, the _dark
     * form always receives the lower number of the two.
     */
    public static final int miuix_action_icon_add_secret_dark = 2131231670;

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
     * Sorting separates partners here: favorite_dark takes 2131231694 but favorite_light takes
     * 2131231697, because the two favorite_disable names fall between them, so the partner of a
     * _dark field is not always the very next value.
     */
    public static final int miuix_action_icon_favorite_dark = 2131231694;

    public static final int miuix_action_icon_favorite_disable_dark = 2131231695;

    public static final int miuix_action_icon_favorite_disable_light = 2131231696;

    public static final int miuix_action_icon_favorite_light = 2131231697;

    public static final int miuix_action_icon_favorite_normal_dark = 2131231698;

    public static final int miuix_action_icon_favorite_normal_light = 2131231699;

    /**
     * The immersion names form a block of ten fields, 2131231700 through 2131231709, sorted first
     * by the word after immersion_ and then by suffix.
     */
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
     * The unfavorite group splits the same way as favorite: its plain _dark and _light fields are
     * 2131231760 and 2131231763.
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

    /**
     * Last field of the 100-field run, 2131231670 + 99 = 2131231769; the next run begins 555
     * higher, at 2131232324.
     */
    public static final int miuix_action_icon_update_light = 2131231769;

    /**
     * Opens a 26-field run, 2131232324 through 2131232349. Unlike the previous run, not every name
     * here has both a _dark and a _light form, as its last two fields show.
     */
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
     * Has neither a _dark nor a _light suffix. The field after it has a _light form with no _dark
     * counterpart anywhere in this class, so the pairing of the earlier fields does not hold here.
     */
    public static final int miuix_appcompat_sliding_btn_slider_shadow = 2131232348;

    public static final int miuix_appcompat_sliding_btn_slider_stroke_light = 2131232349;

    /**
     * Opens a 12-field run, 2131232467 through 2131232478, 118 above the previous run's end; its
     * base names and their _low, _normal and _pressed variants each take their own consecutive
     * value.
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

    /**
     * notify_panel sorts after every notification name because i precedes y at the sixth letter,
     * so it closes the run at 2131232478.
     */
    public static final int notify_panel_notification_icon_bg = 2131232478;

    /**
     * Stands alone at 2131232620, 142 above the previous field and 3 below the next, with no
     * fields in either gap.
     */
    public static final int test_level_drawable = 2131232620;

    /**
     * Starts the final run of two consecutive values, 2131232623 and 2131232624, for names
     * differing only in the _dark and _light suffix.
     */
    public static final int tooltip_frame_dark = 2131232623;

    /**
     * Largest value in the class; since values rise with names, a new name sorting after this one
     * keeps the ascending order only with a value above 2131232624.
     */
    public static final int tooltip_frame_light = 2131232624;
}
