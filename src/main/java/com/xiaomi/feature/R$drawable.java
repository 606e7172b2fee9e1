/*
 * Gives each drawable a name as a public static final int, so code can pass the number to Android
 * resource calls such as Resources.getDrawable or ImageView.setImageResource instead of
 * hard-coding hex values. Every value shares the high half 0x7f08, so the fields differ only in
 * their low 16 bits. The fields are listed in name order, and their values rise from 0x7f080097 to
 * 0x7f08077e going down the class, with some gaps. There is no shared state beyond these
 * constants, no method to call in any order, and the class cannot be instantiated.
 */
package com.xiaomi.feature;

/**
 * The class is final and its constructor is private, so the only use is static field access such
 * as R$drawable.ic_back. The fields are public, so code in any package can read them. Each field
 * is a compile-time constant, so Java copies its value into every class that uses it at compile
 * time. That also makes these fields legal as switch case labels.
 */
public final class R$drawable {
  /**
   * The abc_ fields form one unbroken run of 79 values. It starts here at 0x7f080097 and ends at
   * abc_vector_test with 0x7f080097 + 78 = 0x7f0800e5. Every value in this class has its top bit
   * clear, because its first byte 0x7f is below 0x80. So every ID here is a positive int, and a
   * caller that treats 0 or a negative number as "no drawable" never collides with a real entry.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080097;

  public static final int abc_action_bar_item_background_material = 0x7f080098;

  public static final int abc_btn_borderless_material = 0x7f080099;

  /**
   * abc_btn_check_material and abc_btn_check_material_anim hold neighbouring values, 0x7f08009a
   * and 0x7f08009b. The link between them is only their position in name order. Renaming either
   * one could move it away from the other, so callers must name each one explicitly and not derive
   * one from the other with +1.
   */
  public static final int abc_btn_check_material = 0x7f08009a;

  public static final int abc_btn_check_material_anim = 0x7f08009b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08009c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08009d;

  public static final int abc_btn_colored_material = 0x7f08009e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08009f;

  /**
   * A worked example of position against value in the run that starts at the top:
   * abc_btn_radio_material is the tenth field and holds 0x7f0800a0, which is 0x7f080097 + 9.
   * Because the abc_ run has no gaps, index and offset match everywhere inside it. That stops
   * being true further down, so offset arithmetic must not leave this block.
   */
  public static final int abc_btn_radio_material = 0x7f0800a0;

  public static final int abc_btn_radio_material_anim = 0x7f0800a1;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a2;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800a3;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800a4;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a5;

  public static final int abc_cab_background_internal_bg = 0x7f0800a6;

  public static final int abc_cab_background_top_material = 0x7f0800a7;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800a8;

  /**
   * The neighbouring background fields here each get their own ID. Two names that look alike, such
   * as abc_control_background_material and abc_dialog_material_background, are still different
   * ints, 0x7f0800a9 and 0x7f0800aa. Passing one where the other is expected compiles without
   * complaint, because both are plain int.
   */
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

  /**
   * The scrubber, seekbar and spinner entries run on without a break from 0x7f0800cc to
   * 0x7f0800d5. Names that differ only in a suffix, such as _000 and _005, are separate constants,
   * and the suffix digits have no arithmetic link to the values.
   */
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

  /**
   * This last abc_ entry holds 0x7f0800e5. The next field, account_preference_category_divider,
   * takes 0x7f0800e6, so the unbroken run of values continues past the end of the prefix. A prefix
   * is only a naming group and not a range of its own.
   */
  public static final int abc_vector_test = 0x7f0800e5;

  public static final int account_preference_category_divider = 0x7f0800e6;

  public static final int action_bar_back = 0x7f0800e7;

  public static final int action_bar_back_normal_light = 0x7f0800e8;

  public static final int action_bar_back_pressed_light = 0x7f0800e9;

  public static final int action_bar_immersion_more = 0x7f0800ea;

  /**
   * actionbar_text_selctor holds 0x7f0800eb, and the next field holds 0x7f0800ee, a step of 3. So
   * 0x7f0800ec and 0x7f0800ed belong to no field in this class. This is the first place where
   * stepping by one from a known ID would produce a number with no name here.
   */
  public static final int actionbar_text_selctor = 0x7f0800eb;

  public static final int alphabet_indexer_overlay = 0x7f0800ee;

  public static final int alphabetic_indexer_bg = 0x7f0800ef;

  public static final int anim_more_loading = 0x7f0800f1;

  /**
   * The two avd_ fields are neighbours at 0x7f0800f3 and 0x7f0800f4. The next field, bg_applying,
   * jumps to 0x7f0800fe, so nine values between them have no name in this class.
   */
  public static final int avd_hide_password = 0x7f0800f3;

  public static final int avd_show_password = 0x7f0800f4;

  public static final int bg_applying = 0x7f0800fe;

  public static final int bg_audio_list = 0x7f0800ff;

  public static final int bg_avatar = 0x7f080100;

  /**
   * The three bg_blue_common_ fields sit at 0x7f080102, 0x7f080103 and 0x7f080104, in the order
   * selector, shape, shape_press. Any reference from one drawable to another lives outside this
   * class. Here each is just an independent int, and changing one value does not change the
   * others.
   */
  public static final int bg_blue_common_selector = 0x7f080102;

  public static final int bg_blue_common_shape = 0x7f080103;

  public static final int bg_blue_common_shape_press = 0x7f080104;

  public static final int bg_button = 0x7f080105;

  /**
   * The checkbox off and on backgrounds are neighbours at 0x7f08010c and 0x7f08010d.
   * bg_download_num then jumps to 0x7f080111. A toggle that picks between the two fields must name
   * each one, not compute on = off + 1, because that relies on no other name ever sorting between
   * them.
   */
  public static final int bg_custom_checkbox_off = 0x7f08010c;

  public static final int bg_custom_checkbox_on = 0x7f08010d;

  public static final int bg_download_num = 0x7f080111;

  public static final int bg_episode = 0x7f080112;

  public static final int bg_fence = 0x7f080113;

  public static final int bg_fence_input = 0x7f080114;

  /**
   * bg_guide_close holds 0x7f080121, while ic_guide_close further down holds 0x7f080253. The
   * similar names refer to two different ints, so switching a view from one to the other changes
   * which resource is loaded.
   */
  public static final int bg_guide_close = 0x7f080121;

  public static final int bg_interception_big_star = 0x7f080123;

  public static final int bg_interception_small_star = 0x7f080124;

  public static final int bg_interception_unlock = 0x7f080125;

  public static final int bg_ll_round_blue = 0x7f080128;

  public static final int bg_ll_round_gray = 0x7f080129;

  public static final int bg_ll_screen_main_round_gray = 0x7f08012a;

  public static final int bg_menu_episode = 0x7f08012b;

  public static final int bg_permission_dialog = 0x7f08012d;

  /**
   * The bg_round_ family fills 11 values in a row, from bg_round_16 at 0x7f080135 to
   * bg_round_white_16_selector at 0x7f08013f (0x13f − 0x135 = 10). The blue and white variants,
   * with their _press and _selector names, are spread through this run in name order, not grouped
   * by colour.
   */
  public static final int bg_round_16 = 0x7f080135;

  public static final int bg_round_16_blue = 0x7f080136;

  public static final int bg_round_16_blue_press = 0x7f080137;

  public static final int bg_round_16_gray = 0x7f080138;

  public static final int bg_round_16_white = 0x7f080139;

  public static final int bg_round_blue_16_selector = 0x7f08013a;

  public static final int bg_round_light_blue = 0x7f08013b;

  public static final int bg_round_more_info_gray = 0x7f08013c;

