/*
 * Maps drawable resource names to the int IDs that the Android resource system assigns, so code
 * can pass a named field, rather than a bare number, to calls such as Resources.getDrawable,
 * ContextCompat.getDrawable, ImageView.setImageResource or View.setBackgroundResource. The class
 * has no state and no behaviour: every member is a public static final int, and the only
 * constructor is private, so callers read the fields directly. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * a caller only when that caller is recompiled. The values follow the platform's 0xPPTTEEEE
 * resource ID layout: package byte 0x7f, type byte 0x08 shared by every field here, and a 16-bit
 * entry index.
 */
package com.xiaomi.commonlib;

/**
 * Java allows a dollar sign in an identifier, so this is an ordinary top-level final class that
 * source code names as R$drawable, not a nested R.drawable. It holds 997 int fields, one on each
 * odd line from the first constant to the last, and the values rise from top to bottom, so no two
 * fields share an ID.
 */
public final class R$drawable {
  /**
   * This is the lowest ID in the class. The entry index is 0x7f080097 & 0xFFFF = 0x0097, which is
   * 151, so entry indexes here do not start at zero and cannot be used as positions within this
   * class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080097;

  /**
   * The int is only a handle. Turning it into a Drawable goes through the Resources of a Context
   * whose package holds this table, and Resources.getDrawable throws Resources.NotFoundException
   * when that table has no entry for the ID.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080098;

  /**
   * A resource ID is never 0, and every value in this class starts with 0x7f08, so none of them is
   * 0. Callers can therefore use 0 as their own "no drawable" marker;
   * View.setBackgroundResource(0), for example, clears the background instead of loading anything.
   */
  public static final int abc_btn_borderless_material = 0x7f080099;

  /**
   * The _material field and the _material_anim field below it hold consecutive IDs, 0x7f08009a and
   * 0x7f08009b. They are two separate resources, not two variants of one, so putting one field
   * where the other is expected changes which drawable gets loaded.
   */
  public static final int abc_btn_check_material = 0x7f08009a;

  /**
   * A field whose name ends in _anim gets its ID the same way as any other field. Nothing in the
   * int records what kind of drawable the resource inflates to, so a caller that needs a specific
   * Drawable subclass has to check the object it gets back.
   */
  public static final int abc_btn_check_material_anim = 0x7f08009b;

  /**
   * The numeric suffixes _000 and _015 belong to the name only and play no part in the value. This
   * field is 0x7f08009c and the _015 field is 0x7f08009d, one entry apart because the names sort
   * next to each other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08009c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08009d;

  /**
   * Each field is final and initialised with a literal, so it can serve as a case label in a
   * switch over resource IDs. The compiler rejects two labels with the same value, and the rising
   * values in this file keep every label distinct.
   */
  public static final int abc_btn_colored_material = 0x7f08009e;

  /**
   * Two views can be handed the same ID. Drawables loaded from one resource share their underlying
   * constant state, so a caller that changes a loaded drawable's tint, alpha or bounds should call
   * mutate() on it first, or the change can show up on the other users of this ID as well.
   */
  public static final int abc_btn_default_mtrl_shape = 0x7f08009f;

  public static final int abc_btn_radio_material = 0x7f0800a0;

  public static final int abc_btn_radio_material_anim = 0x7f0800a1;

  /**
   * Three abc_btn_radio_ fields in a row hold 0x7f0800a1, 0x7f0800a2 and 0x7f0800a3. Code that
   * reaches one of them by adding an offset to another depends on an adjacency that comes only
   * from alphabetical order, so a new name sorting between them would shift the results.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a2;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800a3;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800a4;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a5;

  /**
   * The abc_cab_background_ fields take three consecutive IDs, 0x7f0800a6 to 0x7f0800a8. The
   * shared prefix is a naming convention only; the class groups nothing, and each field is looked
   * up on its own.
   */
  public static final int abc_cab_background_internal_bg = 0x7f0800a6;

  public static final int abc_cab_background_top_material = 0x7f0800a7;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800a8;

  public static final int abc_control_background_material = 0x7f0800a9;

  /**
   * Resources.getDrawable(id, theme) and ContextCompat.getDrawable resolve theme attributes inside
   * the drawable against the theme they are given, so the same ID can render differently in two
   * themed contexts. The int itself carries no theme.
   */
  public static final int abc_dialog_material_background = 0x7f0800aa;

  public static final int abc_edit_text_material = 0x7f0800ab;

  /**
   * Resources.getResourceEntryName(0x7f0800ac) returns this field's name as a string at run time.
   * The int holds only the number; the name comes back only through that lookup on the table.
   */
  public static final int abc_ic_ab_back_material = 0x7f0800ac;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800ad;

  public static final int abc_ic_clear_material = 0x7f0800ae;

  /**
   * Resources.getIdentifier with this field's name, the type "drawable" and the app package looks
   * up the same value at run time by string, and returns 0 when no entry matches. Reading the
   * field skips that search and is checked by the compiler.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800af;

  public static final int abc_ic_go_search_api_material = 0x7f0800b0;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800b1;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800b2;

  /**
   * Passing this ID to ImageView.setImageResource makes the view load and decode the resource
   * itself, on the thread that makes the call, which for a view is its UI thread.
   */
  public static final int abc_ic_menu_overflow_material = 0x7f0800b3;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800b4;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b5;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800b6;

  public static final int abc_ic_search_api_material = 0x7f0800b7;

  public static final int abc_ic_voice_search_api_material = 0x7f0800b8;

  /**
   * The _holo_dark and _holo_light names are two separate entries, 0x7f0800b9 and 0x7f0800ba.
   * Nothing in this class picks one of them by theme; whatever code or resource refers to the
   * field makes that choice.
   */
  public static final int abc_item_background_holo_dark = 0x7f0800b9;

  public static final int abc_item_background_holo_light = 0x7f0800ba;

  public static final int abc_list_divider_material = 0x7f0800bb;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800bc;

  public static final int abc_list_focused_holo = 0x7f0800bd;

  public static final int abc_list_longpressed_holo = 0x7f0800be;

  public static final int abc_list_pressed_holo_dark = 0x7f0800bf;

  public static final int abc_list_pressed_holo_light = 0x7f0800c0;

  /**
   * This is one of the longest names in the abc_ range. Java puts no practical limit on identifier
   * length, and the length has no effect on the value, 0x7f0800c1, which is stored like any other
   * int.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800c1;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800c2;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800c3;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800c4;

  public static final int abc_list_selector_holo_dark = 0x7f0800c5;

  public static final int abc_list_selector_holo_light = 0x7f0800c6;

  /**
   * Every field from the lowest ID up to abc_vector_test lies in one unbroken range, 0x0097 to
   * 0x00e5, which is 79 entries for 79 fields; that run stops at the field after abc_vector_test.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800c7;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800c8;

  /**
   * The three abc_ratingbar_ fields hold 0x7f0800c9, 0x7f0800ca and 0x7f0800cb. A widget that
   * switches between them has to be given the chosen field explicitly, because the IDs encode no
   * size or mode.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f0800c9;

  public static final int abc_ratingbar_material = 0x7f0800ca;

  public static final int abc_ratingbar_small_material = 0x7f0800cb;

  /**
   * The _mtrl_000 and _mtrl_005 fields that follow have IDs one apart, 0x7f0800cd and 0x7f0800ce.
   * Their numeric suffixes are 5 apart, which shows that the suffix is not arithmetic on the
   * value.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800cc;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800cd;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800ce;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800cf;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800d0;

  /**
   * Three abc_seekbar_ fields sit in a row at 0x7f0800d1 to 0x7f0800d3. Each field is a separate
   * handle, so a caller setting several parts of a widget passes each field on its own.
   */
  public static final int abc_seekbar_thumb_material = 0x7f0800d1;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800d2;

  public static final int abc_seekbar_track_material = 0x7f0800d3;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800d4;

  public static final int abc_spinner_textfield_background_material = 0x7f0800d5;

  public static final int abc_star_black_48dp = 0x7f0800d6;

  public static final int abc_star_half_black_48dp = 0x7f0800d7;

  /**
   * The _thumb_material and _track_mtrl_alpha fields for the switch are consecutive IDs,
   * 0x7f0800d8 and 0x7f0800d9, but they are unrelated as far as the int goes; a widget needs both
   * passed to it separately.
   */
  public static final int abc_switch_thumb_material = 0x7f0800d8;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800d9;

  public static final int abc_tab_indicator_material = 0x7f0800da;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800db;

  /**
   * An ID can be stored in a Bundle or in a view's tag and read back as an int, but it stays tied
   * to this exact table. Persisting the entry name and resolving it again with getIdentifier keeps
   * the link when the number is not the same.
   */
  public static final int abc_text_cursor_material = 0x7f0800dc;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0800dd;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800de;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800df;

  /**
   * Within each pair, the _activated_ and _default_ names sort so that the activated field gets
   * the lower ID, 0x7f0800e0 against 0x7f0800e1. The order follows spelling only.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800e0;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800e1;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800e2;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800e3;

  public static final int abc_textfield_search_material = 0x7f0800e4;

  /**
   * This field is the top of the first unbroken run. Its ID is 0x7f0800e5, so the entry index is
   * 0x00e5, which is 229.
   */
  public static final int abc_vector_test = 0x7f0800e5;

  /**
   * The next field, alphabet_indexer_overlay, is 0x7f0800ee, eight above this field's 0x7f0800e6.
   * IDs in this class are not dense, so the next resource can't be found by adding one to this
   * value.
   */
  public static final int account_preference_category_divider = 0x7f0800e6;

  /**
   * The two alphabet_ fields have consecutive IDs, 0x7f0800ee and 0x7f0800ef. The field after
   * them, avd_hide_password, jumps by four to 0x7f0800f3.
   */
  public static final int alphabet_indexer_overlay = 0x7f0800ee;

  public static final int alphabetic_indexer_bg = 0x7f0800ef;

  /**
   * The avd_hide_password and avd_show_password fields are consecutive, 0x7f0800f3 and 0x7f0800f4.
   * A caller that toggles between them must keep track of which one is showing, because the ints
   * themselves hold no state.
   */
  public static final int avd_hide_password = 0x7f0800f3;

  public static final int avd_show_password = 0x7f0800f4;

  /**
   * The jump from avd_show_password at 0x7f0800f4 to this field at 0x7f08015c is 0x68, which is
   * 104. It is the second-largest step in the file, after the 246-entry step from
   * ic_mtrl_chip_close_circle to m3_appbar_background.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;

  /**
   * Four btn_radio_ fields run from 0x7f080160 to 0x7f080163. A field and the one after it differ
   * by 1 here because their names sort together alphabetically.
   */
  public static final int btn_radio_off_mtrl = 0x7f080160;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080161;

  public static final int btn_radio_on_mtrl = 0x7f080162;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080163;

  /**
   * From the last btn_radio_ field at 0x7f080163 to this field at 0x7f080171 is a step of 14. The
   * design_ fields then run without a break from 0x171 to 0x175.
   */
  public static final int design_fab_background = 0x7f080171;

  public static final int design_ic_visibility = 0x7f080172;

  public static final int design_ic_visibility_off = 0x7f080173;

  public static final int design_password_eye = 0x7f080174;

  public static final int design_snackbar_background = 0x7f080175;

