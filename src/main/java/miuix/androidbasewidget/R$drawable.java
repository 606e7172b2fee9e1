/*
 * Holds int identifiers as public static final fields, one per named drawable resource. Every
 * value begins with 0x7f08, and the fields are ordered by name with values rising in that same
 * order. So a name's place in the list shows roughly where its value falls, but the values are not
 * evenly spaced. Most fields are compile-time constants. The two visibility selector fields are
 * declared blank and set in the static initializer, so other classes read those two from here at
 * run time instead of compiling the numbers into their own code. The class has no instance state
 * and offers no way to construct it.
 */
package miuix.androidbasewidget;

/**
 * Final with a private constructor and no methods, so it acts only as a namespace for the static
 * fields below. No subclass can add entries or shadow the existing ones.
 */
public final class R$drawable {
  /**
   * The abc_ entries form an unbroken run from 0x7f080097 to 0x7f0800e5, each one more than the
   * field before it. For example, abc_ab_share_pack_mtrl_alpha is 0x7f080097 and
   * abc_action_bar_item_background_material is 0x7f080098. That spacing is only how this list
   * happens to be laid out, not a rule the class enforces, so refer to each value by its field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080097;
  public static final int abc_action_bar_item_background_material = 0x7f080098;
  public static final int abc_btn_borderless_material = 0x7f080099;
  public static final int abc_btn_check_material = 0x7f08009a;
  public static final int abc_btn_check_material_anim = 0x7f08009b;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08009c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08009d;
  public static final int abc_btn_colored_material = 0x7f08009e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08009f;
  public static final int abc_btn_radio_material = 0x7f0800a0;
  public static final int abc_btn_radio_material_anim = 0x7f0800a1;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a2;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800a3;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800a4;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a5;
  public static final int abc_cab_background_internal_bg = 0x7f0800a6;
  public static final int abc_cab_background_top_material = 0x7f0800a7;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800a8;
  public static final int abc_control_background_material = 0x7f0800a9;
  public static final int abc_dialog_material_background = 0x7f0800aa;
  public static final int abc_edit_text_material = 0x7f0800ab;
  public static final int abc_ic_ab_back_material = 0x7f0800ac;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800ad;
  public static final int abc_ic_clear_material = 0x7f0800ae;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800af;
  public static final int abc_ic_go_search_api_material = 0x7f0800b0;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800b1;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800b2;
  public static final int abc_ic_menu_overflow_material = 0x7f0800b3;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800b4;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b5;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800b6;
  public static final int abc_ic_search_api_material = 0x7f0800b7;
  public static final int abc_ic_voice_search_api_material = 0x7f0800b8;
  public static final int abc_item_background_holo_dark = 0x7f0800b9;
  public static final int abc_item_background_holo_light = 0x7f0800ba;
  public static final int abc_list_divider_material = 0x7f0800bb;
  public static final int abc_list_divider_mtrl_alpha = 0x7f0800bc;
  public static final int abc_list_focused_holo = 0x7f0800bd;
  public static final int abc_list_longpressed_holo = 0x7f0800be;
  public static final int abc_list_pressed_holo_dark = 0x7f0800bf;
  public static final int abc_list_pressed_holo_light = 0x7f0800c0;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800c1;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800c2;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800c3;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0800c4;
  public static final int abc_list_selector_holo_dark = 0x7f0800c5;
  public static final int abc_list_selector_holo_light = 0x7f0800c6;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800c7;
  public static final int abc_popup_background_mtrl_mult = 0x7f0800c8;
  public static final int abc_ratingbar_indicator_material = 0x7f0800c9;
  public static final int abc_ratingbar_material = 0x7f0800ca;
  public static final int abc_ratingbar_small_material = 0x7f0800cb;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800cc;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800cd;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800ce;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800cf;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800d0;
  public static final int abc_seekbar_thumb_material = 0x7f0800d1;
  public static final int abc_seekbar_tick_mark_material = 0x7f0800d2;
  public static final int abc_seekbar_track_material = 0x7f0800d3;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800d4;
  public static final int abc_spinner_textfield_background_material = 0x7f0800d5;
  public static final int abc_star_black_48dp = 0x7f0800d6;
  public static final int abc_star_half_black_48dp = 0x7f0800d7;
  public static final int abc_switch_thumb_material = 0x7f0800d8;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800d9;
  public static final int abc_tab_indicator_material = 0x7f0800da;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800db;
  public static final int abc_text_cursor_material = 0x7f0800dc;
  public static final int abc_text_select_handle_left_mtrl = 0x7f0800dd;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800de;
  public static final int abc_text_select_handle_right_mtrl = 0x7f0800df;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800e0;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800e1;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800e2;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800e3;
  public static final int abc_textfield_search_material = 0x7f0800e4;
  public static final int abc_vector_test = 0x7f0800e5;
  /**
   * The values jump here from 0x7f0800e5 (abc_vector_test) to 0x7f08015c, so one group's IDs
   * cannot be derived from another group's by adding an offset. Each checkbox and radio entry here
   * is one above the previous, through 0x7f080163.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;
  public static final int btn_radio_off_mtrl = 0x7f080160;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080161;
  public static final int btn_radio_on_mtrl = 0x7f080162;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080163;
  /**
   * The action icons come in _dark and _light pairs, and in the simple cases the light value is
   * the dark value plus one. For example, back_dark is 0x7f0803b8 and back_light is 0x7f0803b9.
   * Because ordering follows the full name, that rule breaks whenever another name sorts between
   * the two halves of a pair, so look up the light variant by its own field.
   */
  public static final int miuix_action_icon_add_secret_dark = 0x7f0803b6;
  public static final int miuix_action_icon_add_secret_light = 0x7f0803b7;
  public static final int miuix_action_icon_back_dark = 0x7f0803b8;
  public static final int miuix_action_icon_back_light = 0x7f0803b9;
  public static final int miuix_action_icon_blocklist_dark = 0x7f0803ba;
  public static final int miuix_action_icon_blocklist_light = 0x7f0803bb;
  public static final int miuix_action_icon_cancel_dark = 0x7f0803bc;
  public static final int miuix_action_icon_cancel_light = 0x7f0803bd;
  public static final int miuix_action_icon_confirm_dark = 0x7f0803be;
  public static final int miuix_action_icon_confirm_light = 0x7f0803bf;
  public static final int miuix_action_icon_copy_dark = 0x7f0803c0;
  public static final int miuix_action_icon_copy_light = 0x7f0803c1;
  public static final int miuix_action_icon_cut_dark = 0x7f0803c2;
  public static final int miuix_action_icon_cut_light = 0x7f0803c3;
  public static final int miuix_action_icon_delete_dark = 0x7f0803c4;
  public static final int miuix_action_icon_delete_light = 0x7f0803c5;
  public static final int miuix_action_icon_deselect_all_dark = 0x7f0803c6;
  public static final int miuix_action_icon_deselect_all_light = 0x7f0803c7;
  public static final int miuix_action_icon_discard_dark = 0x7f0803c8;
  public static final int miuix_action_icon_discard_light = 0x7f0803c9;
  public static final int miuix_action_icon_edit_dark = 0x7f0803ca;
  public static final int miuix_action_icon_edit_light = 0x7f0803cb;
  public static final int miuix_action_icon_edit_message_dark = 0x7f0803cc;
  public static final int miuix_action_icon_edit_message_light = 0x7f0803cd;
  /**
   * Here the name ordering splits a pair. favorite_dark (0x7f0803ce) is followed by
   * favorite_disable_dark and favorite_disable_light before favorite_light (0x7f0803d1), so the
   * light value is three above the dark one. The unfavorite entries below follow the same pattern,
   * with unfavorite_dark at 0x7f080410 and unfavorite_light at 0x7f080413.
   */
  public static final int miuix_action_icon_favorite_dark = 0x7f0803ce;
  public static final int miuix_action_icon_favorite_disable_dark = 0x7f0803cf;
  public static final int miuix_action_icon_favorite_disable_light = 0x7f0803d0;
  public static final int miuix_action_icon_favorite_light = 0x7f0803d1;
  public static final int miuix_action_icon_favorite_normal_dark = 0x7f0803d2;
  public static final int miuix_action_icon_favorite_normal_light = 0x7f0803d3;
  public static final int miuix_action_icon_immersion_close_dark = 0x7f0803d4;
  public static final int miuix_action_icon_immersion_close_light = 0x7f0803d5;
  public static final int miuix_action_icon_immersion_confirm_dark = 0x7f0803d6;
  public static final int miuix_action_icon_immersion_confirm_light = 0x7f0803d7;
  public static final int miuix_action_icon_immersion_delete_dark = 0x7f0803d8;
  public static final int miuix_action_icon_immersion_delete_light = 0x7f0803d9;
  public static final int miuix_action_icon_immersion_done_dark = 0x7f0803da;
  public static final int miuix_action_icon_immersion_done_light = 0x7f0803db;
  public static final int miuix_action_icon_immersion_more_dark = 0x7f0803dc;
  public static final int miuix_action_icon_immersion_more_light = 0x7f0803dd;
  public static final int miuix_action_icon_info_dark = 0x7f0803de;
  public static final int miuix_action_icon_info_light = 0x7f0803df;
  public static final int miuix_action_icon_more_dark = 0x7f0803e0;
  public static final int miuix_action_icon_more_light = 0x7f0803e1;
  public static final int miuix_action_icon_move_dark = 0x7f0803e2;
  public static final int miuix_action_icon_move_light = 0x7f0803e3;
  public static final int miuix_action_icon_navigator_switch_dark = 0x7f0803e4;
  public static final int miuix_action_icon_navigator_switch_light = 0x7f0803e5;
  public static final int miuix_action_icon_new_dark = 0x7f0803e6;
  public static final int miuix_action_icon_new_light = 0x7f0803e7;
  public static final int miuix_action_icon_order_dark = 0x7f0803e8;
  public static final int miuix_action_icon_order_light = 0x7f0803e9;
  public static final int miuix_action_icon_paste_dark = 0x7f0803ea;
  public static final int miuix_action_icon_paste_light = 0x7f0803eb;
  public static final int miuix_action_icon_pause_dark = 0x7f0803ec;
  public static final int miuix_action_icon_pause_light = 0x7f0803ed;
  public static final int miuix_action_icon_personal_dark = 0x7f0803ee;
  public static final int miuix_action_icon_personal_light = 0x7f0803ef;
  public static final int miuix_action_icon_play_dark = 0x7f0803f0;
  public static final int miuix_action_icon_play_light = 0x7f0803f1;
  public static final int miuix_action_icon_redo_dark = 0x7f0803f2;
  public static final int miuix_action_icon_redo_light = 0x7f0803f3;
  public static final int miuix_action_icon_refresh_dark = 0x7f0803f4;
  public static final int miuix_action_icon_refresh_light = 0x7f0803f5;
  public static final int miuix_action_icon_remove_blocklist_dark = 0x7f0803f6;
  public static final int miuix_action_icon_remove_blocklist_light = 0x7f0803f7;
  public static final int miuix_action_icon_remove_secret_dark = 0x7f0803f8;
  public static final int miuix_action_icon_remove_secret_light = 0x7f0803f9;
  public static final int miuix_action_icon_rename_dark = 0x7f0803fa;
  public static final int miuix_action_icon_rename_light = 0x7f0803fb;
  public static final int miuix_action_icon_restore_dark = 0x7f0803fc;
  public static final int miuix_action_icon_restore_light = 0x7f0803fd;
  public static final int miuix_action_icon_save_dark = 0x7f0803fe;
  public static final int miuix_action_icon_save_light = 0x7f0803ff;
  public static final int miuix_action_icon_scan_dark = 0x7f080400;
  public static final int miuix_action_icon_scan_light = 0x7f080401;
  public static final int miuix_action_icon_search_dark = 0x7f080402;
  public static final int miuix_action_icon_search_light = 0x7f080403;
  public static final int miuix_action_icon_select_all_dark = 0x7f080404;
  public static final int miuix_action_icon_select_all_light = 0x7f080405;
  public static final int miuix_action_icon_send_dark = 0x7f080406;
  public static final int miuix_action_icon_send_light = 0x7f080407;
  public static final int miuix_action_icon_settings_dark = 0x7f080408;
  public static final int miuix_action_icon_settings_light = 0x7f080409;
  public static final int miuix_action_icon_share_dark = 0x7f08040a;
  public static final int miuix_action_icon_share_light = 0x7f08040b;
  public static final int miuix_action_icon_stick_dark = 0x7f08040c;
  public static final int miuix_action_icon_stick_light = 0x7f08040d;
  public static final int miuix_action_icon_undo_dark = 0x7f08040e;
  public static final int miuix_action_icon_undo_light = 0x7f08040f;
  /**
   * As with favorite, adding one to unfavorite_dark (0x7f080410) gives unfavorite_disable_dark,
   * not unfavorite_light.
   */
  public static final int miuix_action_icon_unfavorite_dark = 0x7f080410;
  public static final int miuix_action_icon_unfavorite_disable_dark = 0x7f080411;
  public static final int miuix_action_icon_unfavorite_disable_light = 0x7f080412;
  public static final int miuix_action_icon_unfavorite_light = 0x7f080413;
  public static final int miuix_action_icon_unfavorite_normal_dark = 0x7f080414;
  public static final int miuix_action_icon_unfavorite_normal_light = 0x7f080415;
  public static final int miuix_action_icon_unstick_dark = 0x7f080416;
  public static final int miuix_action_icon_unstick_light = 0x7f080417;
  public static final int miuix_action_icon_update_dark = 0x7f080418;
  public static final int miuix_action_icon_update_light = 0x7f080419;
  /**
   * The miuix_appcompat_ names start after a jump from 0x7f080419 to 0x7f08053d. The four default
   * icon entries are contiguous and ordered invisible dark, invisible light, visible dark, visible
   * light.
   */
  public static final int miuix_appcompat_default_ic_invisible_dark = 0x7f08053d;
  public static final int miuix_appcompat_default_ic_invisible_light = 0x7f08053e;
  public static final int miuix_appcompat_default_ic_visible_dark = 0x7f08053f;
  public static final int miuix_appcompat_default_ic_visible_light = 0x7f080540;
  /**
   * This pair is three apart, 0x7f080562 for dark and 0x7f080565 for light. Computing dark plus
   * one would give 0x7f080563, which no field in this class declares, so it would not name the
   * light background.
   */
  public static final int miuix_appcompat_edit_text_bg_dark = 0x7f080562;
  public static final int miuix_appcompat_edit_text_bg_light = 0x7f080565;
  public static final int miuix_appcompat_edit_text_clear_btn_dark = 0x7f080566;
  public static final int miuix_appcompat_edit_text_clear_btn_light = 0x7f080567;
  public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 0x7f080568;
  public static final int miuix_appcompat_edit_text_clear_btn_on_light = 0x7f080569;
  /**
   * Declared with no initializer, so these are blank finals that must be assigned exactly once in
   * the static block. Because they are not constant variables, Java does not copy their values
   * into other classes. They also cannot be used where a constant expression is required, such as
   * switch case labels or annotation values, though all the other int fields here can.
   */
  public static final int miuix_appcompat_ic_visibility_selector_dark;
  public static final int miuix_appcompat_ic_visibility_selector_light;
  /**
   * Progress bar entries run contiguously from 0x7f08061f to 0x7f08062a. Each name has a
   * dark/light pair one apart, for example horizontal_bg_dark 0x7f08061f and horizontal_bg_light
   * 0x7f080620.
   */
  public static final int miuix_appcompat_progressbar_horizontal_bg_dark = 0x7f08061f;
  public static final int miuix_appcompat_progressbar_horizontal_bg_light = 0x7f080620;
  public static final int miuix_appcompat_progressbar_horizontal_dark = 0x7f080621;
  public static final int miuix_appcompat_progressbar_horizontal_light = 0x7f080622;
  public static final int miuix_appcompat_progressbar_horizontal_primary_dark = 0x7f080623;
  public static final int miuix_appcompat_progressbar_horizontal_primary_light = 0x7f080624;
  public static final int miuix_appcompat_progressbar_indeterminate_bg_dark = 0x7f080625;
  public static final int miuix_appcompat_progressbar_indeterminate_bg_light = 0x7f080626;
  public static final int miuix_appcompat_progressbar_indeterminate_circle_dark = 0x7f080627;
  public static final int miuix_appcompat_progressbar_indeterminate_circle_light = 0x7f080628;
  public static final int miuix_appcompat_progressbar_indeterminate_dark = 0x7f080629;
  public static final int miuix_appcompat_progressbar_indeterminate_light = 0x7f08062a;
  /**
   * The seekbar pairs also follow dark-then-light, one apart, from 0x7f08063e to 0x7f080641. A
   * jump then follows before the slider shadow at 0x7f08065c.
   */
  public static final int miuix_appcompat_seekbar_progress_bg_dark = 0x7f08063e;
  public static final int miuix_appcompat_seekbar_progress_bg_light = 0x7f08063f;
  public static final int miuix_appcompat_seekbar_progress_dark = 0x7f080640;
  public static final int miuix_appcompat_seekbar_progress_light = 0x7f080641;
  /**
   * The only entry in this stretch without a _dark or _light sibling. Any theme-based choice
   * between variants cannot be applied to it.
   */
  public static final int miuix_appcompat_sliding_btn_slider_shadow = 0x7f08065c;
  /**
   * Each selection handle position has three entries, dark, light and mtrl_alpha, in that order.
   * So left_light (0x7f080669) is one above left_dark (0x7f080668), but middle_dark (0x7f08066b)
   * is three above left_dark, and right_dark is six above it.
   */
  public static final int miuix_appcompat_text_select_handle_left_dark = 0x7f080668;
  public static final int miuix_appcompat_text_select_handle_left_light = 0x7f080669;
  public static final int miuix_appcompat_text_select_handle_left_mtrl_alpha = 0x7f08066a;
  public static final int miuix_appcompat_text_select_handle_middle_dark = 0x7f08066b;
  public static final int miuix_appcompat_text_select_handle_middle_light = 0x7f08066c;
  public static final int miuix_appcompat_text_select_handle_middle_mtrl_alpha = 0x7f08066d;
  public static final int miuix_appcompat_text_select_handle_right_dark = 0x7f08066e;
  public static final int miuix_appcompat_text_select_handle_right_light = 0x7f08066f;
  public static final int miuix_appcompat_text_select_handle_right_mtrl_alpha = 0x7f080670;
  /**
   * The notification_ entries and notify_panel_notification_icon_bg form a contiguous run of
   * twelve values, from 0x7f0806d3 to 0x7f0806de, with no dark or light variants.
   */
  public static final int notification_action_background = 0x7f0806d3;
  public static final int notification_bg = 0x7f0806d4;
  public static final int notification_bg_low = 0x7f0806d5;
  public static final int notification_bg_low_normal = 0x7f0806d6;
  public static final int notification_bg_low_pressed = 0x7f0806d7;
  public static final int notification_bg_normal = 0x7f0806d8;
  public static final int notification_bg_normal_pressed = 0x7f0806d9;
  public static final int notification_icon_background = 0x7f0806da;
  public static final int notification_template_icon_bg = 0x7f0806db;
  public static final int notification_template_icon_low_bg = 0x7f0806dc;
  public static final int notification_tile_bg = 0x7f0806dd;
  public static final int notify_panel_notification_icon_bg = 0x7f0806de;
  /**
   * Stands alone at 0x7f08076c, three below tooltip_frame_dark. It has no siblings in this class.
   */
  public static final int test_level_drawable = 0x7f08076c;
  /**
   * The tooltip frames are the last pair, dark 0x7f08076f and light 0x7f080770, and they end the
   * list at its highest value.
   */
  public static final int tooltip_frame_dark = 0x7f08076f;
  public static final int tooltip_frame_light = 0x7f080770;

  static {
    // Runs once, when the class is first initialized, and before any code outside can observe
    // these fields. These are their only assignments. The values keep the shared 0x7f08 prefix and
    // the name ordering, falling between clear_btn_on_light (0x7f080569) and the progress bar
    // entries (0x7f08061f). Because the fields are assigned at run time, callers pick up a change
    // to a value here without being recompiled. A change to any of the constant fields above only
    // reaches a calling class after that class is recompiled, since Java compiled the old number
    // into it.
    miuix_appcompat_ic_visibility_selector_dark = 0x7f0805c8;
    miuix_appcompat_ic_visibility_selector_light = 0x7f0805c9;
  }

  /**
   * Private and empty, so no instance can be made from outside this class. Every member is static,
   * so an instance would hold nothing anyway.
   */
  private R$drawable() {}
}