  public static final int bg_round_white_16 = 0x7f08013d;

  public static final int bg_round_white_16_press = 0x7f08013e;

  public static final int bg_round_white_16_selector = 0x7f08013f;

  public static final int bg_text_image = 0x7f080143;

  /**
   * The white trio mirrors the blue trio above, in the order selector, shape, shape_press, at
   * 0x7f08014f to 0x7f080151. The step from blue to white is not a fixed offset you can rely on:
   * for example, 0x7f08014f − 0x7f080102 = 0x4d happens to hold now, but any field added between
   * them in name order would change it.
   */
  public static final int bg_white_common_selector = 0x7f08014f;

  public static final int bg_white_common_shape = 0x7f080150;

  public static final int bg_white_common_shape_press = 0x7f080151;

  /**
   * From blank_app_icon at 0x7f080152 to btn_radio_on_to_off_mtrl_animation at 0x7f080163 there
   * are 18 fields and 18 values (0x163 − 0x152 = 17), with no gaps. This unbroken run crosses the
   * blank_, blue_, brvah_ and btn_ prefixes.
   */
  public static final int blank_app_icon = 0x7f080152;

  public static final int blue_button_text_color_selector = 0x7f080153;

  public static final int brvah_sample_footer_loading = 0x7f080154;

  public static final int brvah_sample_footer_loading_progress = 0x7f080155;

  /**
   * The btn_bg_ entries come in two groups of three, normal and suggest, each written as base,
   * pressed and selector. They sit at 0x7f080156 to 0x7f08015b.
   */
  public static final int btn_bg_normal = 0x7f080156;

  public static final int btn_bg_normal_pressed = 0x7f080157;

  public static final int btn_bg_normal_selector = 0x7f080158;

  public static final int btn_bg_suggest = 0x7f080159;

  public static final int btn_bg_suggest_pressed = 0x7f08015a;

  public static final int btn_bg_suggest_selector = 0x7f08015b;

  /**
   * The checkbox and radio fields alternate between still states and transition animations, four
   * of each, at 0x7f08015c to 0x7f080163. Each state and each animation is its own constant, so
   * code that switches a state drawable and code that starts a transition must refer to different
   * fields.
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
   * The cm_ fields take nine values in a row, 0x7f080166 to 0x7f08016e. The music control
   * selectors here are separate from the ic_music_ fields further down. For example,
   * cm_music_next_selector is 0x7f080169, while ic_music_next_n is 0x7f0802a9.
   */
  public static final int cm_market_place_holder_icon = 0x7f080166;

  public static final int cm_music_back_selector = 0x7f080167;

  public static final int cm_music_collect_selector = 0x7f080168;

  public static final int cm_music_next_selector = 0x7f080169;

  public static final int cm_music_play_pause_selector = 0x7f08016a;

  public static final int cm_music_previous_selector = 0x7f08016b;

  public static final int cm_music_progressbar = 0x7f08016c;

  public static final int cm_music_seekbar_thumb = 0x7f08016d;

  public static final int cm_music_single_cyclic_selector = 0x7f08016e;

  public static final int custom_divider = 0x7f08016f;

  /**
   * The design_ fields are five values in a row, 0x7f080171 to 0x7f080175. The two visibility
   * icons are 0x7f080172 and 0x7f080173.
   */
  public static final int design_fab_background = 0x7f080171;

  public static final int design_ic_visibility = 0x7f080172;

  public static final int design_ic_visibility_off = 0x7f080173;

  public static final int design_password_eye = 0x7f080174;

  public static final int design_snackbar_background = 0x7f080175;

  /**
   * The exo_ fields are 26 fields in 26 values, 0x7f08017b to 0x7f080194 (0x194 − 0x17b = 25).
   * Three name groups share that run: controls_, icon_ and notification_. An action such as play
   * has a different int in each group.
   */
  public static final int exo_controls_fastforward = 0x7f08017b;

  public static final int exo_controls_next = 0x7f08017c;

  public static final int exo_controls_pause = 0x7f08017d;

  public static final int exo_controls_play = 0x7f08017e;

  public static final int exo_controls_previous = 0x7f08017f;

  public static final int exo_controls_repeat_all = 0x7f080180;

  public static final int exo_controls_repeat_off = 0x7f080181;

  public static final int exo_controls_repeat_one = 0x7f080182;

  public static final int exo_controls_rewind = 0x7f080183;

  public static final int exo_controls_shuffle = 0x7f080184;

  public static final int exo_edit_mode_logo = 0x7f080185;

  /**
   * exo_icon_ has seven entries (0x7f080186 to 0x7f08018c) and exo_notification_ has eight
   * (0x7f08018d to 0x7f080194). So the sets are not one-to-one. Only the notification group has
   * small_icon, and the controls group has repeat and shuffle fields that the other two lack.
   */
  public static final int exo_icon_fastforward = 0x7f080186;

  public static final int exo_icon_next = 0x7f080187;

  public static final int exo_icon_pause = 0x7f080188;

  public static final int exo_icon_play = 0x7f080189;

  public static final int exo_icon_previous = 0x7f08018a;

  public static final int exo_icon_rewind = 0x7f08018b;

  public static final int exo_icon_stop = 0x7f08018c;

  public static final int exo_notification_fastforward = 0x7f08018d;

  public static final int exo_notification_next = 0x7f08018e;

  public static final int exo_notification_pause = 0x7f08018f;

  public static final int exo_notification_play = 0x7f080190;

  public static final int exo_notification_previous = 0x7f080191;

  public static final int exo_notification_rewind = 0x7f080192;

  public static final int exo_notification_small_icon = 0x7f080193;

  public static final int exo_notification_stop = 0x7f080194;

  /**
   * eye_alert_bg and eye_alert_bg_land hold 0x7f080195 and 0x7f080196. kid_eye_alert_bg and its
   * _land partner are far away at 0x7f08035d and 0x7f08035e. Code that picks the _land field by
   * orientation has to do so separately for each prefix.
   */
  public static final int eye_alert_bg = 0x7f080195;

  public static final int eye_alert_bg_land = 0x7f080196;

  public static final int eye_sight_alert_close_icon = 0x7f080197;

  public static final int fragmentation_help = 0x7f080198;

  public static final int fragmentation_ic_expandable = 0x7f080199;

  public static final int fragmentation_ic_right = 0x7f08019a;

  public static final int fragmentation_ic_stack = 0x7f08019b;

  public static final int gitv_bg = 0x7f08019c;

  public static final int guide_grade_tv_bg = 0x7f08019d;

  /**
   * guide_image_1 to guide_image_3 are consecutive at 0x7f08019f to 0x7f0801a1. Indexing them as
   * guide_image_1 + i works only while no other name sorts between them. Listing the three fields
   * in an array keeps working even if their values change.
   */
  public static final int guide_image_1 = 0x7f08019f;

  public static final int guide_image_2 = 0x7f0801a0;

  public static final int guide_image_3 = 0x7f0801a1;

  public static final int halfdialog_shape = 0x7f0801a4;

  /**
   * The ic_ fields with numeric names are not in numeric order. ic_0 is 0x7f0801a8, ic_1 is
   * 0x7f0801aa and ic_2 is 0x7f0801b2, so ic_2 − ic_1 = 8, not 1. Choosing one of these icons from
   * a number therefore needs an explicit table that maps each number to its field, not arithmetic
   * on ic_0.
   */
  public static final int ic_0 = 0x7f0801a8;

  public static final int ic_0_1 = 0x7f0801a9;

  public static final int ic_1 = 0x7f0801aa;

  public static final int ic_10 = 0x7f0801ab;