  /**
   * The steps on either side of this field are large. The previous field is 0x7f080175 and the
   * next, ic_arrow_down_24dp, is 0x7f0801d5, so the entry index here, 0x01a4 or 420, sits 47 above
   * the previous one and 49 below the next.
   */
  public static final int halfdialog_shape = 0x7f0801a4;

  /**
   * The _24dp in this name and in the other names here is text only. The int records no density or
   * size, and the platform picks the best-matching density variant when it loads the resource.
   */
  public static final int ic_arrow_down_24dp = 0x7f0801d5;

  public static final int ic_clock_black_24dp = 0x7f080204;

  public static final int ic_contact_photo_bg = 0x7f08020c;

  public static final int ic_contact_photo_fg = 0x7f08020d;

  public static final int ic_contact_photo_mask = 0x7f08020e;

  /**
   * This ID is 0x7f08027f. The field before it, ic_contact_photo_mask, is 0x7f08020e, so the step
   * is 0x71, which is 113 entries.
   */
  public static final int ic_keyboard_black_24dp = 0x7f08027f;

  public static final int ic_list_az_focus = 0x7f080288;

  /**
   * The three ic_m3_chip_ fields run from 0x7f080293 to 0x7f080295, and the step to
   * ic_mtrl_checked_circle after them is 9.
   */
  public static final int ic_m3_chip_check = 0x7f080293;

  public static final int ic_m3_chip_checked_circle = 0x7f080294;

  public static final int ic_m3_chip_close = 0x7f080295;

  /**
   * The four ic_mtrl_ fields run without a break from 0x7f08029e to 0x7f0802a1. The field after
   * them, m3_appbar_background, is 0x7f080397, a step of 246, the largest between any two fields
   * in this file.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08029e;

  public static final int ic_mtrl_chip_checked_black = 0x7f08029f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802a0;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802a1;

  /**
   * The m3_ fields take 0x7f080397 to 0x7f08039e. The material_ field after them starts at
   * 0x7f0803a0, a step of 2 over the last m3_ value.
   */
  public static final int m3_appbar_background = 0x7f080397;

  public static final int m3_popupmenu_background_overlay = 0x7f080398;

  public static final int m3_radiobutton_ripple = 0x7f080399;

  public static final int m3_selection_control_ripple = 0x7f08039a;

  public static final int m3_tabs_background = 0x7f08039b;

  public static final int m3_tabs_line_indicator = 0x7f08039c;

  public static final int m3_tabs_rounded_line_indicator = 0x7f08039d;

  public static final int m3_tabs_transparent_background = 0x7f08039e;

  /**
   * The material_ run goes from 0x7f0803a0 to 0x7f0803a9, and the next field starts 13 higher at
   * 0x7f0803b6.
   */
  public static final int material_cursor_drawable = 0x7f0803a0;

  public static final int material_ic_calendar_black_24dp = 0x7f0803a1;

  public static final int material_ic_clear_black_24dp = 0x7f0803a2;

  public static final int material_ic_edit_black_24dp = 0x7f0803a3;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803a4;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0803a5;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0803a6;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803a7;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803a8;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803a9;

  /**
   * From this field at entry 0x03b6 (950) through mtrl_tabs_default_indicator at 0x06cd (1741),
   * the IDs rise by exactly one per field: 792 entries for 792 fields. It is the longest unbroken
   * run in the class.
   */
  public static final int miuix_action_icon_add_secret_dark = 0x7f0803b6;

  /**
   * For this _dark/_light pair the light field is the dark field plus one, 0x7f0803b7 against
   * 0x7f0803b6. That follows from alphabetical order, and it fails in some other groups, so code
   * should name both fields rather than add one.
   */
  public static final int miuix_action_icon_add_secret_light = 0x7f0803b7;

  public static final int miuix_action_icon_back_dark = 0x7f0803b8;

  public static final int miuix_action_icon_back_light = 0x7f0803b9;

  public static final int miuix_action_icon_blocklist_dark = 0x7f0803ba;

  public static final int miuix_action_icon_blocklist_light = 0x7f0803bb;

  public static final int miuix_action_icon_cancel_dark = 0x7f0803bc;

  public static final int miuix_action_icon_cancel_light = 0x7f0803bd;

  public static final int miuix_action_icon_confirm_dark = 0x7f0803be;

  /**
   * The _confirm_dark and _confirm_light fields hold 0x7f0803be and 0x7f0803bf. A caller choosing
   * between them by theme has to test the theme itself, because the class offers no lookup from
   * one field to its partner.
   */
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
   * In this group the step from _dark to _light is not one: favorite_dark is 0x7f0803ce and
   * favorite_light is 0x7f0803d1, because favorite_disable_dark and favorite_disable_light sort
   * between them. Adding one to the dark ID here would give favorite_disable_dark.
   */
  public static final int miuix_action_icon_favorite_dark = 0x7f0803ce;

  public static final int miuix_action_icon_favorite_disable_dark = 0x7f0803cf;

  public static final int miuix_action_icon_favorite_disable_light = 0x7f0803d0;

  public static final int miuix_action_icon_favorite_light = 0x7f0803d1;

  /**
   * The favorite_normal_ pair is 0x7f0803d2 and 0x7f0803d3. It sorts after favorite_light, so the
   * normal variant's IDs are higher than those of the plain favorite pair.
   */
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

  /**
   * The navigator_switch_dark field is 0x7f0803e4 and has a miuix_action_icon_ prefix. A different
   * field, miuix_appcompat_action_bar_navigator_switch_dark, holds 0x7f080423, so these similar
   * names are two separate entries.
   */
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

  /**
   * The _redo_ and _undo_ pairs are far apart, at 0x7f0803f2 and 0x7f08040e, because the names
   * sort far apart. Related actions don't get neighbouring IDs.
   */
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

  /**
   * Pairs in this stretch keep the plus-one pattern: save_dark 0x7f0803fe and save_light
   * 0x7f0803ff, then scan_dark 0x7f080400. The value passes 0x0400 (1024) here and the pattern
   * goes on unchanged.
   */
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
   * As with the favorite group, unfavorite_dark (0x7f080410) and unfavorite_light (0x7f080413) are
   * three apart, because the two unfavorite_disable_ fields sort between them.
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
   * A new miuix_appcompat_ prefix starts here at 0x7f08041a and continues without a break from the
   * miuix_action_icon_ fields, so the change of prefix brings no step in value.
   */
  public static final int miuix_appcompat_action_bar_back_dark = 0x7f08041a;

  public static final int miuix_appcompat_action_bar_back_light = 0x7f08041b;

  public static final int miuix_appcompat_action_bar_bg_dark = 0x7f08041c;

  public static final int miuix_appcompat_action_bar_bg_light = 0x7f08041d;

  public static final int miuix_appcompat_action_bar_bg_navigation_dark = 0x7f08041e;

  public static final int miuix_appcompat_action_bar_bg_navigation_light = 0x7f08041f;

  public static final int miuix_appcompat_action_bar_embeded_tabs_bg_dark = 0x7f080420;

  public static final int miuix_appcompat_action_bar_embeded_tabs_bg_light = 0x7f080421;

  /**
   * The field without a suffix comes just before its _dark and _light variants, at 0x7f080422
   * against 0x7f080423 and 0x7f080424. It is a fourth separate entry, not an alias for either
   * variant.
   */
  public static final int miuix_appcompat_action_bar_navigator_switch = 0x7f080422;

  public static final int miuix_appcompat_action_bar_navigator_switch_dark = 0x7f080423;

  public static final int miuix_appcompat_action_bar_navigator_switch_light = 0x7f080424;

  public static final int miuix_appcompat_action_bar_split_bg_dark = 0x7f080425;

  public static final int miuix_appcompat_action_bar_split_bg_expanded_dark = 0x7f080426;

  public static final int miuix_appcompat_action_bar_split_bg_expanded_light = 0x7f080427;

  public static final int miuix_appcompat_action_bar_split_bg_light = 0x7f080428;

  public static final int miuix_appcompat_action_bar_split_bg_navigation_dark = 0x7f080429;

  public static final int miuix_appcompat_action_bar_split_bg_navigation_light = 0x7f08042a;

  public static final int miuix_appcompat_action_bar_stack_bg_dark = 0x7f08042b;

  public static final int miuix_appcompat_action_bar_stack_bg_light = 0x7f08042c;

  /**
   * The _land in this name is text only. The int records no orientation, and the platform applies
   * any orientation-qualified variant of the resource when it loads it.
   */
  public static final int miuix_appcompat_action_bar_subtitle_bg_land = 0x7f08042d;

  public static final int miuix_appcompat_action_bar_tab_bg = 0x7f08042e;

  public static final int miuix_appcompat_action_bar_title_stack_bg_dark = 0x7f08042f;

  public static final int miuix_appcompat_action_bar_title_stack_bg_light = 0x7f080430;

  public static final int miuix_appcompat_action_button_add_secret_dark = 0x7f080431;

  public static final int miuix_appcompat_action_button_add_secret_light = 0x7f080432;

  /**
   * The action_button_bg field, with no theme suffix, sorts between the _add_secret_ pair and the
   * _blacklist_ pair, at 0x7f080433, so it breaks their run of dark/light pairs by one entry.
   */
  public static final int miuix_appcompat_action_button_bg = 0x7f080433;

  public static final int miuix_appcompat_action_button_blacklist_dark = 0x7f080434;

  public static final int miuix_appcompat_action_button_blacklist_light = 0x7f080435;

  public static final int miuix_appcompat_action_button_copy_dark = 0x7f080436;

  public static final int miuix_appcompat_action_button_copy_light = 0x7f080437;

  public static final int miuix_appcompat_action_button_cut_dark = 0x7f080438;

  public static final int miuix_appcompat_action_button_cut_light = 0x7f080439;

  public static final int miuix_appcompat_action_button_discard_dark = 0x7f08043a;

  public static final int miuix_appcompat_action_button_discard_light = 0x7f08043b;

  public static final int miuix_appcompat_action_button_edit_dark = 0x7f08043c;

  public static final int miuix_appcompat_action_button_edit_light = 0x7f08043d;

  public static final int miuix_appcompat_action_button_edit_message_dark = 0x7f08043e;

  public static final int miuix_appcompat_action_button_edit_message_light = 0x7f08043f;

  public static final int miuix_appcompat_action_button_favorite_dark = 0x7f080440;

  public static final int miuix_appcompat_action_button_favorite_light = 0x7f080441;

  /**
   * The _main_ fields, from main_bg to main_new_pressed_light, take 0x7f080442 to 0x7f080448.
   * Their names do not pair strictly as dark and light, so there is no fixed step between related
   * entries.
   */
  public static final int miuix_appcompat_action_button_main_bg = 0x7f080442;

  public static final int miuix_appcompat_action_button_main_delete = 0x7f080443;

  public static final int miuix_appcompat_action_button_main_edit = 0x7f080444;

  public static final int miuix_appcompat_action_button_main_new = 0x7f080445;

  /**
   * The main_new_light, main_new_normal_light and main_new_pressed_light fields are three
   * consecutive IDs, 0x7f080446 to 0x7f080448. A view showing different images for normal and
   * pressed states needs each field passed to it, or needs a resource that refers to both.
   */
  public static final int miuix_appcompat_action_button_main_new_light = 0x7f080446;

