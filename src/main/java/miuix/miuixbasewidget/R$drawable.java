/*
 * Maps drawable resource names to the 32-bit integer IDs used by Android's resource system, as a
 * table of public static final int fields in one class that cannot be instantiated. Each value is
 * an ID of the kind that Resources.getDrawable and related APIs take. The class has no methods and
 * holds no state beyond these constants. Most fields are compile-time constants with their values
 * inline. Six are blank finals that only get their values when the static initializer runs. Every
 * ID follows the standard package, type and entry layout, with the same top two bytes 0x7f08.
 */
package miuix.miuixbasewidget;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated, and every member is static. Fields appear in name order, and their ID values rise
 * with that order through the whole table, from 0x7f080097 at the top to 0x7f080770 at the bottom,
 * including the six values assigned in the static block.
 */
public final class R$drawable {
  /**
   * By the standard resource ID layout, 0x7f080097 splits into package byte 0x7f, type byte 0x08
   * and entry index 0x0097, which is 151. Every field in this class shares the 0x7f08 prefix, so
   * only the low 16 bits tell the entries apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080097;

  public static final int abc_action_bar_item_background_material = 0x7f080098;

  public static final int abc_btn_borderless_material = 0x7f080099;

  public static final int abc_btn_check_material = 0x7f08009a;

  /**
   * A name that extends another name sorts directly after it, so abc_btn_check_material at
   * 0x7f08009a and this _anim variant at 0x7f08009b are one apart. That closeness comes only from
   * sorting, not from any link the class encodes between the two.
   */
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
   * The ID jumps from 0x7f0800e5 on the previous field to 0x7f08015c here, a difference of 0x77
   * (119) entry indexes. The values are unique but not contiguous, so adding to an ID does not
   * reliably reach the next drawable in this table.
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
   * The miuix_action_icon_ block runs without a gap from entry 0x03b6 (950) to 0x0419 (1049), 100
   * fields in all. Each icon name has _dark and _light variants, and since _dark sorts first, the
   * dark ID is the lower of each pair, as with back_dark 0x7f0803b8 and back_light 0x7f0803b9.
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
   * Here the dark and light entries are not adjacent. The two favorite_disable_ entries sort
   * between favorite_dark (0x7f0803ce) and favorite_light (0x7f0803d1), putting the pair three
   * apart. Adding 1 to favorite_dark therefore gives favorite_disable_dark, not the light variant.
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
   * The same split happens for unfavorite. unfavorite_dark is 0x7f080410 and unfavorite_light is
   * 0x7f080413, with both _disable_ variants sorted between them.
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
   * The miuix_appcompat_ entries begin at index 0x04ab (1195). That is a jump of 0x92 (146) past
   * the last action icon at 0x0419, another point where the IDs stop being contiguous.
   */
  public static final int miuix_appcompat_alphabet_indexer_bg = 0x7f0804ab;

  public static final int miuix_appcompat_alphabet_indexer_bg_dark = 0x7f0804ac;

  public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 0x7f0804ad;

  public static final int miuix_appcompat_alphabet_indexer_overlay_light = 0x7f0804ae;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_activated_dark = 0x7f0804af;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_activated_light = 0x7f0804b0;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_dark = 0x7f0804b1;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_light = 0x7f0804b2;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_normal_dark = 0x7f0804b3;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_normal_light = 0x7f0804b4;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view_dark = 0x7f0804b5;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view_light = 0x7f0804b6;

  /**
   * This is a blank final with no initializer, so it is not a compile-time constant. javac cannot
   * copy its value into other classes, which instead read the field from this class at run time.
   * For the same reason it cannot serve as a switch case label or an annotation value. The static
   * block sets it to 0x7f080580, which keeps name order between 0x7f0804b6 above and 0x7f080582
   * below.
   */
  public static final int miuix_appcompat_fab_empty_holder;

  /**
   * This field has the same blank-final form as the one above. The static block assigns
   * 0x7f080581, one above fab_empty_holder and one below the next inline field, so the ascending
   * run from 0x7f080580 onward stays unbroken.
   */
  public static final int miuix_appcompat_filter_sort_hover_bg;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_normal_dark = 0x7f080582;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_normal_light = 0x7f080583;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_selected_dark = 0x7f080584;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_blur_selected_light = 0x7f080585;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_dark = 0x7f080586;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_dark_secondary = 0x7f080587;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_light = 0x7f080588;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_light_secondary = 0x7f080589;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_normal_dark = 0x7f08058a;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_normal_light = 0x7f08058b;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_dark = 0x7f08058c;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_dark_secondary = 0x7f08058d;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_light = 0x7f08058e;

  public static final int miuix_appcompat_filter_sort_tab_view2_bg_selected_light_secondary = 0x7f08058f;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_dark = 0x7f080590;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_activated_dark = 0x7f080591;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_activated_light = 0x7f080592;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_dark = 0x7f080593;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_hovered_light = 0x7f080594;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_light = 0x7f080595;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_pressed_dark = 0x7f080596;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_blur_pressed_light = 0x7f080597;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_dark = 0x7f080598;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_dark_secondary = 0x7f080599;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_dark = 0x7f08059a;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_dark_secondary = 0x7f08059b;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_light = 0x7f08059c;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_activated_light_secondary = 0x7f08059d;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_dark = 0x7f08059e;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_dark_secondary = 0x7f08059f;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_light = 0x7f0805a0;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_hovered_light_secondary = 0x7f0805a1;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_light = 0x7f0805a2;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_dark = 0x7f0805a3;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_dark_secondary = 0x7f0805a4;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_light = 0x7f0805a5;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_normal_light_secondary = 0x7f0805a6;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_dark = 0x7f0805a7;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_dark_secondary = 0x7f0805a8;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_light = 0x7f0805a9;