  public static final int ic_12 = 0x7f0801ac;

  public static final int ic_13 = 0x7f0801ad;

  public static final int ic_14 = 0x7f0801ae;

  public static final int ic_16 = 0x7f0801af;

  public static final int ic_18 = 0x7f0801b0;

  /**
   * ic_1_1 holds 0x7f0801b1, right after ic_18 at 0x7f0801b0, not next to ic_1. Names with an
   * underscore suffix come after all the two-digit names that share their first digit. ic_3_1
   * likewise follows ic_3 at 0x7f0801b7 only because no two-digit name starting with 3 exists
   * here.
   */
  public static final int ic_1_1 = 0x7f0801b1;

  public static final int ic_2 = 0x7f0801b2;

  public static final int ic_22 = 0x7f0801b3;

  public static final int ic_23 = 0x7f0801b4;

  public static final int ic_24 = 0x7f0801b5;

  public static final int ic_3 = 0x7f0801b6;

  public static final int ic_3_1 = 0x7f0801b7;

  public static final int ic_4 = 0x7f0801b8;

  public static final int ic_7 = 0x7f0801b9;

  public static final int ic_8 = 0x7f0801ba;

  /**
   * From ic_account_close onward, the ic_ values jump in uneven steps. For example, 0x7f0801bb,
   * then 0x7f0801be, then 0x7f0801c3. Within this prefix only named fields are valid IDs. Stepping
   * from one known value is likely to land on a number that no field here names.
   */
  public static final int ic_account_close = 0x7f0801bb;

  public static final int ic_add_member = 0x7f0801be;

  public static final int ic_ai_lable = 0x7f0801c3;

  public static final int ic_ai_summary_back = 0x7f0801ca;

  public static final int ic_anim_loading = 0x7f0801d1;

  public static final int ic_app = 0x7f0801d2;

  public static final int ic_arror_right = 0x7f0801d4;

  public static final int ic_arrow_down_24dp = 0x7f0801d5;

  public static final int ic_arrow_right = 0x7f0801d6;

  public static final int ic_audio = 0x7f0801d8;

  /**
   * The audio next and previous icons each come with a _disable partner one value higher:
   * 0x7f0801dc/0x7f0801dd and 0x7f0801e0/0x7f0801e1. Pause and play sit between them at 0x7f0801de
   * and 0x7f0801df.
   */
  public static final int ic_audio_next = 0x7f0801dc;

  public static final int ic_audio_next_disable = 0x7f0801dd;

  public static final int ic_audio_pause = 0x7f0801de;

  public static final int ic_audio_play = 0x7f0801df;

  public static final int ic_audio_prevous = 0x7f0801e0;

  public static final int ic_audio_prevous_disable = 0x7f0801e1;

  public static final int ic_audio_symbol = 0x7f0801e4;

  public static final int ic_auduo_default_logo = 0x7f0801e8;

  /**
   * The ic_back variants (plain, black, gray, land, time) are spread over 0x7f0801eb to
   * 0x7f0801f2, with one value skipped before land and two before time. Each variant must be
   * referenced by its own name.
   */
  public static final int ic_back = 0x7f0801eb;

  public static final int ic_back_black = 0x7f0801ec;

  public static final int ic_back_gray = 0x7f0801ed;

  public static final int ic_back_land = 0x7f0801ef;

  public static final int ic_back_time = 0x7f0801f2;

  public static final int ic_blacklist_check_mark = 0x7f0801fb;

  public static final int ic_brightness = 0x7f0801fc;

  public static final int ic_call = 0x7f0801fd;

  public static final int ic_circle_default = 0x7f080203;

  public static final int ic_clock_black_24dp = 0x7f080204;

  public static final int ic_close = 0x7f080205;

  public static final int ic_communication_limit_logo = 0x7f080209;

  public static final int ic_contact_add = 0x7f08020a;

  public static final int ic_contact_empty = 0x7f08020b;

  public static final int ic_contact_photo_bg = 0x7f08020c;

  public static final int ic_contact_photo_fg = 0x7f08020d;

  public static final int ic_contact_photo_mask = 0x7f08020e;

  public static final int ic_create_dialog = 0x7f08021b;

  public static final int ic_danger = 0x7f08021c;

  public static final int ic_defi_vip = 0x7f08021d;

  public static final int ic_delete = 0x7f08021e;

  /**
   * The device icons list, offline and online are consecutive at 0x7f080221 to 0x7f080223. Code
   * that shows a status by choosing between offline and online gets two unrelated constants, and
   * must not derive one from the other.
   */
  public static final int ic_device_list = 0x7f080221;

  public static final int ic_device_offline = 0x7f080222;

  public static final int ic_device_online = 0x7f080223;

  public static final int ic_dialog_close = 0x7f080224;

  public static final int ic_download = 0x7f080226;

  public static final int ic_download_enter = 0x7f080227;

  public static final int ic_download_finished = 0x7f080228;

  public static final int ic_empty = 0x7f08022a;

  public static final int ic_episode_vip = 0x7f08022b;

  public static final int ic_error = 0x7f08022c;

  public static final int ic_error_no_records = 0x7f08022d;

  public static final int ic_expand = 0x7f08022e;

  public static final int ic_eye = 0x7f08022f;

  public static final int ic_eye_protect_logo = 0x7f080230;

  /**
   * The ic_fence_ entries are three values in a row, 0x7f080236 to 0x7f080238. bg_fence and
   * bg_fence_input further up are separate constants, 0x7f080113 and 0x7f080114.
   */
  public static final int ic_fence = 0x7f080236;

  public static final int ic_fence_arrow = 0x7f080237;

  public static final int ic_fence_list = 0x7f080238;

  public static final int ic_guardian_details = 0x7f08023b;

  public static final int ic_guide_close = 0x7f080253;

  public static final int ic_head_palaceholder = 0x7f080260;

  public static final int ic_home_main_exit_btn = 0x7f080265;

  public static final int ic_home_search_icon = 0x7f080267;

  public static final int ic_icon = 0x7f08026d;

  /**
   * ic_indicator_selected and ic_indicator_unselected sit on either side of ic_indicator_selector,
   * at 0x7f08026e, 0x7f08026f and 0x7f080270. The three are independent ints in this class.
   */
  public static final int ic_indicator_selected = 0x7f08026e;

  public static final int ic_indicator_selector = 0x7f08026f;

  public static final int ic_indicator_unselected = 0x7f080270;

  public static final int ic_interception = 0x7f080272;

  public static final int ic_interception_colon = 0x7f080273;

  public static final int ic_interception_tv_bg = 0x7f080274;

  /**
   * ic_intro_1 to ic_intro_3 hold 0x7f080275 to 0x7f080277. They are a separate set from
   * guide_image_1 to guide_image_3, with no fixed offset linking the two sets.
   */
  public static final int ic_intro_1 = 0x7f080275;

  public static final int ic_intro_2 = 0x7f080276;

  public static final int ic_intro_3 = 0x7f080277;

  public static final int ic_jjsh = 0x7f08027d;

  public static final int ic_jrlc = 0x7f08027e;

  public static final int ic_keyboard_black_24dp = 0x7f08027f;

  public static final int ic_kid_launcher = 0x7f080280;

  public static final int ic_kid_space_back = 0x7f080281;

  public static final int ic_kid_space_launcher = 0x7f080282;

  public static final int ic_label_bg = 0x7f080283;

  public static final int ic_launcher = 0x7f080284;

  public static final int ic_launcher_background = 0x7f080285;

  public static final int ic_launcher_foreground = 0x7f080286;

  public static final int ic_limit_tag = 0x7f080287;