  public static final int miuix_appcompat_action_button_main_new_normal_light = 0x7f080447;

  public static final int miuix_appcompat_action_button_main_new_pressed_light = 0x7f080448;

  public static final int miuix_appcompat_action_button_move_dark = 0x7f080449;

  public static final int miuix_appcompat_action_button_move_light = 0x7f08044a;

  public static final int miuix_appcompat_action_button_new_dark = 0x7f08044b;

  public static final int miuix_appcompat_action_button_new_light = 0x7f08044c;

  public static final int miuix_appcompat_action_button_paste_dark = 0x7f08044d;

  public static final int miuix_appcompat_action_button_paste_light = 0x7f08044e;

  public static final int miuix_appcompat_action_button_pause_dark = 0x7f08044f;

  public static final int miuix_appcompat_action_button_pause_light = 0x7f080450;

  public static final int miuix_appcompat_action_button_refresh_dark = 0x7f080451;

  public static final int miuix_appcompat_action_button_refresh_light = 0x7f080452;

  public static final int miuix_appcompat_action_button_remove_blacklist_dark = 0x7f080453;

  public static final int miuix_appcompat_action_button_remove_blacklist_light = 0x7f080454;

  public static final int miuix_appcompat_action_button_remove_secret_dark = 0x7f080455;

  public static final int miuix_appcompat_action_button_remove_secret_light = 0x7f080456;

  public static final int miuix_appcompat_action_button_rename_dark = 0x7f080457;

  public static final int miuix_appcompat_action_button_rename_light = 0x7f080458;

  public static final int miuix_appcompat_action_button_save_dark = 0x7f080459;

  public static final int miuix_appcompat_action_button_save_light = 0x7f08045a;

  public static final int miuix_appcompat_action_button_search_dark = 0x7f08045b;

  public static final int miuix_appcompat_action_button_search_light = 0x7f08045c;

  public static final int miuix_appcompat_action_button_send_dark = 0x7f08045d;

  public static final int miuix_appcompat_action_button_send_light = 0x7f08045e;

  public static final int miuix_appcompat_action_button_setting_dark = 0x7f08045f;

  public static final int miuix_appcompat_action_button_setting_light = 0x7f080460;

  public static final int miuix_appcompat_action_button_share_dark = 0x7f080461;

  public static final int miuix_appcompat_action_button_share_light = 0x7f080462;

  public static final int miuix_appcompat_action_button_stick_dark = 0x7f080463;

  public static final int miuix_appcompat_action_button_stick_light = 0x7f080464;

  public static final int miuix_appcompat_action_button_unfavorite_dark = 0x7f080465;

  public static final int miuix_appcompat_action_button_unfavorite_light = 0x7f080466;

  public static final int miuix_appcompat_action_button_unstick_dark = 0x7f080467;

  public static final int miuix_appcompat_action_button_unstick_light = 0x7f080468;

  public static final int miuix_appcompat_action_button_update_dark = 0x7f080469;

  public static final int miuix_appcompat_action_button_update_light = 0x7f08046a;

  /**
   * The action_icon_info_ fields under the miuix_appcompat_ prefix, 0x7f08046b and 0x7f08046c, are
   * separate from miuix_action_icon_info_dark and _light at 0x7f0803de and 0x7f0803df. Two names
   * that look alike give two separate IDs.
   */
  public static final int miuix_appcompat_action_icon_info_dark = 0x7f08046b;

  public static final int miuix_appcompat_action_icon_info_light = 0x7f08046c;

  public static final int miuix_appcompat_action_icon_personal_dark = 0x7f08046d;

  public static final int miuix_appcompat_action_icon_personal_light = 0x7f08046e;

  public static final int miuix_appcompat_action_icon_search_dark = 0x7f08046f;

  public static final int miuix_appcompat_action_icon_search_light = 0x7f080470;

  public static final int miuix_appcompat_action_mode_bg_dark = 0x7f080471;

  public static final int miuix_appcompat_action_mode_bg_light = 0x7f080472;

  public static final int miuix_appcompat_action_mode_bg_navigation_dark = 0x7f080473;

  public static final int miuix_appcompat_action_mode_bg_navigation_light = 0x7f080474;

  public static final int miuix_appcompat_action_mode_button_bg_dark = 0x7f080475;

  public static final int miuix_appcompat_action_mode_button_bg_light = 0x7f080476;

  /**
   * The button_bg_single_ fields for the disable, normal, pressed, selected and selected_pressed
   * states run in dark/light pairs from 0x7f080477 to 0x7f080480, which is 10 entries for 5 states
   * in two themes.
   */
  public static final int miuix_appcompat_action_mode_button_bg_single_disable_dark = 0x7f080477;

  public static final int miuix_appcompat_action_mode_button_bg_single_disable_light = 0x7f080478;

  public static final int miuix_appcompat_action_mode_button_bg_single_normal_dark = 0x7f080479;

  public static final int miuix_appcompat_action_mode_button_bg_single_normal_light = 0x7f08047a;

  public static final int miuix_appcompat_action_mode_button_bg_single_pressed_dark = 0x7f08047b;

  public static final int miuix_appcompat_action_mode_button_bg_single_pressed_light = 0x7f08047c;

  public static final int miuix_appcompat_action_mode_button_bg_single_selected_dark = 0x7f08047d;

  public static final int miuix_appcompat_action_mode_button_bg_single_selected_light = 0x7f08047e;

  public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_dark = 0x7f08047f;

  public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_light = 0x7f080480;

  public static final int miuix_appcompat_action_mode_button_more_dark = 0x7f080481;

  public static final int miuix_appcompat_action_mode_button_more_light = 0x7f080482;

  public static final int miuix_appcompat_action_mode_immersion_close_dark = 0x7f080483;

  public static final int miuix_appcompat_action_mode_immersion_close_light = 0x7f080484;

  public static final int miuix_appcompat_action_mode_immersion_done_dark = 0x7f080485;

  public static final int miuix_appcompat_action_mode_immersion_done_light = 0x7f080486;

  public static final int miuix_appcompat_action_mode_immersion_more_dark = 0x7f080487;

  public static final int miuix_appcompat_action_mode_immersion_more_light = 0x7f080488;

  public static final int miuix_appcompat_action_mode_split_bg_navigation_dark = 0x7f080489;

  public static final int miuix_appcompat_action_mode_split_bg_navigation_light = 0x7f08048a;

  public static final int miuix_appcompat_action_mode_title_button_bg_dark = 0x7f08048b;

  public static final int miuix_appcompat_action_mode_title_button_bg_disable_dark = 0x7f08048c;

  public static final int miuix_appcompat_action_mode_title_button_bg_disable_light = 0x7f08048d;

  public static final int miuix_appcompat_action_mode_title_button_bg_light = 0x7f08048e;

  public static final int miuix_appcompat_action_mode_title_button_bg_normal_dark = 0x7f08048f;

  public static final int miuix_appcompat_action_mode_title_button_bg_normal_light = 0x7f080490;

  public static final int miuix_appcompat_action_mode_title_button_bg_pressed_dark = 0x7f080491;

  public static final int miuix_appcompat_action_mode_title_button_bg_pressed_light = 0x7f080492;

  /**
   * The title_button_cancel field with no suffix, 0x7f080493, comes right before its _dark and
   * _light variants. The same pattern of three entries repeats for confirm, delete, deselect_all
   * and select_all, 15 entries in all.
   */
  public static final int miuix_appcompat_action_mode_title_button_cancel = 0x7f080493;

  public static final int miuix_appcompat_action_mode_title_button_cancel_dark = 0x7f080494;

  public static final int miuix_appcompat_action_mode_title_button_cancel_light = 0x7f080495;

  public static final int miuix_appcompat_action_mode_title_button_confirm = 0x7f080496;

  public static final int miuix_appcompat_action_mode_title_button_confirm_dark = 0x7f080497;

  public static final int miuix_appcompat_action_mode_title_button_confirm_light = 0x7f080498;

  public static final int miuix_appcompat_action_mode_title_button_delete = 0x7f080499;

  public static final int miuix_appcompat_action_mode_title_button_delete_dark = 0x7f08049a;

  public static final int miuix_appcompat_action_mode_title_button_delete_light = 0x7f08049b;

  public static final int miuix_appcompat_action_mode_title_button_deselect_all = 0x7f08049c;

  public static final int miuix_appcompat_action_mode_title_button_deselect_all_dark = 0x7f08049d;

  public static final int miuix_appcompat_action_mode_title_button_deselect_all_light = 0x7f08049e;

  public static final int miuix_appcompat_action_mode_title_button_select_all = 0x7f08049f;

  public static final int miuix_appcompat_action_mode_title_button_select_all_dark = 0x7f0804a0;

  public static final int miuix_appcompat_action_mode_title_button_select_all_light = 0x7f0804a1;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_dark = 0x7f0804a2;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_dark = 0x7f0804a3;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_light = 0x7f0804a4;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_light = 0x7f0804a5;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_dark = 0x7f0804a6;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_light = 0x7f0804a7;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_dark = 0x7f0804a8;

  public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_light = 0x7f0804a9;

  /**
   * The action_tab_badge field is 0x7f0804aa. Only the int passes to a view, so any number or text
   * shown with the badge has to be set through other calls.
   */
  public static final int miuix_appcompat_action_tab_badge = 0x7f0804aa;

  public static final int miuix_appcompat_alphabet_indexer_bg = 0x7f0804ab;

  public static final int miuix_appcompat_alphabet_indexer_bg_dark = 0x7f0804ac;

  public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 0x7f0804ad;

  public static final int miuix_appcompat_alphabet_indexer_overlay_light = 0x7f0804ae;

  /**
   * The sort_tab_view2 fields start here, at 0x7f0804af. The older sort_tab_view_dark and _light
   * fields sort after all the view2 fields, at 0x7f0804b5 and 0x7f0804b6, because in this ordering
   * the "2" comes before the "_".
   */
  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_activated_dark = 0x7f0804af;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_activated_light = 0x7f0804b0;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_dark = 0x7f0804b1;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_light = 0x7f0804b2;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_normal_dark = 0x7f0804b3;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view2_normal_light = 0x7f0804b4;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view_dark = 0x7f0804b5;

  public static final int miuix_appcompat_arrow_filter_sort_tab_view_light = 0x7f0804b6;

  /**
   * The arrow_popup_ fields take 24 consecutive IDs, 0x7f0804b7 to 0x7f0804c8. The position words
   * in the names (bottom_left, top_middle and so on) are text only, so a caller that picks one by
   * arrow position has to map the position to a field itself.
   */
  public static final int miuix_appcompat_arrow_popup_bg_dark = 0x7f0804b7;

  public static final int miuix_appcompat_arrow_popup_bg_light = 0x7f0804b8;

  public static final int miuix_appcompat_arrow_popup_bottom_left_dark = 0x7f0804b9;

  public static final int miuix_appcompat_arrow_popup_bottom_left_light = 0x7f0804ba;

  public static final int miuix_appcompat_arrow_popup_bottom_middle_dark = 0x7f0804bb;

  public static final int miuix_appcompat_arrow_popup_bottom_middle_light = 0x7f0804bc;

