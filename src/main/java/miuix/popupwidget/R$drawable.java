/*
 * Maps each drawable name to a fixed int identifier, so other code can refer to an entry by field
 * name instead of by a raw number. All state is static. Most fields are compile-time constants
 * with inline values, while the four popup mask fields are blank finals assigned in the static
 * initializer when the class is first initialized. The class has no methods, and its private
 * constructor leaves the fields as its only use. Values rise as the field names sort, with gaps
 * between groups, so one identifier cannot be derived from another by arithmetic.
 */
package miuix.popupwidget;

/**
 * Being final, together with the private constructor below, means the class can be neither
 * subclassed nor instantiated. Every field is public static final int, so callers can read the
 * values but cannot reassign them. Each value is a positive int below Integer.MAX_VALUE.
 */
public final class R$drawable {
    /**
     * Opens the abc_ group, which runs without gaps from 2131230871 here to 2131230949 at
     * abc_vector_test, one step per field, so 79 fields cover 79 values. The values are dense
     * inside this group, but the next group starts far beyond its end.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230871;
    public static final int abc_action_bar_item_background_material = 2131230872;
    public static final int abc_btn_borderless_material = 2131230873;
    public static final int abc_btn_check_material = 2131230874;
    public static final int abc_btn_check_material_anim = 2131230875;
    /**
     * The trailing digits in names such as _000 and _015 are part of the name only. This pair
     * still holds the neighbouring values 2131230876 and 2131230877, so the suffix number is not
     * an offset into the identifier range.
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
     * The btn_ group starts at 2131231068, which is 119 above abc_vector_test, so no field of this
     * class holds any value from 2131230950 to 2131231067. Its eight fields then run consecutively
     * to 2131231075.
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
     * Opens the miuix_action_icon_ group: 100 fields, consecutive from 2131231670 to 2131231769,
     * mostly in _dark/_light pairs. Where nothing sorts between the two halves of a pair, the
     * light value is the dark value plus one, as with add_secret_dark 2131231670 and
     * add_secret_light 2131231671. That follows from name order and is not a rule the class keeps.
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
     * The favorite entries break that pattern. favorite_dark is 2131231694, yet favorite_light is
     * 2131231697, because the two favorite_disable_ fields sort between them and take 2131231695
     * and 2131231696. A light identifier therefore has to be read from its own field rather than
     * computed from the dark one.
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
    /**
     * Same interleaving as the favorite entries: unfavorite_dark is 2131231760, the two
     * unfavorite_disable_ fields take 2131231761 and 2131231762, and unfavorite_light comes at
     * 2131231763.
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
    /**
     * The arrow_popup_ fields form a new consecutive run of 18 values, 2131231927 to 2131231944,
     * starting 158 above update_light. Each of the nine suffixes, bg plus eight positions, has a
     * dark field and a light field side by side.
     */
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
    /**
     * The default_ic_ entries jump to 2131232061, 117 above the last arrow_popup_ value, and cover
     * four consecutive values, with invisible sorting ahead of visible.
     */
    public static final int miuix_appcompat_default_ic_invisible_dark = 2131232061;
    public static final int miuix_appcompat_default_ic_invisible_light = 2131232062;
    public static final int miuix_appcompat_default_ic_visible_dark = 2131232063;
    public static final int miuix_appcompat_default_ic_visible_light = 2131232064;
    /**
     * The dropdown_listview_bg_ pair holds 2131232096 and 2131232097 and is directly followed by
     * edit_text_bg_dark at 2131232098.
     */
    public static final int miuix_appcompat_dropdown_listview_bg_dark = 2131232096;
    public static final int miuix_appcompat_dropdown_listview_bg_light = 2131232097;
    public static final int miuix_appcompat_edit_text_bg_dark = 2131232098;
    /**
     * edit_text_bg_light is 2131232101, three above its dark partner, even though no field
     * declared here lies between them. The values 2131232099 and 2131232100 belong to no field of
     * this class, so a pair with adjacent declarations need not hold adjacent values.
     */
    public static final int miuix_appcompat_edit_text_bg_light = 2131232101;
    public static final int miuix_appcompat_edit_text_clear_btn_dark = 2131232102;
    public static final int miuix_appcompat_edit_text_clear_btn_light = 2131232103;
    public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 2131232104;
    public static final int miuix_appcompat_edit_text_clear_btn_on_light = 2131232105;
    /**
     * The visibility_selector_ pair sits at 2131232200 and 2131232201, with no other field in the
     * span after the edit_text_ values.
     */
    public static final int miuix_appcompat_ic_visibility_selector_dark = 2131232200;
    public static final int miuix_appcompat_ic_visibility_selector_light = 2131232201;
    /**
     * list_item_bg_dropdown_popup_ spans ten consecutive values, 2131232214 to 2131232223. The
     * plain dark field is 2131232214, but the plain light field at 2131232219 comes five later,
     * because the first_ and last_ pairs sort between them. The middle_ and single_ pairs follow
     * the light field.
     */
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
    /**
     * Blank static final with no initializer, so the static block below must assign it exactly
     * once, and it is not a compile-time constant. Code elsewhere reads its value when it runs
     * instead of having the number fixed in at compile time. It cannot be used as a switch case
     * label. Its first read triggers class initialization, unlike reads of the inline constants
     * above.
     */
    public static final int miuix_appcompat_popup_mask_1;
    public static final int miuix_appcompat_popup_mask_2;
    public static final int miuix_appcompat_popup_mask_3;
    public static final int miuix_appcompat_popup_mask_4;
    /**
     * The progressbar_ fields resume the inline constants at 2131232287, exactly one above
     * mask_4's value in the static block. The four masks therefore fill the slots their names give
     * them between the list_item_ and progressbar_ runs.
     */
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
    /**
     * The seekbar_progress_ fields run from 2131232318 to 2131232321, bg variants first, starting
     * 20 above progressbar_indeterminate_light.
     */
    public static final int miuix_appcompat_seekbar_progress_bg_dark = 2131232318;
    public static final int miuix_appcompat_seekbar_progress_bg_light = 2131232319;
    public static final int miuix_appcompat_seekbar_progress_dark = 2131232320;
    public static final int miuix_appcompat_seekbar_progress_light = 2131232321;
    /**
     * Has no _dark or _light partner; 2131232348 stands alone between the seekbar_ and
     * text_select_handle_ runs.
     */
    public static final int miuix_appcompat_sliding_btn_slider_shadow = 2131232348;
    /**
     * The text_select_handle_ fields come in threes per side (dark, light, mtrl_alpha),
     * consecutive from 2131232360 to 2131232368. Each side's triple starts three above the
     * previous one.
     */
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
     * The notification_ and notify_ fields hold twelve values from 2131232467 to 2131232478 and
     * carry no dark or light suffix. notify_panel_ sorts after every notification_ name, so it
     * holds the last value of the run.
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
    public static final int test_level_drawable = 2131232620;
    /**
     * The tooltip_frame_ pair closes the table at 2131232623 and 2131232624, the largest values in
     * the class.
     */
    public static final int tooltip_frame_dark = 2131232623;
    public static final int tooltip_frame_light = 2131232624;

    /**
     * Private and empty, so no code outside can create an instance, and nothing inside does
     * either. The class serves only as a holder of its static fields.
     */
    private R$drawable() {
    }

    static {
        // Runs once, during class initialization, before any read of the four mask fields returns.
        // They receive the consecutive values 2131232283 to 2131232286, which fall between
        // list_item_bg_dropdown_popup_single_light at 2131232223 and
        // progressbar_horizontal_bg_dark at 2131232287, matching their place in name order.
        miuix_appcompat_popup_mask_1 = 2131232283;
        // These assignments read no other field, and each targets a different blank final, so
        // their order does not matter. Dropping one would not compile, since a blank static final
        // must be definitely assigned by the end of the static initializer.
        miuix_appcompat_popup_mask_2 = 2131232284;
        miuix_appcompat_popup_mask_3 = 2131232285;
        miuix_appcompat_popup_mask_4 = 2131232286;
    }
}