  public static final int ic_list_az_focus = 0x7f080288;

  public static final int ic_location = 0x7f080289;

  public static final int ic_lock_close = 0x7f08028a;

  public static final int ic_logo = 0x7f080290;

  public static final int ic_ltsj = 0x7f080291;

  public static final int ic_lxjt = 0x7f080292;

  /**
   * The three ic_m3_chip_ fields and the four ic_mtrl_ fields are near each other but not in one
   * run: ic_menu_control_mask and ic_more fall between them, and a value before each of those has
   * no name here.
   */
  public static final int ic_m3_chip_check = 0x7f080293;

  public static final int ic_m3_chip_checked_circle = 0x7f080294;

  public static final int ic_m3_chip_close = 0x7f080295;

  public static final int ic_menu_control_mask = 0x7f080297;

  public static final int ic_more = 0x7f08029c;

  public static final int ic_mtrl_checked_circle = 0x7f08029e;

  public static final int ic_mtrl_chip_checked_black = 0x7f08029f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802a0;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802a1;

  public static final int ic_music_album_default = 0x7f0802a2;

  /**
   * The ic_music_ control icons mostly come in _n and _p pairs one value apart. For example,
   * ic_music_back_n is 0x7f0802a3 and ic_music_back_p is 0x7f0802a4. ic_music_collected and
   * ic_music_collected_n break the pattern, at 0x7f0802a7 and 0x7f0802a8.
   */
  public static final int ic_music_back_n = 0x7f0802a3;

  public static final int ic_music_back_p = 0x7f0802a4;

  public static final int ic_music_collect_bg_n = 0x7f0802a5;

  public static final int ic_music_collect_bg_p = 0x7f0802a6;

  public static final int ic_music_collected = 0x7f0802a7;

  public static final int ic_music_collected_n = 0x7f0802a8;

  public static final int ic_music_next_n = 0x7f0802a9;

  public static final int ic_music_next_p = 0x7f0802aa;

  public static final int ic_music_pause_n = 0x7f0802ab;

  public static final int ic_music_pause_p = 0x7f0802ac;

  public static final int ic_music_play_n = 0x7f0802ad;

  public static final int ic_music_play_p = 0x7f0802ae;

  public static final int ic_music_playing = 0x7f0802af;

  public static final int ic_music_previous_n = 0x7f0802b0;

  public static final int ic_music_previous_p = 0x7f0802b1;

  public static final int ic_music_single_cyclic = 0x7f0802b2;

  public static final int ic_music_single_cyclic_n = 0x7f0802b3;

  /**
   * The two volume icons, full and mute_full, are neighbours at 0x7f0802b4 and 0x7f0802b5.
   * ic_volume further down is a separate constant, 0x7f080340.
   */
  public static final int ic_music_volume_full = 0x7f0802b4;

  public static final int ic_music_volume_mute_full = 0x7f0802b5;

  public static final int ic_net = 0x7f0802b6;

  public static final int ic_net_error = 0x7f0802b7;

  public static final int ic_next = 0x7f0802b9;

  public static final int ic_next_disable = 0x7f0802ba;

  public static final int ic_next_episode = 0x7f0802bb;

  public static final int ic_next_seek = 0x7f0802bc;

  public static final int ic_no_network = 0x7f0802be;

  public static final int ic_normal = 0x7f0802bf;

  public static final int ic_pack_up = 0x7f0802c5;

  /**
   * The ic_parent_center_ fields fill 16 values in a row, 0x7f0802c6 to 0x7f0802d5. The three
   * time_number_bg fields and the time_number_text_color_selector field sit inside that run next
   * to the _svg icons.
   */
  public static final int ic_parent_center_action_button_bg = 0x7f0802c6;

  public static final int ic_parent_center_action_button_progress_bg = 0x7f0802c7;

  public static final int ic_parent_center_app_svg = 0x7f0802c8;

  public static final int ic_parent_center_ears_svg = 0x7f0802c9;

  public static final int ic_parent_center_eye_protect_svg = 0x7f0802ca;

  public static final int ic_parent_center_function_bg = 0x7f0802cb;

  public static final int ic_parent_center_function_selector = 0x7f0802cc;

  public static final int ic_parent_center_more_settings_svg = 0x7f0802cd;

  public static final int ic_parent_center_net_svg = 0x7f0802ce;

  public static final int ic_parent_center_safe_svg = 0x7f0802cf;

  public static final int ic_parent_center_time_number_bg_selector = 0x7f0802d0;

  public static final int ic_parent_center_time_number_bg_shape = 0x7f0802d1;

  public static final int ic_parent_center_time_number_bg_shape_no_limit = 0x7f0802d2;

  public static final int ic_parent_center_time_number_text_color_selector = 0x7f0802d3;

  public static final int ic_parent_center_time_svg = 0x7f0802d4;

  public static final int ic_parent_center_usage_svg = 0x7f0802d5;

  /**
   * The 24dp pause, play and skip icons are spread out as 0x7f0802dc, 0x7f0802ed, 0x7f080306 and
   * 0x7f080307, because their place follows the name order of the whole ic_ group. A media control
   * that swaps play and pause must name both fields.
   */
  public static final int ic_pause_white_24dp = 0x7f0802dc;

  public static final int ic_permission_selected = 0x7f0802de;

  public static final int ic_permission_unselected = 0x7f0802df;

  public static final int ic_personal_right_hover = 0x7f0802e6;

  public static final int ic_phone = 0x7f0802e7;

  public static final int ic_play_full = 0x7f0802ea;

  public static final int ic_play_icon = 0x7f0802eb;

  public static final int ic_play_small = 0x7f0802ec;

  public static final int ic_play_white_24dp = 0x7f0802ed;

  public static final int ic_player_fullscreen = 0x7f0802ee;

  /**
   * The player pause icon has three sizes in a row, 0x7f0802f0 to 0x7f0802f2. The slider circles
   * for 24 and 36 follow at 0x7f0802f3 and 0x7f0802f4, so the number in a name is not the ID
   * difference.
   */
  public static final int ic_player_pause = 0x7f0802f0;

  public static final int ic_player_pause_full_screen = 0x7f0802f1;

  public static final int ic_player_pause_small = 0x7f0802f2;

  public static final int ic_player_slider_circle_24 = 0x7f0802f3;

  public static final int ic_player_slider_circle_36 = 0x7f0802f4;

  public static final int ic_pre_seek = 0x7f0802f5;

  public static final int ic_progress_bg = 0x7f0802f6;

  public static final int ic_radius = 0x7f0802fa;

  public static final int ic_refresh = 0x7f0802fb;

  /**
   * ic_sex_check and ic_sex_uncheck are neighbours at 0x7f080304 and 0x7f080305. selector_age_sex
   * far below holds 0x7f08072a and is a separate int.
   */
  public static final int ic_sex_check = 0x7f080304;

  public static final int ic_sex_uncheck = 0x7f080305;

  public static final int ic_skip_next_white_24dp = 0x7f080306;

  public static final int ic_skip_previous_white_24dp = 0x7f080307;

  public static final int ic_sms = 0x7f080308;

  public static final int ic_ssgw = 0x7f08030a;

  public static final int ic_sygj = 0x7f08030d;

  public static final int ic_sysx = 0x7f08030e;

  /**
   * The time range add, add_disable and del icons sit at 0x7f080310 to 0x7f080312, after
   * ic_time_delete at 0x7f08030f. Switching the add control between enabled and disabled means
   * swapping 0x7f080310 and 0x7f080311.
   */
  public static final int ic_time_delete = 0x7f08030f;

  public static final int ic_time_range_add = 0x7f080310;