  public static final int miuix_appcompat_arrow_popup_bottom_right_dark = 0x7f0804bd;

  public static final int miuix_appcompat_arrow_popup_bottom_right_light = 0x7f0804be;

  public static final int miuix_appcompat_arrow_popup_left_dark = 0x7f0804bf;

  public static final int miuix_appcompat_arrow_popup_left_light = 0x7f0804c0;

  public static final int miuix_appcompat_arrow_popup_right_dark = 0x7f0804c1;

  public static final int miuix_appcompat_arrow_popup_right_light = 0x7f0804c2;

  public static final int miuix_appcompat_arrow_popup_top_left_dark = 0x7f0804c3;

  public static final int miuix_appcompat_arrow_popup_top_left_light = 0x7f0804c4;

  public static final int miuix_appcompat_arrow_popup_top_middle_dark = 0x7f0804c5;

  public static final int miuix_appcompat_arrow_popup_top_middle_light = 0x7f0804c6;

  public static final int miuix_appcompat_arrow_popup_top_right_dark = 0x7f0804c7;

  public static final int miuix_appcompat_arrow_popup_top_right_light = 0x7f0804c8;

  /**
   * The arrow_right, arrow_up_down and arrow_up_down_integrated fields hold 0x7f0804c9, 0x7f0804ca
   * and 0x7f0804cb and have no theme suffix. Any difference between dark and light for them has to
   * come from the resource or from a tint applied after loading.
   */
  public static final int miuix_appcompat_arrow_right = 0x7f0804c9;

  public static final int miuix_appcompat_arrow_up_down = 0x7f0804ca;

  public static final int miuix_appcompat_arrow_up_down_integrated = 0x7f0804cb;

  public static final int miuix_appcompat_auto_complete_text_input_background = 0x7f0804cc;

  public static final int miuix_appcompat_auto_complete_text_popup_background = 0x7f0804cd;

  public static final int miuix_appcompat_badge_drawable = 0x7f0804ce;

  /**
   * The dialog_foreground field with no suffix is 0x7f0804cf, and its dark and light families
   * follow. Each family comes as a base field and then _p1, _p2 and _p3, four consecutive IDs.
   */
  public static final int miuix_appcompat_btn_bg_dialog_foreground = 0x7f0804cf;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_dark = 0x7f0804d0;

  /**
   * The _p1, _p2 and _p3 dark fields are 0x7f0804d1, 0x7f0804d2 and 0x7f0804d3. The digit in each
   * name happens to match its offset from the base _dark field at 0x7f0804d0, but only because the
   * names sort that way.
   */
  public static final int miuix_appcompat_btn_bg_dialog_foreground_dark_p1 = 0x7f0804d1;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_dark_p2 = 0x7f0804d2;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_dark_p3 = 0x7f0804d3;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_light = 0x7f0804d4;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_light_p1 = 0x7f0804d5;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_light_p2 = 0x7f0804d6;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_light_p3 = 0x7f0804d7;

  public static final int miuix_appcompat_btn_bg_rect_dark = 0x7f0804d8;

  public static final int miuix_appcompat_btn_bg_rect_light = 0x7f0804d9;

  public static final int miuix_appcompat_btn_bg_rect_normal_dark = 0x7f0804da;

  public static final int miuix_appcompat_btn_bg_rect_normal_light = 0x7f0804db;

  public static final int miuix_appcompat_btn_bg_rect_pressed_dark = 0x7f0804dc;

  public static final int miuix_appcompat_btn_bg_rect_pressed_light = 0x7f0804dd;

  public static final int miuix_appcompat_btn_bg_warn_dark = 0x7f0804de;

  public static final int miuix_appcompat_btn_bg_warn_light = 0x7f0804df;

  public static final int miuix_appcompat_btn_bg_warn_single_disable_dark = 0x7f0804e0;

  public static final int miuix_appcompat_btn_bg_warn_single_disable_light = 0x7f0804e1;

  public static final int miuix_appcompat_btn_bg_warn_single_normal_dark = 0x7f0804e2;

  public static final int miuix_appcompat_btn_bg_warn_single_normal_light = 0x7f0804e3;

  public static final int miuix_appcompat_btn_bg_warn_single_pressed_dark = 0x7f0804e4;

  public static final int miuix_appcompat_btn_bg_warn_single_pressed_light = 0x7f0804e5;

  /**
   * The checkbox_ fields cover expand, dialog, disabled, normal and transition variants in
   * 0x7f0804e6 to 0x7f0804ff. Which one a widget shows in which state is up to the code or
   * resource that uses these IDs; the class sets no relation between them.
   */
  public static final int miuix_appcompat_btn_checkbox_dark = 0x7f0804e6;

  public static final int miuix_appcompat_btn_checkbox_dialog_dark = 0x7f0804e7;

  public static final int miuix_appcompat_btn_checkbox_dialog_light = 0x7f0804e8;

  public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_dark = 0x7f0804e9;

  public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_light = 0x7f0804ea;

  public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_dark = 0x7f0804eb;

  public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_light = 0x7f0804ec;

  public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_dark = 0x7f0804ed;

  public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_light = 0x7f0804ee;

  public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_dark = 0x7f0804ef;

  public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_light = 0x7f0804f0;

  public static final int miuix_appcompat_btn_checkbox_expand_dark = 0x7f0804f1;

  public static final int miuix_appcompat_btn_checkbox_expand_light = 0x7f0804f2;

  public static final int miuix_appcompat_btn_checkbox_light = 0x7f0804f3;

  public static final int miuix_appcompat_btn_checkbox_off_disabled_dark = 0x7f0804f4;

  public static final int miuix_appcompat_btn_checkbox_off_disabled_light = 0x7f0804f5;

  public static final int miuix_appcompat_btn_checkbox_off_normal_dark = 0x7f0804f6;

  public static final int miuix_appcompat_btn_checkbox_off_normal_light = 0x7f0804f7;

  /**
   * The off_to_on_ and on_to_off_ fields, 0x7f0804f8/0x7f0804f9 and 0x7f0804fe/0x7f0804ff, have
   * names suggesting transitions, but the int says nothing about whether the resource animates. A
   * caller that needs to start an animation must check the loaded Drawable, for example for
   * Animatable.
   */
  public static final int miuix_appcompat_btn_checkbox_off_to_on_dark = 0x7f0804f8;

  public static final int miuix_appcompat_btn_checkbox_off_to_on_light = 0x7f0804f9;

  public static final int miuix_appcompat_btn_checkbox_on_disabled_dark = 0x7f0804fa;

  public static final int miuix_appcompat_btn_checkbox_on_disabled_light = 0x7f0804fb;

  public static final int miuix_appcompat_btn_checkbox_on_normal_dark = 0x7f0804fc;

  public static final int miuix_appcompat_btn_checkbox_on_normal_light = 0x7f0804fd;

  public static final int miuix_appcompat_btn_checkbox_on_to_off_dark = 0x7f0804fe;

  public static final int miuix_appcompat_btn_checkbox_on_to_off_light = 0x7f0804ff;

  /**
   * The btn_inline_ fields start at 0x7f080500, which is entry 1280. The add, delete, detail,
   * expand and shrink groups then run on to 0x7f080523.
   */
  public static final int miuix_appcompat_btn_inline_add_dark = 0x7f080500;

  public static final int miuix_appcompat_btn_inline_add_light = 0x7f080501;

  public static final int miuix_appcompat_btn_inline_add_normal_dark = 0x7f080502;

  public static final int miuix_appcompat_btn_inline_add_normal_light = 0x7f080503;

  public static final int miuix_appcompat_btn_inline_add_pressed_dark = 0x7f080504;

  public static final int miuix_appcompat_btn_inline_add_pressed_light = 0x7f080505;

  public static final int miuix_appcompat_btn_inline_delete_dark = 0x7f080506;

  public static final int miuix_appcompat_btn_inline_delete_light = 0x7f080507;

  public static final int miuix_appcompat_btn_inline_delete_normal_dark = 0x7f080508;

  public static final int miuix_appcompat_btn_inline_delete_normal_light = 0x7f080509;

  public static final int miuix_appcompat_btn_inline_delete_pressed_dark = 0x7f08050a;

  public static final int miuix_appcompat_btn_inline_delete_pressed_light = 0x7f08050b;

  public static final int miuix_appcompat_btn_inline_detail_dark = 0x7f08050c;

  public static final int miuix_appcompat_btn_inline_detail_disable_dark = 0x7f08050d;

  public static final int miuix_appcompat_btn_inline_detail_disable_light = 0x7f08050e;

  public static final int miuix_appcompat_btn_inline_detail_light = 0x7f08050f;

  public static final int miuix_appcompat_btn_inline_detail_normal_dark = 0x7f080510;

  public static final int miuix_appcompat_btn_inline_detail_normal_light = 0x7f080511;

  public static final int miuix_appcompat_btn_inline_detail_pressed_dark = 0x7f080512;

  public static final int miuix_appcompat_btn_inline_detail_pressed_light = 0x7f080513;

  public static final int miuix_appcompat_btn_inline_expand_dark = 0x7f080514;

  public static final int miuix_appcompat_btn_inline_expand_disable_dark = 0x7f080515;

  public static final int miuix_appcompat_btn_inline_expand_disable_light = 0x7f080516;

  public static final int miuix_appcompat_btn_inline_expand_light = 0x7f080517;

  public static final int miuix_appcompat_btn_inline_expand_normal_dark = 0x7f080518;

  public static final int miuix_appcompat_btn_inline_expand_normal_light = 0x7f080519;

  public static final int miuix_appcompat_btn_inline_expand_pressed_dark = 0x7f08051a;

  public static final int miuix_appcompat_btn_inline_expand_pressed_light = 0x7f08051b;

  public static final int miuix_appcompat_btn_inline_shrink_dark = 0x7f08051c;

  public static final int miuix_appcompat_btn_inline_shrink_disable_dark = 0x7f08051d;

  public static final int miuix_appcompat_btn_inline_shrink_disable_light = 0x7f08051e;

  public static final int miuix_appcompat_btn_inline_shrink_light = 0x7f08051f;

  public static final int miuix_appcompat_btn_inline_shrink_normal_dark = 0x7f080520;

  public static final int miuix_appcompat_btn_inline_shrink_normal_light = 0x7f080521;

  public static final int miuix_appcompat_btn_inline_shrink_pressed_dark = 0x7f080522;

  public static final int miuix_appcompat_btn_inline_shrink_pressed_light = 0x7f080523;

  /**
   * The btn_radio_arrow field, 0x7f080524, has no theme suffix. Its _off partner is the next ID,
   * but default_btn_radio_arrow_on sits far away at 0x7f08053c, because that name sorts under
   * "default".
   */
  public static final int miuix_appcompat_btn_radio_arrow = 0x7f080524;

  public static final int miuix_appcompat_btn_radio_arrow_off = 0x7f080525;

  public static final int miuix_appcompat_btn_radio_dark = 0x7f080526;

  public static final int miuix_appcompat_btn_radio_light = 0x7f080527;

  public static final int miuix_appcompat_btn_radio_off_disabled_dark = 0x7f080528;

  public static final int miuix_appcompat_btn_radio_off_disabled_light = 0x7f080529;

  public static final int miuix_appcompat_btn_radio_off_normal_dark = 0x7f08052a;