  public static final int miuix_appcompat_filter_sort_tab_view2_fg_pressed_light_secondary = 0x7f0805aa;

  public static final int miuix_appcompat_filter_sort_tab_view2_hover_normal_light_secondary = 0x7f0805ab;

  public static final int miuix_appcompat_filter_sort_tab_view_bg_dark = 0x7f0805ac;

  public static final int miuix_appcompat_filter_sort_tab_view_bg_light = 0x7f0805ad;

  /**
   * This is another blank final. Its assigned value, 0x7f0805ae, sits exactly between its inline
   * neighbours 0x7f0805ad and 0x7f0805af, so the run from the tab view backgrounds into the view
   * backgrounds has no hole.
   */
  public static final int miuix_appcompat_filter_sort_tab_view_bg_normal;

  public static final int miuix_appcompat_filter_sort_view2_bg_dark = 0x7f0805af;

  public static final int miuix_appcompat_filter_sort_view2_bg_light = 0x7f0805b0;

  public static final int miuix_appcompat_filter_sort_view2_bg_translucent = 0x7f0805b1;

  public static final int miuix_appcompat_filter_sort_view_bg_dark = 0x7f0805b2;

  public static final int miuix_appcompat_filter_sort_view_bg_light = 0x7f0805b3;

  /**
   * The close icons come in three kinds, error, guide and warning, each with a dark and a light
   * variant, at consecutive indexes 0x05c2 through 0x05c7. The only entry in that run without an
   * inline value is the guide light icon.
   */
  public static final int miuix_appcompat_ic_message_view_close_error_dark = 0x7f0805c2;

  public static final int miuix_appcompat_ic_message_view_close_error_light = 0x7f0805c3;

  public static final int miuix_appcompat_ic_message_view_close_guide_dark = 0x7f0805c4;

  /**
   * This blank final is set to 0x7f0805c5 in the static block, which fills the single gap in the
   * run from 0x7f0805c2 to 0x7f0805c7. Until the class is initialized its value is not available
   * to readers.
   */
  public static final int miuix_appcompat_ic_message_view_close_guide_light;

  public static final int miuix_appcompat_ic_message_view_close_warning_dark = 0x7f0805c6;

  public static final int miuix_appcompat_ic_message_view_close_warning_light = 0x7f0805c7;

  /**
   * The backgrounds that match those close icons use a separate run, from 0x7f08060c to
   * 0x7f080611. They keep the same error, guide, warning order, with dark before light in each
   * kind.
   */
  public static final int miuix_appcompat_message_view_bg_error_dark = 0x7f08060c;

  public static final int miuix_appcompat_message_view_bg_error_light = 0x7f08060d;

  public static final int miuix_appcompat_message_view_bg_guide_dark = 0x7f08060e;

  public static final int miuix_appcompat_message_view_bg_guide_light = 0x7f08060f;

  public static final int miuix_appcompat_message_view_bg_warning_dark = 0x7f080610;

  public static final int miuix_appcompat_message_view_bg_warning_light = 0x7f080611;

  /**
   * Both omit drawables are blank finals. The static block gives them consecutive IDs, 0x7f08067e
   * and 0x7f08067f. As with any static field, a read made while class initialization is still in
   * progress, such as from a circular static initializer, sees the default 0 instead.
   */
  public static final int miuix_ic_omit;

  public static final int miuix_ic_omit_selected;

  /**
   * The notification_ and notify_ entries form one unbroken run of twelve IDs, from 0x7f0806d3 to
   * 0x7f0806de. The name order holds across the change of prefix.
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
   * This is entry index 0x076c (1900). The two tooltip frames below follow at 0x076f and 0x0770,
   * so indexes 0x076d and 0x076e have no field in this class.
   */
  public static final int test_level_drawable = 0x7f08076c;

  public static final int tooltip_frame_dark = 0x7f08076f;

  /**
   * This is the highest ID in the class, 0x7f080770, entry index 1904. It closes the ascending
   * sequence that starts at 0x7f080097.
   */
  public static final int tooltip_frame_light = 0x7f080770;

  static {
    // The block runs once, when the JVM initializes the class, and gives each of the six blank
    // finals its only value. The language requires every blank static final to be assigned exactly
    // once here. Removing an assignment, or assigning the same field twice, fails compilation.
    // Reading one of these six fields triggers that initialization. Reading an inline constant
    // does not, because javac copies its value into the caller.
    miuix_appcompat_fab_empty_holder = 0x7f080580;
    miuix_appcompat_filter_sort_hover_bg = 0x7f080581;
    miuix_appcompat_filter_sort_tab_view_bg_normal = 0x7f0805ae;
    // These assignments are the only place the six values appear, so changing one of these IDs
    // means editing this block rather than the declaration. Each value keeps the 0x7f08 prefix
    // shared by the rest of the table.
    miuix_appcompat_ic_message_view_close_guide_light = 0x7f0805c5;
    // The two omit values are assigned last. They still fit the name order, falling between the
    // message view backgrounds ending at 0x7f080611 and the notification entries starting at
    // 0x7f0806d3.
    miuix_ic_omit = 0x7f08067e;
    miuix_ic_omit_selected = 0x7f08067f;
  }

  /**
   * The constructor is private and empty, so no instance can be made outside the class, and all
   * access goes through the static fields.
   */
  private R$drawable() {}
}