  public static final int ic_time_range_add_disable = 0x7f080311;

  public static final int ic_time_range_del = 0x7f080312;

  public static final int ic_title_bar_close = 0x7f080313;

  public static final int ic_title_bar_delete = 0x7f080314;

  public static final int ic_trail_selected = 0x7f080315;

  public static final int ic_trail_unselected = 0x7f080316;

  public static final int ic_trans_placeholde = 0x7f080317;

  public static final int ic_tsyd = 0x7f080318;

  public static final int ic_type_name = 0x7f080319;

  public static final int ic_tyyd = 0x7f08031a;

  public static final int ic_useage_empty = 0x7f08031d;

  public static final int ic_video_lock = 0x7f080322;

  public static final int ic_video_pause = 0x7f080323;

  public static final int ic_video_play = 0x7f080324;

  public static final int ic_video_unlock = 0x7f08032a;

  /**
   * ic_vip_0 and ic_vip_1 are consecutive at 0x7f08032f and 0x7f080330, but ic_vip_logo is at
   * 0x7f080337. Picking an icon as ic_vip_0 + level is correct only for levels 0 and 1.
   */
  public static final int ic_vip_0 = 0x7f08032f;

  public static final int ic_vip_1 = 0x7f080330;

  public static final int ic_vip_logo = 0x7f080337;

  public static final int ic_visit_limit_logo = 0x7f08033f;

  public static final int ic_volume = 0x7f080340;

  public static final int ic_wzlb = 0x7f080341;

  public static final int ic_wzlx = 0x7f080342;

  public static final int ic_xlbg = 0x7f080343;

  public static final int ic_xtyy = 0x7f080344;

  public static final int ic_xwzx = 0x7f080345;

  public static final int ic_xxjy = 0x7f080346;

  public static final int ic_yljk = 0x7f080347;

  public static final int ic_ylxq = 0x7f080348;

  public static final int ic_yx = 0x7f080349;

  public static final int ic_yyst = 0x7f08034a;

  /**
   * icn_fin_minute holds 0x7f08034e and item_ratio_bg holds 0x7f080358. The values between them,
   * and those on either side of the two kid_eye_alert fields, have no name here.
   */
  public static final int icn_fin_minute = 0x7f08034e;

  public static final int item_ratio_bg = 0x7f080358;

  public static final int kid_eye_alert_bg = 0x7f08035d;

  public static final int kid_eye_alert_bg_land = 0x7f08035e;

  public static final int ksw_md_back_color_new_light = 0x7f08035f;

  public static final int ksw_md_thumb_tic_ios = 0x7f080360;

  public static final int ksw_md_thumb_ticpod = 0x7f080361;

  /**
   * The lb_ fields form one run of 50 values, 0x7f080363 to 0x7f080394 (0x394 − 0x363 = 49). Its
   * playback icons, such as lb_ic_play at 0x7f080379, are separate from the exo_ and ic_ play
   * icons above.
   */
  public static final int lb_action_bg = 0x7f080363;

  public static final int lb_action_bg_focused = 0x7f080364;

  public static final int lb_background = 0x7f080365;

  public static final int lb_card_foreground = 0x7f080366;

  public static final int lb_card_shadow_focused = 0x7f080367;

  public static final int lb_card_shadow_normal = 0x7f080368;

  public static final int lb_control_button_primary = 0x7f080369;

  public static final int lb_control_button_secondary = 0x7f08036a;

  public static final int lb_headers_right_fading = 0x7f08036b;

  public static final int lb_ic_actions_right_arrow = 0x7f08036c;

  public static final int lb_ic_cc = 0x7f08036d;

  public static final int lb_ic_fast_forward = 0x7f08036e;

  public static final int lb_ic_fast_rewind = 0x7f08036f;

  public static final int lb_ic_guidedactions_item_chevron = 0x7f080370;

  public static final int lb_ic_hq = 0x7f080371;

  public static final int lb_ic_in_app_search = 0x7f080372;

  public static final int lb_ic_loop = 0x7f080373;

  public static final int lb_ic_loop_one = 0x7f080374;

  public static final int lb_ic_more = 0x7f080375;

  public static final int lb_ic_nav_arrow = 0x7f080376;

  /**
   * lb_ic_pause and lb_ic_play are not neighbours: lb_ic_pip lies between them, at 0x7f080377,
   * 0x7f080378 and 0x7f080379. A play/pause toggle must name both fields.
   */
  public static final int lb_ic_pause = 0x7f080377;

  public static final int lb_ic_pip = 0x7f080378;

  public static final int lb_ic_play = 0x7f080379;

  public static final int lb_ic_play_fit = 0x7f08037a;

  public static final int lb_ic_playback_loop = 0x7f08037b;

  public static final int lb_ic_replay = 0x7f08037c;

  public static final int lb_ic_sad_cloud = 0x7f08037d;

  public static final int lb_ic_search_mic = 0x7f08037e;

  public static final int lb_ic_search_mic_out = 0x7f08037f;

  public static final int lb_ic_shuffle = 0x7f080380;

  public static final int lb_ic_skip_next = 0x7f080381;

  public static final int lb_ic_skip_previous = 0x7f080382;

  public static final int lb_ic_stop = 0x7f080383;

  public static final int lb_ic_thumb_down = 0x7f080384;

  public static final int lb_ic_thumb_down_outline = 0x7f080385;

  public static final int lb_ic_thumb_up = 0x7f080386;

  public static final int lb_ic_thumb_up_outline = 0x7f080387;

  public static final int lb_in_app_search_bg = 0x7f080388;

  public static final int lb_in_app_search_shadow_focused = 0x7f080389;

  public static final int lb_in_app_search_shadow_normal = 0x7f08038a;

  public static final int lb_onboarding_start_button_background = 0x7f08038b;

  public static final int lb_playback_now_playing_bar = 0x7f08038c;

  public static final int lb_playback_progress_bar = 0x7f08038d;

  public static final int lb_search_orb = 0x7f08038e;

  public static final int lb_selectable_item_rounded_rect = 0x7f08038f;

  public static final int lb_speech_orb = 0x7f080390;

  /**
   * The four lb_text_dot_ fields are consecutive, 0x7f080391 to 0x7f080394, in the order one,
   * one_small, two, two_small. The _small variant is always the next value only because of how
   * these four names sort.
   */
  public static final int lb_text_dot_one = 0x7f080391;

  public static final int lb_text_dot_one_small = 0x7f080392;

  public static final int lb_text_dot_two = 0x7f080393;

  public static final int lb_text_dot_two_small = 0x7f080394;

  public static final int loading = 0x7f080395;

  public static final int loading_rotate = 0x7f080396;

  /**
   * The m3_ fields are eight values in a row, 0x7f080397 to 0x7f08039e. man follows at 0x7f08039f,
   * and the material_ run of ten continues to 0x7f0803a9.
   */
  public static final int m3_appbar_background = 0x7f080397;

  public static final int m3_popupmenu_background_overlay = 0x7f080398;

  public static final int m3_radiobutton_ripple = 0x7f080399;

  public static final int m3_selection_control_ripple = 0x7f08039a;

  public static final int m3_tabs_background = 0x7f08039b;

  public static final int m3_tabs_line_indicator = 0x7f08039c;

  public static final int m3_tabs_rounded_line_indicator = 0x7f08039d;

  public static final int m3_tabs_transparent_background = 0x7f08039e;

  public static final int man = 0x7f08039f;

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
   * mine_ip at 0x7f0803b2 stands alone: eight values before it (0x7f0803aa to 0x7f0803b1) and
   * three after it (0x7f0803b3 to 0x7f0803b5) have no name here.
   */
  public static final int mine_ip = 0x7f0803b2;