  public static final int miuix_appcompat_btn_radio_off_normal_light = 0x7f08052b;

  public static final int miuix_appcompat_btn_radio_off_to_on_dark = 0x7f08052c;

  public static final int miuix_appcompat_btn_radio_off_to_on_light = 0x7f08052d;

  public static final int miuix_appcompat_btn_radio_on_dark = 0x7f08052e;

  public static final int miuix_appcompat_btn_radio_on_disabled_dark = 0x7f08052f;

  public static final int miuix_appcompat_btn_radio_on_disabled_light = 0x7f080530;

  public static final int miuix_appcompat_btn_radio_on_light = 0x7f080531;

  public static final int miuix_appcompat_btn_radio_on_normal_dark = 0x7f080532;

  public static final int miuix_appcompat_btn_radio_on_normal_light = 0x7f080533;

  public static final int miuix_appcompat_btn_radio_on_to_off_dark = 0x7f080534;

  public static final int miuix_appcompat_btn_radio_on_to_off_light = 0x7f080535;

  /**
   * The coloured_btn_fg_ and default_btn_fg_ pairs, 0x7f080536/0x7f080537 and
   * 0x7f08053a/0x7f08053b, are four entries apart, with the context_menu_separate_ pair between
   * them.
   */
  public static final int miuix_appcompat_coloured_btn_fg_dark = 0x7f080536;

  public static final int miuix_appcompat_coloured_btn_fg_light = 0x7f080537;

  public static final int miuix_appcompat_context_menu_separate_item_bg_dark = 0x7f080538;

  public static final int miuix_appcompat_context_menu_separate_item_bg_light = 0x7f080539;

  public static final int miuix_appcompat_default_btn_fg_dark = 0x7f08053a;

  public static final int miuix_appcompat_default_btn_fg_light = 0x7f08053b;

  public static final int miuix_appcompat_default_btn_radio_arrow_on = 0x7f08053c;

  /**
   * The ic_invisible_ and ic_visible_ pairs here, 0x7f08053d to 0x7f080540, are separate from the
   * visibility_selector_ pair at 0x7f0805c8 and 0x7f0805c9. A caller that toggles between the
   * first two must swap the ID itself.
   */
  public static final int miuix_appcompat_default_ic_invisible_dark = 0x7f08053d;

  public static final int miuix_appcompat_default_ic_invisible_light = 0x7f08053e;

  public static final int miuix_appcompat_default_ic_visible_dark = 0x7f08053f;

  public static final int miuix_appcompat_default_ic_visible_light = 0x7f080540;

  /**
   * Each dialog_bg_ theme comes in three forms, plain, _common and _smooth, on consecutive IDs:
   * dark at 0x7f080541 to 0x7f080543 and light at 0x7f080544 to 0x7f080546.
   */
  public static final int miuix_appcompat_dialog_bg_dark = 0x7f080541;

  public static final int miuix_appcompat_dialog_bg_dark_common = 0x7f080542;

  public static final int miuix_appcompat_dialog_bg_dark_smooth = 0x7f080543;

  public static final int miuix_appcompat_dialog_bg_light = 0x7f080544;

  public static final int miuix_appcompat_dialog_bg_light_common = 0x7f080545;

  public static final int miuix_appcompat_dialog_bg_light_smooth = 0x7f080546;

  public static final int miuix_appcompat_dialog_default_btn_bg_dark = 0x7f080547;

  public static final int miuix_appcompat_dialog_default_btn_bg_dark_common = 0x7f080548;

  public static final int miuix_appcompat_dialog_default_btn_bg_dark_smooth = 0x7f080549;

  public static final int miuix_appcompat_dialog_default_btn_bg_light = 0x7f08054a;

  public static final int miuix_appcompat_dialog_default_btn_bg_light_common = 0x7f08054b;

  public static final int miuix_appcompat_dialog_default_btn_bg_light_smooth = 0x7f08054c;

  /**
   * The primary variants of the dialog default button repeat the plain, _common and _smooth
   * pattern at 0x7f08054d to 0x7f080552. A caller that picks one by two settings, theme and form,
   * has to map them to a field itself.
   */
  public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark = 0x7f08054d;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark_common = 0x7f08054e;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark_smooth = 0x7f08054f;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_light = 0x7f080550;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_light_common = 0x7f080551;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_light_smooth = 0x7f080552;

  public static final int miuix_appcompat_dialog_round_bg_dark = 0x7f080553;

  public static final int miuix_appcompat_dialog_round_bg_dark_common = 0x7f080554;

  public static final int miuix_appcompat_dialog_round_bg_light = 0x7f080555;

  public static final int miuix_appcompat_dialog_round_bg_light_common = 0x7f080556;

  public static final int miuix_appcompat_dialog_spinner_bg_dark = 0x7f080557;

  public static final int miuix_appcompat_dialog_spinner_bg_light = 0x7f080558;

  public static final int miuix_appcompat_dialog_title_bg_dark = 0x7f080559;

  public static final int miuix_appcompat_dialog_title_bg_light = 0x7f08055a;

  public static final int miuix_appcompat_divider_line_dark = 0x7f08055b;

  public static final int miuix_appcompat_divider_line_light = 0x7f08055c;

  /**
   * The dropdown_indicator_down field with no suffix is 0x7f08055d, and the _n and _p fields are
   * the next two IDs. Those short suffixes are text only and change nothing in the value.
   */
  public static final int miuix_appcompat_dropdown_indicator_down = 0x7f08055d;

  public static final int miuix_appcompat_dropdown_indicator_down_n = 0x7f08055e;

  public static final int miuix_appcompat_dropdown_indicator_down_p = 0x7f08055f;

  public static final int miuix_appcompat_dropdown_listview_bg_dark = 0x7f080560;

  public static final int miuix_appcompat_dropdown_listview_bg_light = 0x7f080561;

  /**
   * Edit-text backgrounds are often given to several fields at once. Each view that loads this ID
   * through getDrawable gets its own Drawable object, but the objects share constant state until
   * mutate() is called.
   */
  public static final int miuix_appcompat_edit_text_bg_dark = 0x7f080562;

  public static final int miuix_appcompat_edit_text_bg_dialog_dark = 0x7f080563;

  public static final int miuix_appcompat_edit_text_bg_dialog_light = 0x7f080564;

  public static final int miuix_appcompat_edit_text_bg_light = 0x7f080565;

  public static final int miuix_appcompat_edit_text_clear_btn_dark = 0x7f080566;

  public static final int miuix_appcompat_edit_text_clear_btn_light = 0x7f080567;

  public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 0x7f080568;

  public static final int miuix_appcompat_edit_text_clear_btn_on_light = 0x7f080569;

  public static final int miuix_appcompat_edit_text_search_bg_dark = 0x7f08056a;

  public static final int miuix_appcompat_edit_text_search_bg_light = 0x7f08056b;

  public static final int miuix_appcompat_edit_text_search_clear_btn_dark = 0x7f08056c;

  public static final int miuix_appcompat_edit_text_search_clear_btn_light = 0x7f08056d;

  public static final int miuix_appcompat_edit_text_search_clear_btn_on_dark = 0x7f08056e;

  public static final int miuix_appcompat_edit_text_search_clear_btn_on_light = 0x7f08056f;

  /**
   * The edit_text_search_dark and _light fields, 0x7f080570 and 0x7f080571, are different entries
   * from edit_text_search_bg_dark and _light at 0x7f08056a and 0x7f08056b. The extra _bg in the
   * name is what separates them.
   */
  public static final int miuix_appcompat_edit_text_search_dark = 0x7f080570;

  public static final int miuix_appcompat_edit_text_search_light = 0x7f080571;

  public static final int miuix_appcompat_edit_text_search_normal_dark = 0x7f080572;

  public static final int miuix_appcompat_edit_text_search_normal_light = 0x7f080573;

  public static final int miuix_appcompat_expander_close_dark = 0x7f080574;

  public static final int miuix_appcompat_expander_close_light = 0x7f080575;

  public static final int miuix_appcompat_expander_close_normal_dark = 0x7f080576;

  public static final int miuix_appcompat_expander_close_normal_light = 0x7f080577;

  public static final int miuix_appcompat_expander_close_pressed_dark = 0x7f080578;

  public static final int miuix_appcompat_expander_close_pressed_light = 0x7f080579;

  public static final int miuix_appcompat_expander_open_dark = 0x7f08057a;

  public static final int miuix_appcompat_expander_open_light = 0x7f08057b;

  public static final int miuix_appcompat_expander_open_normal_dark = 0x7f08057c;

  public static final int miuix_appcompat_expander_open_normal_light = 0x7f08057d;

  public static final int miuix_appcompat_expander_open_pressed_dark = 0x7f08057e;

  public static final int miuix_appcompat_expander_open_pressed_light = 0x7f08057f;

  /**
   * The fab_empty_holder field is 0x7f080580. When such a field is passed to a setter, the view
   * receives a real resource, not a null image; a caller that wants no image should pass 0 or
   * null.
   */
  public static final int miuix_appcompat_fab_empty_holder = 0x7f080580;

  public static final int miuix_appcompat_filter_sort_hover_bg = 0x7f080581;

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

  /**
   * The fg_blur_ fields run from 0x7f080590 to 0x7f080597, sorted so that the plain _dark and
   * _light variants are not next to each other: fg_blur_dark is 0x7f080590 and fg_blur_light is
   * 0x7f080595.
   */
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
   * The sort_tab_view_bg_normal field, 0x7f0805ae, has no dark or light form and sits right after
   * the dark/light pair of the same prefix.
   */
  public static final int miuix_appcompat_filter_sort_tab_view_bg_normal = 0x7f0805ae;

  public static final int miuix_appcompat_filter_sort_view2_bg_dark = 0x7f0805af;

  public static final int miuix_appcompat_filter_sort_view2_bg_light = 0x7f0805b0;

  public static final int miuix_appcompat_filter_sort_view2_bg_translucent = 0x7f0805b1;

  public static final int miuix_appcompat_filter_sort_view_bg_dark = 0x7f0805b2;

  public static final int miuix_appcompat_filter_sort_view_bg_light = 0x7f0805b3;

  public static final int miuix_appcompat_floating_action_bar_split_bg_dark = 0x7f0805b4;

  public static final int miuix_appcompat_floating_action_bar_split_bg_expanded_dark = 0x7f0805b5;

  public static final int miuix_appcompat_floating_action_bar_split_bg_expanded_light = 0x7f0805b6;

  public static final int miuix_appcompat_floating_action_bar_split_bg_light = 0x7f0805b7;

  public static final int miuix_appcompat_floating_action_mode_bg_dark = 0x7f0805b8;

  public static final int miuix_appcompat_floating_action_mode_bg_light = 0x7f0805b9;

  public static final int miuix_appcompat_floating_list_menu_bg_dark = 0x7f0805ba;

  public static final int miuix_appcompat_floating_list_menu_bg_light = 0x7f0805bb;

  public static final int miuix_appcompat_floating_window_bg_dark = 0x7f0805bc;

  public static final int miuix_appcompat_floating_window_bg_light = 0x7f0805bd;

  /**
   * The ic_edit_text_search_ variants mix theme and padding suffixes: dark is 0x7f0805be,
   * dark_with_padding 0x7f0805bf, light 0x7f0805c0 and with_padding 0x7f0805c1. The last carries
   * no theme word at all, so the four don't form two pairs.
   */
  public static final int miuix_appcompat_ic_edit_text_search_dark = 0x7f0805be;

  public static final int miuix_appcompat_ic_edit_text_search_dark_with_padding = 0x7f0805bf;

  public static final int miuix_appcompat_ic_edit_text_search_light = 0x7f0805c0;

  public static final int miuix_appcompat_ic_edit_text_search_with_padding = 0x7f0805c1;

  public static final int miuix_appcompat_ic_message_view_close_error_dark = 0x7f0805c2;

  public static final int miuix_appcompat_ic_message_view_close_error_light = 0x7f0805c3;

  public static final int miuix_appcompat_ic_message_view_close_guide_dark = 0x7f0805c4;

  public static final int miuix_appcompat_ic_message_view_close_guide_light = 0x7f0805c5;

  public static final int miuix_appcompat_ic_message_view_close_warning_dark = 0x7f0805c6;

  public static final int miuix_appcompat_ic_message_view_close_warning_light = 0x7f0805c7;

  public static final int miuix_appcompat_ic_visibility_selector_dark = 0x7f0805c8;

  public static final int miuix_appcompat_ic_visibility_selector_light = 0x7f0805c9;

  /**
   * The icon_favorite_ pair at 0x7f0805ca and 0x7f0805cb is unrelated by value to the
   * action_button_favorite_ pair at 0x7f080440 and 0x7f080441. Changing one pair does nothing to
   * the other.
   */
  public static final int miuix_appcompat_icon_favorite_dark = 0x7f0805ca;

  public static final int miuix_appcompat_icon_favorite_light = 0x7f0805cb;

  public static final int miuix_appcompat_icon_settings_dark = 0x7f0805cc;

  public static final int miuix_appcompat_icon_settings_light = 0x7f0805cd;

  public static final int miuix_appcompat_immersion_item_bg_dark = 0x7f0805ce;

  public static final int miuix_appcompat_immersion_item_bg_light = 0x7f0805cf;

  public static final int miuix_appcompat_immersion_window_bg_dark = 0x7f0805d0;

  public static final int miuix_appcompat_immersion_window_bg_light = 0x7f0805d1;

  public static final int miuix_appcompat_intent_arrow_right = 0x7f0805d2;

  public static final int miuix_appcompat_list_item_bg_dark = 0x7f0805d3;

  public static final int miuix_appcompat_list_item_bg_dialog_dark = 0x7f0805d4;

  public static final int miuix_appcompat_list_item_bg_dialog_light = 0x7f0805d5;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_dark = 0x7f0805d6;

  /**
   * The five dropdown_popup_ positions (plain, first, last, middle, single) are spread over
   * 0x7f0805d6 to 0x7f0805df with the dark and light forms interleaved by spelling. A list adapter
   * picking a background by item position has to map each case to a field itself.
   */
  public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_dark = 0x7f0805d7;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_light = 0x7f0805d8;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_dark = 0x7f0805d9;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_light = 0x7f0805da;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_light = 0x7f0805db;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_dark = 0x7f0805dc;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_light = 0x7f0805dd;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_dark = 0x7f0805de;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_light = 0x7f0805df;

  public static final int miuix_appcompat_list_item_bg_light = 0x7f0805e0;

  public static final int miuix_appcompat_list_item_bg_multichoice_dark = 0x7f0805e1;

  public static final int miuix_appcompat_list_item_bg_multichoice_light = 0x7f0805e2;

  public static final int miuix_appcompat_list_item_bg_normal_dark = 0x7f0805e3;

  public static final int miuix_appcompat_list_item_bg_normal_light = 0x7f0805e4;

  public static final int miuix_appcompat_list_item_bg_pressed_dark = 0x7f0805e5;

  public static final int miuix_appcompat_list_item_bg_pressed_light = 0x7f0805e6;

  public static final int miuix_appcompat_list_item_bg_selected_dark = 0x7f0805e7;

  public static final int miuix_appcompat_list_item_bg_selected_light = 0x7f0805e8;

  public static final int miuix_appcompat_list_item_fg_multichoice_dark = 0x7f0805e9;

  public static final int miuix_appcompat_list_item_fg_multichoice_light = 0x7f0805ea;

  public static final int miuix_appcompat_list_menu_bg_dark = 0x7f0805eb;

  public static final int miuix_appcompat_list_menu_bg_light = 0x7f0805ec;

  public static final int miuix_appcompat_list_menu_item_bg_dark = 0x7f0805ed;

  public static final int miuix_appcompat_list_menu_item_bg_light = 0x7f0805ee;

  /**
   * The list_popup_ fields cover first, last, middle and single items, each in normal and pressed
   * forms for both themes: 0x7f0805ef to 0x7f080600, which is 18 entries including the two plain
   * item_bg fields.
   */
  public static final int miuix_appcompat_list_popup_first_item_bg_normal_dark = 0x7f0805ef;

  public static final int miuix_appcompat_list_popup_first_item_bg_normal_light = 0x7f0805f0;

  public static final int miuix_appcompat_list_popup_first_item_bg_pressed_dark = 0x7f0805f1;

  public static final int miuix_appcompat_list_popup_first_item_bg_pressed_light = 0x7f0805f2;

  public static final int miuix_appcompat_list_popup_item_bg_dark = 0x7f0805f3;

  public static final int miuix_appcompat_list_popup_item_bg_light = 0x7f0805f4;

  public static final int miuix_appcompat_list_popup_last_item_bg_normal_dark = 0x7f0805f5;

  public static final int miuix_appcompat_list_popup_last_item_bg_normal_light = 0x7f0805f6;

  public static final int miuix_appcompat_list_popup_last_item_bg_pressed_dark = 0x7f0805f7;

  public static final int miuix_appcompat_list_popup_last_item_bg_pressed_light = 0x7f0805f8;

  public static final int miuix_appcompat_list_popup_middle_item_bg_normal_dark = 0x7f0805f9;

  public static final int miuix_appcompat_list_popup_middle_item_bg_normal_light = 0x7f0805fa;

  public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_dark = 0x7f0805fb;

  public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_light = 0x7f0805fc;

  public static final int miuix_appcompat_list_popup_single_item_bg_normal_dark = 0x7f0805fd;

  public static final int miuix_appcompat_list_popup_single_item_bg_normal_light = 0x7f0805fe;

  public static final int miuix_appcompat_list_popup_single_item_bg_pressed_dark = 0x7f0805ff;

  public static final int miuix_appcompat_list_popup_single_item_bg_pressed_light = 0x7f080600;

  /**
   * From here the list_small_item_ fields carry only _light suffixes, from 0x7f080601 to
   * 0x7f080609. The class has no _dark counterpart for these names, so a dark-theme caller has no
   * field of the same name to use.
   */
  public static final int miuix_appcompat_list_small_item_bg_light = 0x7f080601;

  public static final int miuix_appcompat_list_small_item_first_bg_normal_light = 0x7f080602;

  public static final int miuix_appcompat_list_small_item_first_bg_pressed_light = 0x7f080603;

  public static final int miuix_appcompat_list_small_item_last_bg_normal_light = 0x7f080604;

  public static final int miuix_appcompat_list_small_item_last_bg_pressed_light = 0x7f080605;

  public static final int miuix_appcompat_list_small_item_middle_bg_normal_light = 0x7f080606;

  public static final int miuix_appcompat_list_small_item_middle_bg_pressed_light = 0x7f080607;

  public static final int miuix_appcompat_list_small_item_single_bg_normal_light = 0x7f080608;

  public static final int miuix_appcompat_list_small_item_single_bg_pressed_light = 0x7f080609;

  public static final int miuix_appcompat_list_view_item_group_header_bg_dark = 0x7f08060a;

  public static final int miuix_appcompat_list_view_item_group_header_bg_light = 0x7f08060b;

  public static final int miuix_appcompat_message_view_bg_error_dark = 0x7f08060c;

  public static final int miuix_appcompat_message_view_bg_error_light = 0x7f08060d;

  public static final int miuix_appcompat_message_view_bg_guide_dark = 0x7f08060e;

  public static final int miuix_appcompat_message_view_bg_guide_light = 0x7f08060f;

  public static final int miuix_appcompat_message_view_bg_warning_dark = 0x7f080610;

  public static final int miuix_appcompat_message_view_bg_warning_light = 0x7f080611;

  /**
   * The navigation_rearrange_icon field is 0x7f080612, entry 1554. Like every field in the
   * unbroken run, it sits exactly one above the field before it.
   */
  public static final int miuix_appcompat_navigation_rearrange_icon = 0x7f080612;

  public static final int miuix_appcompat_number_picker_bg = 0x7f080613;

  public static final int miuix_appcompat_number_picker_bg_dark = 0x7f080614;

  public static final int miuix_appcompat_number_picker_bg_normal = 0x7f080615;

  public static final int miuix_appcompat_number_picker_bg_normal_dark = 0x7f080616;

  public static final int miuix_appcompat_number_picker_big_bg = 0x7f080617;

  public static final int miuix_appcompat_number_picker_big_bg_dark = 0x7f080618;

  public static final int miuix_appcompat_number_picker_big_bg_normal = 0x7f080619;

  public static final int miuix_appcompat_number_picker_big_bg_normal_dark = 0x7f08061a;

  /**
   * The popup_mask_ fields 1 to 4 are 0x7f08061b to 0x7f08061e, entries 1563 to 1566. A caller
   * that picks a mask by number can't compute the ID from the digit; it has to map the number to a
   * field, because the table's contents, not this pattern, set each value.
   */
  public static final int miuix_appcompat_popup_mask_1 = 0x7f08061b;

  public static final int miuix_appcompat_popup_mask_2 = 0x7f08061c;

  public static final int miuix_appcompat_popup_mask_3 = 0x7f08061d;

  public static final int miuix_appcompat_popup_mask_4 = 0x7f08061e;

  /**
   * The progressbar_ fields cover horizontal and indeterminate forms in dark and light, 0x7f08061f
   * to 0x7f08062a. A ProgressBar given one of these IDs loads that one resource; switching mode
   * means passing a different field.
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
   * The ratingbar_star_ fields for large, normal and small sizes, each on and off, take 0x7f08062f
   * to 0x7f080634. The size words are text only, and the IDs don't order the sizes.
   */
  public static final int miuix_appcompat_ratingbar = 0x7f08062b;

  public static final int miuix_appcompat_ratingbar_indicator = 0x7f08062c;

  public static final int miuix_appcompat_ratingbar_indicator_large = 0x7f08062d;

  public static final int miuix_appcompat_ratingbar_indicator_small = 0x7f08062e;

  public static final int miuix_appcompat_ratingbar_star_large_off = 0x7f08062f;

  public static final int miuix_appcompat_ratingbar_star_large_on = 0x7f080630;

  public static final int miuix_appcompat_ratingbar_star_off = 0x7f080631;

  public static final int miuix_appcompat_ratingbar_star_on = 0x7f080632;

  public static final int miuix_appcompat_ratingbar_star_small_off = 0x7f080633;

  public static final int miuix_appcompat_ratingbar_star_small_on = 0x7f080634;

  public static final int miuix_appcompat_scrollbar_thumb_vertical_dark = 0x7f080635;