  /**
   * The miuix_ fields, together with everything after them down to right_arrow_gray, form one
   * unbroken run of 880 values, 0x7f0803b6 to 0x7f080725 (0x725 − 0x3b6 = 879). The
   * miuix_action_icon_ group alone takes 100 of them, ending at 0x7f080419.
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
   * Not every name group here is an adjacent _dark/_light pair. The favorite group runs dark,
   * disable_dark, disable_light, light, normal_dark, normal_light, at 0x7f0803ce to 0x7f0803d3. To
   * pick a theme variant, map each name explicitly, because no single offset holds.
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
   * The unfavorite group has the same six-field shape as favorite and sits at 0x7f080410 to
   * 0x7f080415. favorite_dark and unfavorite_dark are 0x42 apart. That distance only follows from
   * the fields that sort between the two groups.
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
   * The miuix_appcompat_ fields make up 612 values in a row, 0x7f08041a to 0x7f08067d. Many of
   * these names also have a plain, _dark and _light form. Each form is its own int, and no value
   * is shared between them.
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
   * miuix_appcompat_action_bar_navigator_switch has a plain field at 0x7f080422 next to its _dark
   * and _light fields at 0x7f080423 and 0x7f080424. The plain field is its own ID, not an alias of
   * either themed one.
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

  public static final int miuix_appcompat_action_bar_subtitle_bg_land = 0x7f08042d;

  public static final int miuix_appcompat_action_bar_tab_bg = 0x7f08042e;

  public static final int miuix_appcompat_action_bar_title_stack_bg_dark = 0x7f08042f;

  public static final int miuix_appcompat_action_bar_title_stack_bg_light = 0x7f080430;

  /**
   * The action_button fields run parallel to the action_icon fields above, but with different
   * ints. For example, miuix_action_icon_copy_dark is 0x7f0803c0, while
   * miuix_appcompat_action_button_copy_dark is 0x7f080436. Some concepts also carry different
   * words in the two groups, such as blocklist and blacklist, so a name-to-name mapping has to be
   * written out.
   */
  public static final int miuix_appcompat_action_button_add_secret_dark = 0x7f080431;

  public static final int miuix_appcompat_action_button_add_secret_light = 0x7f080432;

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

  public static final int miuix_appcompat_action_button_main_bg = 0x7f080442;

  /**
   * The action_button_main_ entries have no _dark form. new has plain, _light, _normal_light and
   * _pressed_light fields at 0x7f080445 to 0x7f080448.
   */
  public static final int miuix_appcompat_action_button_main_delete = 0x7f080443;

  public static final int miuix_appcompat_action_button_main_edit = 0x7f080444;

  public static final int miuix_appcompat_action_button_main_new = 0x7f080445;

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
   * For action mode buttons, each single_ state (disable, normal, pressed, selected,
   * selected_pressed) has a dark and a light field next to each other, from 0x7f080477 to
   * 0x7f080480, ten values for five states.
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
   * Each action mode title button (cancel, confirm, delete, deselect_all, select_all) comes as a
   * plain, _dark and _light triple three values wide. For example, cancel is 0x7f080493 to
   * 0x7f080495.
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

  public static final int miuix_appcompat_action_tab_badge = 0x7f0804aa;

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

  public static final int miuix_appcompat_arrow_right = 0x7f0804c9;

  public static final int miuix_appcompat_arrow_up_down = 0x7f0804ca;

  public static final int miuix_appcompat_arrow_up_down_integrated = 0x7f0804cb;

  public static final int miuix_appcompat_auto_complete_text_input_background = 0x7f0804cc;

  public static final int miuix_appcompat_auto_complete_text_popup_background = 0x7f0804cd;

  public static final int miuix_appcompat_badge_drawable = 0x7f0804ce;

  /**
   * The dialog foreground button field has a plain entry and then dark and light sets, each with a
   * base and p1 to p3, from 0x7f0804cf to 0x7f0804d7: one plus four plus four, nine values.
   */
  public static final int miuix_appcompat_btn_bg_dialog_foreground = 0x7f0804cf;

  public static final int miuix_appcompat_btn_bg_dialog_foreground_dark = 0x7f0804d0;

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
   * Among the checkbox fields, the dialog_ variants come before the plain dark/light states in
   * name order, so the off, on and transition fields for dialogs (0x7f0804e7 to 0x7f0804f0) are
   * apart from the main ones (0x7f0804f4 to 0x7f0804ff).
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

  public static final int miuix_appcompat_btn_checkbox_off_to_on_dark = 0x7f0804f8;

  public static final int miuix_appcompat_btn_checkbox_off_to_on_light = 0x7f0804f9;

  public static final int miuix_appcompat_btn_checkbox_on_disabled_dark = 0x7f0804fa;

  public static final int miuix_appcompat_btn_checkbox_on_disabled_light = 0x7f0804fb;

  public static final int miuix_appcompat_btn_checkbox_on_normal_dark = 0x7f0804fc;

  public static final int miuix_appcompat_btn_checkbox_on_normal_light = 0x7f0804fd;

  public static final int miuix_appcompat_btn_checkbox_on_to_off_dark = 0x7f0804fe;

  public static final int miuix_appcompat_btn_checkbox_on_to_off_light = 0x7f0804ff;

  /**
   * Each inline button kind (add, delete, detail, expand, shrink) has dark, light, normal and
   * pressed fields. detail, expand and shrink also have disable fields, so add and delete take six
   * values each and the other three take eight.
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

  public static final int miuix_appcompat_btn_radio_arrow = 0x7f080524;

  public static final int miuix_appcompat_btn_radio_arrow_off = 0x7f080525;

  /**
   * In the radio group the on-state names vary: btn_radio_on_dark and btn_radio_on_light exist
   * beside on_disabled_ and on_normal_ variants, at 0x7f08052e to 0x7f080533. The off state has
   * only disabled_ and normal_ variants.
   */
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

  public static final int miuix_appcompat_coloured_btn_fg_dark = 0x7f080536;

  public static final int miuix_appcompat_coloured_btn_fg_light = 0x7f080537;

  public static final int miuix_appcompat_context_menu_separate_item_bg_dark = 0x7f080538;

  public static final int miuix_appcompat_context_menu_separate_item_bg_light = 0x7f080539;

  public static final int miuix_appcompat_default_btn_fg_dark = 0x7f08053a;

  public static final int miuix_appcompat_default_btn_fg_light = 0x7f08053b;

  public static final int miuix_appcompat_default_btn_radio_arrow_on = 0x7f08053c;

  public static final int miuix_appcompat_default_ic_invisible_dark = 0x7f08053d;

  public static final int miuix_appcompat_default_ic_invisible_light = 0x7f08053e;

  public static final int miuix_appcompat_default_ic_visible_dark = 0x7f08053f;

  public static final int miuix_appcompat_default_ic_visible_light = 0x7f080540;

  /**
   * The dialog backgrounds come as base, _common and _smooth for each theme: dark at 0x7f080541 to
   * 0x7f080543 and light at 0x7f080544 to 0x7f080546. The default button and primary button
   * backgrounds repeat that six-value shape twice.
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

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark = 0x7f08054d;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark_common = 0x7f08054e;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_dark_smooth = 0x7f08054f;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_light = 0x7f080550;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_light_common = 0x7f080551;

  public static final int miuix_appcompat_dialog_default_btn_bg_primary_light_smooth = 0x7f080552;

  /**
   * The round dialog backgrounds have only base and _common per theme, four values at 0x7f080553
   * to 0x7f080556, so the _smooth pattern above does not carry over.
   */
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
   * The dropdown indicator has a plain field and _n and _p fields at 0x7f08055d to 0x7f08055f.
   * This matches the _n/_p naming of the ic_music_ icons, not the _normal/_pressed naming used
   * elsewhere in miuix_.
   */
  public static final int miuix_appcompat_dropdown_indicator_down = 0x7f08055d;

  public static final int miuix_appcompat_dropdown_indicator_down_n = 0x7f08055e;

  public static final int miuix_appcompat_dropdown_indicator_down_p = 0x7f08055f;

  public static final int miuix_appcompat_dropdown_listview_bg_dark = 0x7f080560;

  public static final int miuix_appcompat_dropdown_listview_bg_light = 0x7f080561;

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

  public static final int miuix_appcompat_fab_empty_holder = 0x7f080580;

  public static final int miuix_appcompat_filter_sort_hover_bg = 0x7f080581;

  /**
   * The filter_sort_tab_view2 fields mix bg and fg, blur, hovered, activated, pressed, normal and
   * _secondary variants over 0x7f080582 to 0x7f0805ab. The last of them,
   * hover_normal_light_secondary, has no dark partner in this class.
   */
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

  public static final int miuix_appcompat_icon_favorite_dark = 0x7f0805ca;

  public static final int miuix_appcompat_icon_favorite_light = 0x7f0805cb;

  public static final int miuix_appcompat_icon_settings_dark = 0x7f0805cc;

  public static final int miuix_appcompat_icon_settings_light = 0x7f0805cd;

  public static final int miuix_appcompat_immersion_item_bg_dark = 0x7f0805ce;

  public static final int miuix_appcompat_immersion_item_bg_light = 0x7f0805cf;

  public static final int miuix_appcompat_immersion_window_bg_dark = 0x7f0805d0;

  public static final int miuix_appcompat_immersion_window_bg_light = 0x7f0805d1;

  public static final int miuix_appcompat_intent_arrow_right = 0x7f0805d2;

  /**
   * The dropdown popup list item backgrounds come in first, last, middle and single positions for
   * each theme, plus plain dark and light, at 0x7f0805d6 to 0x7f0805df. Picking by row position
   * means choosing from these names.
   */
  public static final int miuix_appcompat_list_item_bg_dark = 0x7f0805d3;

  public static final int miuix_appcompat_list_item_bg_dialog_dark = 0x7f0805d4;

  public static final int miuix_appcompat_list_item_bg_dialog_light = 0x7f0805d5;

  public static final int miuix_appcompat_list_item_bg_dropdown_popup_dark = 0x7f0805d6;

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
   * The list_popup item backgrounds give each position (first, last, middle, single) four fields,
   * normal and pressed in dark and light, from 0x7f0805ef to 0x7f080600. The plain
   * list_popup_item_bg pair sits in the middle at 0x7f0805f3 and 0x7f0805f4.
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
   * Every list_small_item field is _light. Nine fields at 0x7f080601 to 0x7f080609, with no _dark
   * counterpart here, so a dark-theme lookup by name finds nothing in this group.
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

  public static final int miuix_appcompat_navigation_rearrange_icon = 0x7f080612;

  /**
   * The number picker fields come as plain and big, each in bg, bg_dark, bg_normal and
   * bg_normal_dark forms, eight values from 0x7f080613 to 0x7f08061a.
   */
  public static final int miuix_appcompat_number_picker_bg = 0x7f080613;

  public static final int miuix_appcompat_number_picker_bg_dark = 0x7f080614;

  public static final int miuix_appcompat_number_picker_bg_normal = 0x7f080615;

  public static final int miuix_appcompat_number_picker_bg_normal_dark = 0x7f080616;

  public static final int miuix_appcompat_number_picker_big_bg = 0x7f080617;

  public static final int miuix_appcompat_number_picker_big_bg_dark = 0x7f080618;

  public static final int miuix_appcompat_number_picker_big_bg_normal = 0x7f080619;

  public static final int miuix_appcompat_number_picker_big_bg_normal_dark = 0x7f08061a;

  /**
   * popup_mask_1 to popup_mask_4 are consecutive at 0x7f08061b to 0x7f08061e. Using popup_mask_1 +
   * (n − 1) for n from 1 to 4 matches today's values, but holds only while no field sorts between
   * them.
   */
  public static final int miuix_appcompat_popup_mask_1 = 0x7f08061b;

  public static final int miuix_appcompat_popup_mask_2 = 0x7f08061c;

  public static final int miuix_appcompat_popup_mask_3 = 0x7f08061d;

  public static final int miuix_appcompat_popup_mask_4 = 0x7f08061e;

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
   * The ratingbar fields pair each star size with off and on: large at 0x7f08062f and 0x7f080630,
   * default at 0x7f080631 and 0x7f080632, small at 0x7f080633 and 0x7f080634. The three indicator
   * variants come first.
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

  public static final int miuix_appcompat_search_mode_trans_bg = 0x7f08063d;

  public static final int miuix_appcompat_seekbar_progress_bg_dark = 0x7f08063e;

  public static final int miuix_appcompat_seekbar_progress_bg_light = 0x7f08063f;

  public static final int miuix_appcompat_seekbar_progress_dark = 0x7f080640;

  public static final int miuix_appcompat_seekbar_progress_light = 0x7f080641;

  public static final int miuix_appcompat_settings_window_bg_dark = 0x7f080642;

  public static final int miuix_appcompat_settings_window_bg_light = 0x7f080643;

  /**
   * The sliding button slider has on and off states, each with plain, disable, normal and pressed
   * fields in both themes, over 0x7f08064c to 0x7f08065b. The shadow and stroke_light fields that
   * follow have no theme pair.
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

  /**
   * Each text select handle (left, middle, right) has dark, light and mtrl_alpha forms, three
   * values each, from 0x7f080668 to 0x7f080670.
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
   * The window background starts with a plain field at 0x7f080671 and goes on through dark, light,
   * navigation and secondary variants. The content and search masks come next, and the
   * miuix_appcompat_ group ends at 0x7f08067d.
   */
  public static final int miuix_appcompat_window_bg = 0x7f080671;

  public static final int miuix_appcompat_window_bg_dark = 0x7f080672;

  public static final int miuix_appcompat_window_bg_light = 0x7f080673;

  public static final int miuix_appcompat_window_bg_navigation_dark = 0x7f080674;

  public static final int miuix_appcompat_window_bg_navigation_light = 0x7f080675;

  public static final int miuix_appcompat_window_bg_secondary_dark = 0x7f080676;

  public static final int miuix_appcompat_window_bg_secondary_light = 0x7f080677;

  public static final int miuix_appcompat_window_content_mask_navigation = 0x7f080678;

  public static final int miuix_appcompat_window_content_mask_oled = 0x7f080679;

  public static final int miuix_appcompat_window_dialog_bg_dark = 0x7f08067a;

  public static final int miuix_appcompat_window_dialog_bg_light = 0x7f08067b;

  public static final int miuix_appcompat_window_search_mask = 0x7f08067c;

  public static final int miuix_appcompat_window_search_mask_navigation = 0x7f08067d;

  /**
   * miuix_ic_omit and miuix_ic_omit_selected are a neighbouring pair at 0x7f08067e and 0x7f08067f.
   * The connected and disconnected backgrounds follow at 0x7f080680 and 0x7f080681.
   */
  public static final int miuix_ic_omit = 0x7f08067e;

  public static final int miuix_ic_omit_selected = 0x7f08067f;

  public static final int miuix_ic_preference_connected_bg = 0x7f080680;