  public static final int miuix_appcompat_scrollbar_thumb_vertical_light = 0x7f080636;

  public static final int miuix_appcompat_search_mode_bg_dark = 0x7f080637;

  public static final int miuix_appcompat_search_mode_bg_light = 0x7f080638;

  public static final int miuix_appcompat_search_mode_edit_text_bg_dark = 0x7f080639;

  public static final int miuix_appcompat_search_mode_edit_text_bg_light = 0x7f08063a;

  public static final int miuix_appcompat_search_mode_input_bg_dark = 0x7f08063b;

  public static final int miuix_appcompat_search_mode_input_bg_light = 0x7f08063c;

  /**
   * The search_mode_trans_bg field, 0x7f08063d, has no theme suffix and follows three dark/light
   * pairs under the same search_mode_ prefix.
   */
  public static final int miuix_appcompat_search_mode_trans_bg = 0x7f08063d;

  public static final int miuix_appcompat_seekbar_progress_bg_dark = 0x7f08063e;

  public static final int miuix_appcompat_seekbar_progress_bg_light = 0x7f08063f;

  public static final int miuix_appcompat_seekbar_progress_dark = 0x7f080640;

  public static final int miuix_appcompat_seekbar_progress_light = 0x7f080641;

  public static final int miuix_appcompat_settings_window_bg_dark = 0x7f080642;

  public static final int miuix_appcompat_settings_window_bg_light = 0x7f080643;

  /**
   * The sliding_btn_ fields run from 0x7f080644 to 0x7f08065d, 26 entries covering bar, bg, frame,
   * slider states, shadow and stroke. A caller that combines several of these layers must pass
   * each ID on its own.
   */
  public static final int miuix_appcompat_sliding_btn_bar_off_dark = 0x7f080644;

  public static final int miuix_appcompat_sliding_btn_bar_off_light = 0x7f080645;

  public static final int miuix_appcompat_sliding_btn_bar_on_dark = 0x7f080646;

  public static final int miuix_appcompat_sliding_btn_bar_on_light = 0x7f080647;

  public static final int miuix_appcompat_sliding_btn_bg_dark = 0x7f080648;

  public static final int miuix_appcompat_sliding_btn_bg_light = 0x7f080649;

  public static final int miuix_appcompat_sliding_btn_frame_dark = 0x7f08064a;

  public static final int miuix_appcompat_sliding_btn_frame_light = 0x7f08064b;

  public static final int miuix_appcompat_sliding_btn_slider_off_dark = 0x7f08064c;

  public static final int miuix_appcompat_sliding_btn_slider_off_disable_dark = 0x7f08064d;

  public static final int miuix_appcompat_sliding_btn_slider_off_disable_light = 0x7f08064e;

  public static final int miuix_appcompat_sliding_btn_slider_off_light = 0x7f08064f;

  public static final int miuix_appcompat_sliding_btn_slider_off_normal_dark = 0x7f080650;

  public static final int miuix_appcompat_sliding_btn_slider_off_normal_light = 0x7f080651;

  public static final int miuix_appcompat_sliding_btn_slider_off_pressed_dark = 0x7f080652;

  public static final int miuix_appcompat_sliding_btn_slider_off_pressed_light = 0x7f080653;

  public static final int miuix_appcompat_sliding_btn_slider_on_dark = 0x7f080654;

  public static final int miuix_appcompat_sliding_btn_slider_on_disable_dark = 0x7f080655;

  public static final int miuix_appcompat_sliding_btn_slider_on_disable_light = 0x7f080656;

  public static final int miuix_appcompat_sliding_btn_slider_on_light = 0x7f080657;

  public static final int miuix_appcompat_sliding_btn_slider_on_normal_dark = 0x7f080658;

  public static final int miuix_appcompat_sliding_btn_slider_on_normal_light = 0x7f080659;

  public static final int miuix_appcompat_sliding_btn_slider_on_pressed_dark = 0x7f08065a;

  public static final int miuix_appcompat_sliding_btn_slider_on_pressed_light = 0x7f08065b;

  /**
   * The slider_shadow field is 0x7f08065c and has no theme suffix, and the stroke field after it
   * exists only as _light, 0x7f08065d.
   */
  public static final int miuix_appcompat_sliding_btn_slider_shadow = 0x7f08065c;

  public static final int miuix_appcompat_sliding_btn_slider_stroke_light = 0x7f08065d;

  public static final int miuix_appcompat_spinner_bg = 0x7f08065e;

  public static final int miuix_appcompat_spinner_bg_dark = 0x7f08065f;

  public static final int miuix_appcompat_spinner_popup_item_bg_dark = 0x7f080660;

  public static final int miuix_appcompat_spinner_popup_item_bg_light = 0x7f080661;

  public static final int miuix_appcompat_suspend_menu_bg_dark = 0x7f080662;

  public static final int miuix_appcompat_suspend_menu_bg_dark_with_border = 0x7f080663;

  public static final int miuix_appcompat_suspend_menu_bg_light = 0x7f080664;

  public static final int miuix_appcompat_suspend_menu_bg_light_with_border = 0x7f080665;

  public static final int miuix_appcompat_text_cursor_dark = 0x7f080666;

  public static final int miuix_appcompat_text_cursor_light = 0x7f080667;

  public static final int miuix_appcompat_text_select_handle_left_dark = 0x7f080668;

  public static final int miuix_appcompat_text_select_handle_left_light = 0x7f080669;

  /**
   * The _mtrl_alpha variants of the text select handles, 0x7f08066a, 0x7f08066d and 0x7f080670,
   * each sit after their own dark and light fields, so the three handle groups are exactly three
   * IDs apart.
   */
  public static final int miuix_appcompat_text_select_handle_left_mtrl_alpha = 0x7f08066a;

  public static final int miuix_appcompat_text_select_handle_middle_dark = 0x7f08066b;

  public static final int miuix_appcompat_text_select_handle_middle_light = 0x7f08066c;

  public static final int miuix_appcompat_text_select_handle_middle_mtrl_alpha = 0x7f08066d;

  public static final int miuix_appcompat_text_select_handle_right_dark = 0x7f08066e;

  public static final int miuix_appcompat_text_select_handle_right_light = 0x7f08066f;

  public static final int miuix_appcompat_text_select_handle_right_mtrl_alpha = 0x7f080670;

  /**
   * The window_bg field with no suffix, 0x7f080671, comes before its dark, light, navigation and
   * secondary variants, which take the next six IDs up to 0x7f080677.
   */
  public static final int miuix_appcompat_window_bg = 0x7f080671;

  public static final int miuix_appcompat_window_bg_dark = 0x7f080672;

  public static final int miuix_appcompat_window_bg_light = 0x7f080673;

  public static final int miuix_appcompat_window_bg_navigation_dark = 0x7f080674;

  public static final int miuix_appcompat_window_bg_navigation_light = 0x7f080675;

  public static final int miuix_appcompat_window_bg_secondary_dark = 0x7f080676;

  public static final int miuix_appcompat_window_bg_secondary_light = 0x7f080677;

  public static final int miuix_appcompat_window_content_mask_navigation = 0x7f080678;

  /**
   * The window_content_mask_navigation and _oled fields are 0x7f080678 and 0x7f080679. The _oled
   * suffix is text only and says nothing about the display type.
   */
  public static final int miuix_appcompat_window_content_mask_oled = 0x7f080679;

  public static final int miuix_appcompat_window_dialog_bg_dark = 0x7f08067a;

  public static final int miuix_appcompat_window_dialog_bg_light = 0x7f08067b;

  public static final int miuix_appcompat_window_search_mask = 0x7f08067c;

  public static final int miuix_appcompat_window_search_mask_navigation = 0x7f08067d;

  /**
   * The miuix_ic_omit and _selected fields start a new prefix at 0x7f08067e, right after the last
   * miuix_appcompat_ field at 0x7f08067d, so the run of one-apart IDs keeps going.
   */
  public static final int miuix_ic_omit = 0x7f08067e;

  public static final int miuix_ic_omit_selected = 0x7f08067f;

  public static final int miuix_ic_preference_connected_bg = 0x7f080680;

  public static final int miuix_ic_preference_disconnected_bg = 0x7f080681;

  /**
   * The miuix_preference_btn_radio_arrow fields, 0x7f080682 to 0x7f080684, form a set apart from
   * miuix_appcompat_btn_radio_arrow at 0x7f080524. Changing one set's use leaves the other
   * untouched.
   */
  public static final int miuix_preference_btn_radio_arrow = 0x7f080682;

  public static final int miuix_preference_btn_radio_arrow_off = 0x7f080683;

  public static final int miuix_preference_btn_radio_arrow_on = 0x7f080684;

  public static final int miuix_preference_category_background_dark = 0x7f080685;

  public static final int miuix_preference_category_background_dark_selector = 0x7f080686;

  public static final int miuix_preference_category_background_light = 0x7f080687;

  public static final int miuix_preference_category_background_light_selector = 0x7f080688;

  public static final int miuix_preference_category_bg_dark = 0x7f080689;

  public static final int miuix_preference_category_bg_first_dark = 0x7f08068a;

  public static final int miuix_preference_category_bg_first_light = 0x7f08068b;

  public static final int miuix_preference_category_bg_first_no_title_dark = 0x7f08068c;

  public static final int miuix_preference_category_bg_first_no_title_light = 0x7f08068d;

  public static final int miuix_preference_category_bg_light = 0x7f08068e;

  public static final int miuix_preference_category_bg_no_title_dark = 0x7f08068f;

  public static final int miuix_preference_category_bg_no_title_light = 0x7f080690;

  public static final int miuix_preference_first_last_divider_line_dark = 0x7f080691;

  public static final int miuix_preference_first_last_divider_line_light = 0x7f080692;

  /**
   * The ic_bg_connect, ic_connecting_translation and ic_detail_ fields take 0x7f080693 to
   * 0x7f080697. Only the disconnected detail comes in dark and light; the connected one is a
   * single field.
   */
  public static final int miuix_preference_ic_bg_connect = 0x7f080693;

  public static final int miuix_preference_ic_connecting_translation = 0x7f080694;

  public static final int miuix_preference_ic_detail_connected = 0x7f080695;

  public static final int miuix_preference_ic_detail_disconnected_dark = 0x7f080696;

  public static final int miuix_preference_ic_detail_disconnected_light = 0x7f080697;

  public static final int miuix_preference_item_background_dark = 0x7f080698;

  public static final int miuix_preference_item_background_light = 0x7f080699;

  /**
   * The item_bg_normal field, 0x7f08069a, has no theme suffix and sits between the
   * item_background_ pair and the item_foreground_ fields that follow.
   */
  public static final int miuix_preference_item_bg_normal = 0x7f08069a;

  public static final int miuix_preference_item_foreground_activated_dark = 0x7f08069b;

  public static final int miuix_preference_item_foreground_activated_light = 0x7f08069c;

  public static final int miuix_preference_item_foreground_dark = 0x7f08069d;

  public static final int miuix_preference_item_foreground_hovered_activated_dark = 0x7f08069e;

  public static final int miuix_preference_item_foreground_hovered_activated_light = 0x7f08069f;

  public static final int miuix_preference_item_foreground_hovered_dark = 0x7f0806a0;