  public static final int miuix_ic_preference_disconnected_bg = 0x7f080681;

  /**
   * The miuix_preference_ fields run from 0x7f080682 to 0x7f0806b8. They include radio arrows,
   * category backgrounds with first and no_title variants, and item foregrounds by hover,
   * activated, pressed and normal state.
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

  public static final int miuix_preference_ic_bg_connect = 0x7f080693;

  public static final int miuix_preference_ic_connecting_translation = 0x7f080694;

  public static final int miuix_preference_ic_detail_connected = 0x7f080695;

  public static final int miuix_preference_ic_detail_disconnected_dark = 0x7f080696;

  public static final int miuix_preference_ic_detail_disconnected_light = 0x7f080697;

  public static final int miuix_preference_item_background_dark = 0x7f080698;

  public static final int miuix_preference_item_background_light = 0x7f080699;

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
   * The miuix_sbl_ fields take 0x7f0806b9 to 0x7f0806c1. The four locked indicator fields split
   * body and header by blue and gray. The two stretchable widget states follow at 0x7f0806c2 and
   * 0x7f0806c3.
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

  public static final int miuix_stretchable_widget_state_collapse = 0x7f0806c2;

  public static final int miuix_stretchable_widget_state_expand = 0x7f0806c3;

  /**
   * The mtrl_ fields are ten values in a row, 0x7f0806c4 to 0x7f0806cd, and the run continues
   * without a break into music_, navigation_, new_home_ and notification_.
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
   * music_seekber_thumb at 0x7f0806ce is a separate int from cm_music_seekbar_thumb at 0x7f08016d.
   * Callers must use the exact spelling declared here, because each name compiles to its own
   * value.
   */
  public static final int music_seekber_thumb = 0x7f0806ce;

  public static final int navigation_empty_icon = 0x7f0806cf;

  public static final int new_home_indicator_selected_item = 0x7f0806d0;

  public static final int new_home_item_bg = 0x7f0806d1;

  public static final int no_net_error = 0x7f0806d2;

  /**
   * The notification_ fields span 0x7f0806d3 to 0x7f0806dd. bg_low and bg_normal each have their
   * own _pressed variant, and notification_bg_low also has a _normal variant.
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

  public static final int offline_info = 0x7f0806df;

  /**
   * The passport_ fields are 55 values in a row, 0x7f0806e0 to 0x7f080716 (0x716 − 0x6e0 = 54).
   * Several groups follow the base, disabled, normal, pressed pattern, such as the two round
   * button backgrounds.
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
   * The five passport_ic_sns_ icons are consecutive at 0x7f080700 to 0x7f080704 and sort by their
   * suffix. Code that maps a sign-in kind to an icon needs one explicit entry per field.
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
   * The SIM avatar has plain, 1 and 2 forms at 0x7f080708 to 0x7f08070a. So
   * passport_ic_user_avatar_sim + n gives the field for SIM n, for n of 1 or 2, only under the
   * current values.
   */
  public static final int passport_ic_user_avatar_sim = 0x7f080708;

  public static final int passport_ic_user_avatar_sim1 = 0x7f080709;

  public static final int passport_ic_user_avatar_sim2 = 0x7f08070a;

  public static final int passport_list_item_selected = 0x7f08070b;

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
   * The long unbroken run that began at 0x7f0803b6 goes on through these fields and ends at
   * right_arrow_gray, 0x7f080724 plus one, which is 0x7f080725.
   */
  public static final int player_function_progress = 0x7f080717;

  public static final int point_blue = 0x7f080718;

  public static final int point_white = 0x7f080719;

  public static final int preference_list_divider_material = 0x7f08071a;

  public static final int privacy_bottom_icon = 0x7f08071b;

  public static final int progress = 0x7f08071c;

  public static final int progress_bar1 = 0x7f08071d;

  public static final int progress_bar_pro1 = 0x7f08071e;

  public static final int pull_arrow = 0x7f08071f;

  public static final int pull_arrow_white = 0x7f080720;

  public static final int refresh_loading = 0x7f080721;

  public static final int refresh_success = 0x7f080722;

  public static final int right_arrow = 0x7f080723;

  public static final int right_arrow_gray = 0x7f080724;

  public static final int search_item_bg = 0x7f080725;

  /**
   * selector_age_sex jumps to 0x7f08072a, and the next selector field jumps again to 0x7f08073e.
   * That leaves 19 values (0x7f08072b to 0x7f08073d) with no name in this class.
   */
  public static final int selector_age_sex = 0x7f08072a;

  public static final int selector_retry_bg = 0x7f08073e;

  public static final int selector_usage_detail_tablayout = 0x7f08073f;

  public static final int selector_white = 0x7f080743;

  /**
   * The shape_ fields are spread across 0x7f080746 to 0x7f080762. Each retry shape pair, base and
   * _press, is consecutive at 0x7f08075b and 0x7f08075c, while the others stand alone.
   */
  public static final int shape_black_bg = 0x7f080746;

  public static final int shape_control_pause_tip = 0x7f080747;

  public static final int shape_gradient_black = 0x7f08074f;

  public static final int shape_gradient_white = 0x7f080750;

  public static final int shape_home_search_bg = 0x7f080753;

  public static final int shape_privacy_progress = 0x7f080756;

  public static final int shape_red_point = 0x7f08075a;

  public static final int shape_retry_bg = 0x7f08075b;

  public static final int shape_retry_bg_press = 0x7f08075c;

  public static final int shape_seek_progress_bg = 0x7f08075e;

  public static final int shape_single_text_epsiode_bg = 0x7f080760;

  public static final int shape_usage_detail_tablayout_bg = 0x7f080762;

  /**
   * The four svg_ fields are consecutive, 0x7f080766 to 0x7f080769. The next entry,
   * test_custom_background, skips one value to 0x7f08076b.
   */
  public static final int svg_loading = 0x7f080766;

  public static final int svg_network_retry = 0x7f080767;

  public static final int svg_result_empty = 0x7f080768;

  public static final int svg_state_fishbone_full = 0x7f080769;

  public static final int test_custom_background = 0x7f08076b;

  public static final int test_level_drawable = 0x7f08076c;

  public static final int timer_bar_scrubber = 0x7f08076d;

  /**
   * The tooltip frames are a dark/light pair at 0x7f08076f and 0x7f080770, in the same dark-first
   * order used throughout the miuix_ groups.
   */
  public static final int tooltip_frame_dark = 0x7f08076f;

  public static final int tooltip_frame_light = 0x7f080770;

  public static final int unusable_corner = 0x7f080771;

  /**
   * The four video_ fields share 0x7f080774 to 0x7f080777, and gradient_bg and gradient_bg_2 are
   * neighbours. The volume dialog pair follows after a gap of two values.
   */
  public static final int video_lock_bg = 0x7f080774;

  public static final int video_play_gradient_bg = 0x7f080775;

  public static final int video_play_gradient_bg_2 = 0x7f080776;

  public static final int video_progress_bg = 0x7f080777;

  public static final int volume_dialog_bg = 0x7f08077a;

  public static final int volume_dialog_btn_bg = 0x7f08077b;

  /**
   * The word_photo pair ends the class at 0x7f08077e. From the first value 0x7f080097 to this one
   * there are 0x6e7 + 1 = 1768 possible values, of which 1412 fields are named here and 356 are
   * not.
   */
  public static final int word_photo_bg_dark = 0x7f08077d;

  public static final int word_photo_bg_light = 0x7f08077e;

  /**
   * The private, empty constructor stops code outside the class from creating instances. The class
   * has no instance state, so reading the static fields is its only use.
   */
  private R$drawable() {
  }
}