  public static final int miuix_preference_item_foreground_hovered_light = 0x7f0806a1;

  public static final int miuix_preference_item_foreground_light = 0x7f0806a2;

  public static final int miuix_preference_item_foreground_normal_dark = 0x7f0806a3;

  public static final int miuix_preference_item_foreground_normal_light = 0x7f0806a4;

  public static final int miuix_preference_item_foreground_pressed_dark = 0x7f0806a5;

  public static final int miuix_preference_item_foreground_pressed_light = 0x7f0806a6;

  public static final int miuix_preference_item_radio_background_dark = 0x7f0806a7;

  public static final int miuix_preference_item_radio_background_light = 0x7f0806a8;

  /**
   * The radio_two_state_background and radio_two_state_bg fields are 0x7f0806a9 and 0x7f0806aa.
   * Their names differ only in the last word, so a caller must pick the right field; they are two
   * separate entries.
   */
  public static final int miuix_preference_item_radio_two_state_background = 0x7f0806a9;

  public static final int miuix_preference_item_radio_two_state_bg = 0x7f0806aa;

  public static final int miuix_preference_item_seekbar_background = 0x7f0806ab;

  public static final int miuix_preference_navigation_item_background = 0x7f0806ac;

  public static final int miuix_preference_navigation_item_bg = 0x7f0806ad;

  public static final int miuix_preference_navigation_item_fg = 0x7f0806ae;

  public static final int miuix_preference_navigation_item_fg_dark = 0x7f0806af;

  public static final int miuix_preference_navigation_item_fg_light = 0x7f0806b0;

  public static final int miuix_preference_navigation_item_fg_normal = 0x7f0806b1;

  public static final int miuix_preference_navigation_item_fg_pressed = 0x7f0806b2;

  public static final int miuix_preference_navigation_item_fg_selected = 0x7f0806b3;

  public static final int miuix_preference_navigation_item_foreground_dark = 0x7f0806b4;

  public static final int miuix_preference_navigation_item_foreground_light = 0x7f0806b5;

  public static final int miuix_preference_radio_item_bg_normal = 0x7f0806b6;

  public static final int miuix_preference_seekbar_item_bg = 0x7f0806b7;

  public static final int miuix_preference_seekbar_item_bg_normal = 0x7f0806b8;

  /**
   * The miuix_sbl_ fields run from 0x7f0806b9 to 0x7f0806c1 and include both _blue and _gray
   * indicator forms. The colour words are text only and have no effect on how the value is used.
   */
  public static final int miuix_sbl_loading_progress_bg_light = 0x7f0806b9;

  public static final int miuix_sbl_loading_progress_circle_light = 0x7f0806ba;

  public static final int miuix_sbl_loading_progress_circle_light_svg = 0x7f0806bb;

  public static final int miuix_sbl_simple_indicator_locked_body_blue = 0x7f0806bc;

  public static final int miuix_sbl_simple_indicator_locked_body_gray = 0x7f0806bd;

  public static final int miuix_sbl_simple_indicator_locked_header_blue = 0x7f0806be;

  public static final int miuix_sbl_simple_indicator_locked_header_gray = 0x7f0806bf;

  public static final int miuix_sbl_tracking_progress_circle_bg = 0x7f0806c0;

  public static final int miuix_sbl_tracking_progress_ellipse_bg = 0x7f0806c1;

  /**
   * The stretchable_widget_state_collapse and _expand fields, 0x7f0806c2 and 0x7f0806c3, are the
   * last entries with a miuix_ prefix. A widget that switches between them has to swap the ID
   * itself.
   */
  public static final int miuix_stretchable_widget_state_collapse = 0x7f0806c2;

  public static final int miuix_stretchable_widget_state_expand = 0x7f0806c3;

  /**
   * The mtrl_ fields run from 0x7f0806c4 to 0x7f0806cd and end the unbroken run that began with
   * the first miuix_action_icon_ field; the next field, navigation_empty_icon, is two higher at
   * 0x7f0806cf.
   */
  public static final int mtrl_dialog_background = 0x7f0806c4;

  public static final int mtrl_dropdown_arrow = 0x7f0806c5;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0806c6;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0806c7;

  public static final int mtrl_ic_cancel = 0x7f0806c8;

  public static final int mtrl_ic_error = 0x7f0806c9;

  public static final int mtrl_navigation_bar_item_background = 0x7f0806ca;

  public static final int mtrl_popupmenu_background = 0x7f0806cb;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0806cc;

  public static final int mtrl_tabs_default_indicator = 0x7f0806cd;

  /**
   * The navigation_empty_icon field is 0x7f0806cf and stands alone: the field before it is
   * 0x7f0806cd and the one after is 0x7f0806d3, so steps of 2 and 4 surround it.
   */
  public static final int navigation_empty_icon = 0x7f0806cf;

  /**
   * The notification_ fields and notify_panel_notification_icon_bg take 12 consecutive IDs,
   * 0x7f0806d3 to 0x7f0806de. Loading them needs only a Context with this package's resources, as
   * with every other field.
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
   * The passport_ fields run without a break from 0x7f0806e0 to 0x7f080716, 55 entries for 55
   * fields, starting two above the last notify_panel_ value at 0x7f0806de.
   */
  public static final int passport_action_bar_back_light = 0x7f0806e0;

  public static final int passport_action_bar_back_normal_light = 0x7f0806e1;

  public static final int passport_action_bar_back_pressed_light = 0x7f0806e2;

  public static final int passport_action_bar_bg_light = 0x7f0806e3;

  public static final int passport_action_mode_bg_dialog_light = 0x7f0806e4;

  public static final int passport_action_mode_split_bg_dialog_light = 0x7f0806e5;

  public static final int passport_alphabet_indexer_bg = 0x7f0806e6;

  public static final int passport_alphabet_indexer_overlay = 0x7f0806e7;

  public static final int passport_alphabet_indexer_text_highlight_bg = 0x7f0806e8;

  /**
   * The area_code_select_arrow_enable field is 0x7f0806e9. Its _enable suffix is text only, so
   * using the drawable does not enable or disable any view.
   */
  public static final int passport_area_code_select_arrow_enable = 0x7f0806e9;

  public static final int passport_auth_logo = 0x7f0806ea;

  public static final int passport_back_icon = 0x7f0806eb;

  public static final int passport_checkbox_bg = 0x7f0806ec;

  public static final int passport_common_round_button_bg = 0x7f0806ed;

  public static final int passport_common_round_button_bg_disabled = 0x7f0806ee;

  public static final int passport_common_round_button_bg_normal = 0x7f0806ef;

  public static final int passport_common_round_button_bg_pressed = 0x7f0806f0;

  public static final int passport_default_avatar = 0x7f0806f1;

  public static final int passport_dialog_bg = 0x7f0806f2;

  public static final int passport_dialog_close_icon = 0x7f0806f3;

  public static final int passport_edit_text_clear_all = 0x7f0806f4;

  public static final int passport_edit_text_cursor = 0x7f0806f5;

  public static final int passport_edit_text_layout_bg = 0x7f0806f6;

  public static final int passport_edit_text_layout_bg_focused = 0x7f0806f7;

  public static final int passport_edit_text_layout_bg_normal = 0x7f0806f8;

  public static final int passport_highlight_round_button_bg = 0x7f0806f9;

  public static final int passport_highlight_round_button_bg_disabled = 0x7f0806fa;

  public static final int passport_highlight_round_button_bg_normal = 0x7f0806fb;

  public static final int passport_highlight_round_button_bg_pressed = 0x7f0806fc;

  public static final int passport_ic_account_xiaomi = 0x7f0806fd;

  public static final int passport_ic_checkbox_checked = 0x7f0806fe;

  public static final int passport_ic_checkbox_unchecked = 0x7f0806ff;

  /**
   * The five passport_ic_sns_ fields take 0x7f080700 to 0x7f080704. A caller that maps a sign-in
   * option to one of them needs its own mapping from option to field, because nothing links them
   * beyond their names.
   */
  public static final int passport_ic_sns_facebook = 0x7f080700;

  public static final int passport_ic_sns_google = 0x7f080701;

  public static final int passport_ic_sns_qq = 0x7f080702;

  public static final int passport_ic_sns_wechat = 0x7f080703;

  public static final int passport_ic_sns_weibo = 0x7f080704;

  public static final int passport_ic_sound_wave = 0x7f080705;

  public static final int passport_ic_sound_wave_retry = 0x7f080706;

  public static final int passport_ic_user_avatar_default = 0x7f080707;

  /**
   * The user_avatar_sim, _sim1 and _sim2 fields are 0x7f080708, 0x7f080709 and 0x7f08070a. The
   * trailing digit happens to match the offset from the plain _sim field only because of
   * alphabetical order.
   */
  public static final int passport_ic_user_avatar_sim = 0x7f080708;

  public static final int passport_ic_user_avatar_sim1 = 0x7f080709;

  public static final int passport_ic_user_avatar_sim2 = 0x7f08070a;

  public static final int passport_list_item_selected = 0x7f08070b;

  /**
   * The passport_mi_to field is 0x7f08070c. Its name is kept exactly as it stands, and the value
   * is used like any other entry.
   */
  public static final int passport_mi_to = 0x7f08070c;

  public static final int passport_no_network = 0x7f08070d;

  public static final int passport_password_not_show = 0x7f08070e;

  public static final int passport_password_show = 0x7f08070f;

  public static final int passport_password_toggle = 0x7f080710;

  public static final int passport_phone_number_card_bg = 0x7f080711;

  public static final int passport_preference_item_arrow = 0x7f080712;

  public static final int passport_progress_bar = 0x7f080713;

  public static final int passport_progressbar_indeterminate_drawable = 0x7f080714;

  public static final int passport_verification_def_dialog_bg = 0x7f080715;

  public static final int passport_window_bg_light = 0x7f080716;

  /**
   * The preference_list_divider_material field is 0x7f08071a, four above the last passport_ field
   * at 0x7f080716.
   */
  public static final int preference_list_divider_material = 0x7f08071a;

  /**
   * The step into test_custom_background is large: 0x7f08076b - 0x7f08071a = 0x51, or 81 entries.
   * The two test_ fields are then consecutive at 0x7f08076b and 0x7f08076c.
   */
  public static final int test_custom_background = 0x7f08076b;

  public static final int test_level_drawable = 0x7f08076c;

  /**
   * The tooltip_frame_dark and _light fields, 0x7f08076f and 0x7f080770, sit three above the last
   * test_ field. A tooltip given one of them shows that one resource whatever the current theme.
   */
  public static final int tooltip_frame_dark = 0x7f08076f;

  public static final int tooltip_frame_light = 0x7f080770;

  /**
   * The word_photo_bg_dark field is 0x7f08077d, thirteen above tooltip_frame_light at 0x7f080770.
   */
  public static final int word_photo_bg_dark = 0x7f08077d;

  /**
   * This is the highest ID in the class. The entry index is 0x077e, which is 1918, so entries here
   * lie between 151 and 1918 and always fit in the 16-bit entry part of the ID.
   */
  public static final int word_photo_bg_light = 0x7f08077e;

  /**
   * This private empty constructor is the only one, so no code outside this class can create an
   * instance. The 997 static fields are the whole use of the type.
   */
  private R$drawable() {}
}
