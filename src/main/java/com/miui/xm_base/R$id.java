/*
 * Holds 947 named int constants, with values from 2131361796 up to 2131364125, so that other code
 * can write a name instead of the raw number. Every field is a compile-time constant, so the
 * compiler copies the number into each class that uses it, and any of them can serve as a switch
 * case label. The fields are declared in ordinal string order of their names, and their values
 * strictly increase in that same order, so no two names share a value. Nothing here changes at run
 * time, and no call order applies.
 */
package com.miui.xm_base;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its fields are reached statically. The '$' is a legal Java
 * identifier character, so source code refers to a field as R$id.title, for example.
 */
public final class R$id {
    /**
     * Since using classes hold their own copy of each number, changing a value here does not reach
     * classes already compiled against the old one until they are compiled again. Upper-case names
     * come first because 'Z' (90) sorts before 'a' (97).
     */
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * Values are not contiguous: BOTTOM_START is 2131361797 and the next field, NO_DEBUG, is
     * 2131361812, so 14 numbers between them belong to no field here. Never derive one field's
     * value from a neighbour's by adding one.
     */
    public static final int NO_DEBUG = 2131361812;
    public static final int SHOW_ALL = 2131361816;
    public static final int SHOW_PATH = 2131361817;
    public static final int SHOW_PROGRESS = 2131361818;
    public static final int TOP_END = 2131361821;
    public static final int TOP_START = 2131361822;
    /**
     * First lower-case name. From here to the end, ordering follows character codes, so '_' (95)
     * sorts after upper-case letters but before lower-case ones.
     */
    public static final int accelerate = 2131361826;
    public static final int accessibility_action_clickable_span = 2131361827;
    /**
     * These 32 fields hold the unbroken run 2131361828 to 2131361859, but in string order of the
     * suffix, so _10 directly follows _1. As a result _2 is 2131361840, which is _0 plus 12, not
     * _0 plus 2. A value cannot be computed from the numeric suffix.
     */
    public static final int accessibility_custom_action_0 = 2131361828;
    public static final int accessibility_custom_action_1 = 2131361829;
    public static final int accessibility_custom_action_10 = 2131361830;
    public static final int accessibility_custom_action_11 = 2131361831;
    public static final int accessibility_custom_action_12 = 2131361832;
    public static final int accessibility_custom_action_13 = 2131361833;
    public static final int accessibility_custom_action_14 = 2131361834;
    public static final int accessibility_custom_action_15 = 2131361835;
    public static final int accessibility_custom_action_16 = 2131361836;
    public static final int accessibility_custom_action_17 = 2131361837;
    public static final int accessibility_custom_action_18 = 2131361838;
    public static final int accessibility_custom_action_19 = 2131361839;
    /**
     * Here _2 (2131361840) comes right after _19 (2131361839), because the string "19" sorts
     * before "2".
     */
    public static final int accessibility_custom_action_2 = 2131361840;
    public static final int accessibility_custom_action_20 = 2131361841;
    public static final int accessibility_custom_action_21 = 2131361842;
    public static final int accessibility_custom_action_22 = 2131361843;
    public static final int accessibility_custom_action_23 = 2131361844;
    public static final int accessibility_custom_action_24 = 2131361845;
    public static final int accessibility_custom_action_25 = 2131361846;
    public static final int accessibility_custom_action_26 = 2131361847;
    public static final int accessibility_custom_action_27 = 2131361848;
    public static final int accessibility_custom_action_28 = 2131361849;
    public static final int accessibility_custom_action_29 = 2131361850;
    public static final int accessibility_custom_action_3 = 2131361851;
    public static final int accessibility_custom_action_30 = 2131361852;
    public static final int accessibility_custom_action_31 = 2131361853;
    public static final int accessibility_custom_action_4 = 2131361854;
    public static final int accessibility_custom_action_5 = 2131361855;
    public static final int accessibility_custom_action_6 = 2131361856;
    public static final int accessibility_custom_action_7 = 2131361857;
    public static final int accessibility_custom_action_8 = 2131361858;
    public static final int accessibility_custom_action_9 = 2131361859;
    public static final int action0 = 2131361862;
    /**
     * actionDown sorts before action_bar because 'D' (68) is lower than '_' (95). For the same
     * reason, camel-case names generally appear just ahead of their underscore relatives.
     */
    public static final int actionDown = 2131361864;
    public static final int actionDownUp = 2131361865;
    public static final int actionUp = 2131361867;
    public static final int action_bar = 2131361868;
    public static final int action_bar_activity_content = 2131361869;
    public static final int action_bar_collapse_container = 2131361870;
    public static final int action_bar_collapse_tab_container = 2131361871;
    public static final int action_bar_container = 2131361872;
    public static final int action_bar_expand_container = 2131361873;
    public static final int action_bar_fragment_nested_header_layout = 2131361874;
    public static final int action_bar_movable_container = 2131361875;
    public static final int action_bar_movable_tab_container = 2131361876;
    public static final int action_bar_overlay_bg = 2131361877;
    public static final int action_bar_overlay_floating_root = 2131361878;
    public static final int action_bar_overlay_layout = 2131361879;
    public static final int action_bar_root = 2131361880;
    public static final int action_bar_spinner = 2131361881;
    public static final int action_bar_subtitle = 2131361882;
    public static final int action_bar_subtitle_expand = 2131361883;
    public static final int action_bar_title = 2131361884;
    public static final int action_bar_title_expand = 2131361885;
    public static final int action_container = 2131361886;
    public static final int action_context_bar = 2131361887;
    public static final int action_context_bar_vs = 2131361888;
    public static final int action_divider = 2131361889;
    public static final int action_image = 2131361893;
    public static final int action_menu_divider = 2131361894;
    public static final int action_menu_item_child_icon = 2131361895;
    public static final int action_menu_item_child_text = 2131361896;
    public static final int action_menu_presenter = 2131361897;
    public static final int action_mode_bar = 2131361898;
    public static final int action_mode_bar_stub = 2131361899;
    public static final int action_mode_close_button = 2131361900;
    public static final int action_text = 2131361903;
    public static final int actions = 2131361904;
    public static final int activity_chooser_view_content = 2131361906;
    public static final int add = 2131361907;
    public static final int add_action_button = 2131361908;
    public static final int add_btn = 2131361909;
    public static final int add_fence_view = 2131361910;
    public static final int agreement_view = 2131361912;
    public static final int agreement_view_for_double = 2131361913;
    public static final int agreement_view_for_single = 2131361914;
    public static final int alertTitle = 2131361927;
    public static final int alert_style1 = 2131361928;
    public static final int aligned = 2131361931;
    public static final int all = 2131361932;
    public static final int allStates = 2131361933;
    public static final int amPm = 2131361935;
    public static final int androidx_compose_ui_view_composition_context = 2131361936;
    public static final int anim_preference_connecting = 2131361940;
    public static final int animateToEnd = 2131361941;
    public static final int animateToStart = 2131361942;
    public static final int antiClockwise = 2131361943;
    public static final int anticipate = 2131361944;
    public static final int app_cate_search_fragment_bg_view = 2131361945;
    public static final int app_icon = 2131361946;
    public static final int arc = 2131361948;
    public static final int area = 2131361949;
    public static final int area_code = 2131361950;
    public static final int arrow = 2131361951;
    public static final int arrow_right = 2131361952;
    public static final int asConfigured = 2131361953;
    public static final int async = 2131361954;
    /**
     * autoComplete through auto_detail mix two spellings with distinct values. autoContent is
     * 2131361964 and auto_content is 2131361966. Swapping one for the other still compiles but
     * yields a different number.
     */
    public static final int auto = 2131361960;
    public static final int autoComplete = 2131361961;
    public static final int autoCompleteToEnd = 2131361962;
    public static final int autoCompleteToStart = 2131361963;
    public static final int autoContent = 2131361964;
    public static final int autoDetail = 2131361965;
    public static final int auto_content = 2131361966;
    public static final int auto_detail = 2131361967;
    public static final int back = 2131361969;
    public static final int barrier = 2131361978;
    public static final int baseline = 2131361979;
    public static final int bestChoice = 2131361983;
    public static final int big = 2131361985;
    public static final int blocking = 2131361988;
    public static final int body = 2131361989;
    public static final int both = 2131361990;
    public static final int bottom = 2131361991;
    public static final int bottom_fixed_group = 2131361992;
    public static final int bounce = 2131361994;
    public static final int btn_bottom = 2131362014;
    public static final int btn_copy_link = 2131362018;
    public static final int btn_group = 2131362023;
    public static final int btn_login_register = 2131362026;
    public static final int btn_retry = 2131362033;
    /**
     * buttonGroup (2131362044) and button_group (2131362046) are separate fields with different
     * values. The compiler cannot catch a mix-up between them.
     */
    public static final int buttonGroup = 2131362044;
    public static final int buttonPanel = 2131362045;
    public static final int button_group = 2131362046;
    public static final int button_line = 2131362047;
    public static final int button_scroll_view = 2131362048;
    public static final int callMeasure = 2131362065;
    public static final int can_not_receive_verify_code = 2131362067;
    public static final int cancel = 2131362068;
    public static final int cancel_action = 2131362069;
    public static final int cancel_button = 2131362070;
    public static final int captcha = 2131362071;
    public static final int captcha_image = 2131362072;
    public static final int card_sub_title = 2131362074;
    public static final int card_title = 2131362075;
    public static final int card_title_avatar = 2131362076;
    public static final int carryVelocity = 2131362078;
    public static final int center = 2131362083;
    public static final int centerCrop = 2131362084;
    public static final int centerInside = 2131362085;
    public static final int chain = 2131362088;
    public static final int chain2 = 2131362089;
    public static final int checkbox = 2131362092;
    public static final int checkboxPanel = 2131362093;
    public static final int checkbox_state_checked = 2131362095;
    public static final int checkbox_state_normal = 2131362096;
    public static final int checkbox_stub = 2131362097;
    public static final int checked = 2131362098;
    public static final int chip = 2131362099;
    /**
     * chip1 to chip3 continue straight on from chip: 2131362099, 2131362100, 2131362101 and
     * 2131362102. The run ends at chip_group (2131362103).
     */
    public static final int chip1 = 2131362100;
    public static final int chip2 = 2131362101;
    public static final int chip3 = 2131362102;
    public static final int chip_group = 2131362103;
    public static final int chronometer = 2131362104;
    public static final int circle_center = 2131362105;
    /**
     * A wide gap follows: cl is 2131362107, cl_content is 2131362117, and clear_action_button
     * jumps to 2131362158, 41 numbers past cl_content.
     */
    public static final int cl = 2131362107;
    public static final int cl_content = 2131362117;
    public static final int clear_action_button = 2131362158;
    public static final int clear_all = 2131362159;
    public static final int clear_text = 2131362160;
    public static final int clockwise = 2131362164;
    public static final int close = 2131362165;
    public static final int close_dialog = 2131362167;
    public static final int closest = 2131362168;
    public static final int collapse = 2131362175;
    public static final int comment = 2131362180;
    public static final int common_content = 2131362181;
    public static final int compact = 2131362182;
    public static final int compose_view_saveable_id_tag = 2131362183;
    public static final int compress = 2131362184;
    public static final int confirm_button = 2131362187;
    public static final int constraint = 2131362188;
    public static final int container = 2131362192;
    public static final int content = 2131362194;
    public static final int contentPanel = 2131362195;
    public static final int contentView = 2131362197;
    public static final int content_bg = 2131362198;
    public static final int content_mask = 2131362202;
    public static final int content_mask_splitanim = 2131362203;
    public static final int content_mask_vs = 2131362204;
    public static final int content_wrapper = 2131362206;
    public static final int contiguous = 2131362209;
    public static final int continuousVelocity = 2131362210;
    public static final int coordinator = 2131362216;
    public static final int cos = 2131362219;
    public static final int counterclockwise = 2131362221;
    public static final int country_code = 2131362222;
    public static final int country_code_number = 2131362223;
    public static final int country_name = 2131362224;
    public static final int cta_negative = 2131362234;
    public static final int cta_permission_declare_divider = 2131362235;
    public static final int cta_permission_optional = 2131362236;
    public static final int cta_pkg_icon = 2131362237;
    public static final int cta_pkg_label = 2131362238;
    public static final int cta_positive = 2131362239;
    public static final int currentState = 2131362240;
    public static final int custom = 2131362243;
    public static final int customPanel = 2131362244;
    public static final int customize_container = 2131362246;
    public static final int cut = 2131362247;
    public static final int dataBinding = 2131362248;
    public static final int datePicker = 2131362251;
    public static final int datePickerContainer = 2131362252;
    public static final int datePickerLunar = 2131362253;
    public static final int dateTimePicker = 2131362254;
    public static final int dateTimePickerContainer = 2131362255;
    public static final int date_picker_actions = 2131362256;
    public static final int datetime_picker = 2131362257;
    public static final int day = 2131362258;
    public static final int decelerate = 2131362259;
    public static final int decelerateAndComplete = 2131362260;
    public static final int decor_content_parent = 2131362261;
    public static final int default_activity_button = 2131362262;
    public static final int deltaRelative = 2131362264;
    public static final int design_bottom_sheet = 2131362274;
    public static final int design_menu_item_action_area = 2131362275;
    public static final int design_menu_item_action_area_stub = 2131362276;
    public static final int design_menu_item_text = 2131362277;
    public static final int design_navigation_view = 2131362278;
    public static final int detail_msg_text = 2131362286;
    /**
     * dialog (2131362323) lies 37 above detail_msg_text (2131362286), one of the larger unnamed
     * stretches in the range.
     */
    public static final int dialog = 2131362323;
    public static final int dialog_button = 2131362324;
    public static final int dialog_dim_bg = 2131362325;
    public static final int dialog_divider = 2131362326;
    public static final int dialog_input_area1 = 2131362328;
    public static final int dialog_input_area2 = 2131362329;
    public static final int dialog_root_view = 2131362331;
    public static final int disjoint = 2131362339;
    public static final int divider = 2131362341;
    public static final int divider1 = 2131362342;
    public static final int divider2 = 2131362343;
    public static final int divider_view = 2131362350;
    public static final int double_link = 2131362351;
    public static final int double_phone_account = 2131362352;
    public static final int double_phone_account_top_iv = 2131362353;
    public static final int dragAnticlockwise = 2131362354;
    public static final int dragClockwise = 2131362355;
    public static final int dragDown = 2131362356;
    public static final int dragEnd = 2131362357;
    public static final int dragLeft = 2131362358;
    public static final int dragRight = 2131362359;
    public static final int dragStart = 2131362360;
    public static final int dragUp = 2131362361;
    public static final int dropdown = 2131362362;
    public static final int dropdown_editable = 2131362363;
    public static final int dropdown_menu = 2131362364;
    public static final int dropdown_noneditable = 2131362365;
    public static final int easeIn = 2131362368;
    public static final int easeInOut = 2131362369;
    public static final int easeOut = 2131362370;
    public static final int east = 2131362371;
    public static final int edit_query = 2131362372;
    public static final int edittext_container = 2131362373;
    public static final int edittext_dropdown_editable = 2131362374;
    public static final int edittext_dropdown_noneditable = 2131362375;
    public static final int elastic = 2131362377;
    public static final int empty_desc = 2131362378;
    public static final int empty_image = 2131362380;
    public static final int empty_lyt = 2131362381;
    public static final int empty_search = 2131362382;
    public static final int empty_text = 2131362383;
    public static final int end = 2131362384;
    public static final int endToStart = 2131362385;
    public static final int end_padder = 2131362386;
    public static final int end_view_container = 2131362387;
    public static final int end_views = 2131362388;
    public static final int error_msg = 2131362397;
    public static final int expand = 2131362431;
    public static final int expand_activities_button = 2131362432;
    public static final int expanded_menu = 2131362433;
    public static final int extra_custom_layout = 2131362436;
    public static final int extra_custom_layout_vs = 2131362437;
    public static final int extra_padding_area_code = 2131362438;
    public static final int eyesight_container = 2131362439;
    public static final int fade = 2131362440;
    public static final int fast_indexer = 2131362442;
    public static final int fast_indexer_high_light = 2131362443;
    public static final int fast_indexer_list = 2131362444;
    public static final int fence_view_group = 2131362447;
    public static final int fill = 2131362448;
    public static final int filled = 2131362451;
    public static final int find_password = 2131362452;
    public static final int fitCenter = 2131362454;
    public static final int fitEnd = 2131362455;
    public static final int fitStart = 2131362456;
    public static final int fitXY = 2131362458;
    public static final int fixed = 2131362461;
    /**
     * fl_1 to fl_5 are contiguous, 2131362465 to 2131362469, so fl_k equals 2131362464 plus k for
     * k from 1 to 5. fl_app (2131362474) breaks the pattern and is not fl_5 plus 1.
     */
    public static final int fl_1 = 2131362465;
    public static final int fl_2 = 2131362466;
    public static final int fl_3 = 2131362467;
    public static final int fl_4 = 2131362468;
    public static final int fl_5 = 2131362469;
    public static final int fl_app = 2131362474;
    public static final int fl_communication_limit = 2131362476;
    public static final int fl_content = 2131362478;
    public static final int fl_danger_intercept = 2131362480;
    public static final int fl_error = 2131362482;
    public static final int fl_eyesight_protect = 2131362483;
    public static final int fl_tip = 2131362495;
    public static final int fl_visit_limit = 2131362501;
    public static final int flip = 2131362505;
    public static final int floating = 2131362506;
    public static final int footer_wrapper = 2131362513;
    public static final int forever = 2131362515;
    public static final int forget_password = 2131362516;
    public static final int fragment = 2131362518;
    public static final int fragment_container_view_tag = 2131362520;
    public static final int frost = 2131362521;
    public static final int fullscreen_header = 2131362522;
    public static final int g_all = 2131362523;
    public static final int get_login_type = 2131362526;
    public static final int ghost_view = 2131362527;
    public static final int ghost_view_holder = 2131362528;
    public static final int glide_custom_view_target_tag = 2131362529;
    public static final int gone = 2131362530;
    public static final int goto_h5_register = 2131362531;
    /**
     * group1 to group5 run from 2131362537 to 2131362541. group_1 starts at 2131362544, leaving
     * two numbers unnamed between the two families. The underscore and non-underscore forms are
     * distinct fields.
     */
    public static final int group1 = 2131362537;
    public static final int group2 = 2131362538;
    public static final int group3 = 2131362539;
    public static final int group4 = 2131362540;
    public static final int group5 = 2131362541;
    public static final int group_1 = 2131362544;
    public static final int group_2 = 2131362545;
    public static final int group_3 = 2131362546;
    public static final int group_4 = 2131362547;
    public static final int group_divider = 2131362549;
    public static final int guideline = 2131362581;
    public static final int header_content_view = 2131362584;
    public static final int header_title = 2131362585;
    public static final int header_view = 2131362586;
    public static final int header_wrapper = 2131362587;
    public static final int help = 2131362591;
    public static final int hide_in_inspector_tag = 2131362592;
    public static final int hide_split_action_bar = 2131362593;
    public static final int home = 2131362599;
    public static final int honorRequest = 2131362601;
    public static final int horizontal_only = 2131362603;
    public static final int hour = 2131362604;
    public static final int huge = 2131362607;
    public static final int icon = 2131362612;
    public static final int icon_frame = 2131362613;
    public static final int icon_group = 2131362614;
    /**
     * The 22 id_ fields form one unbroken run, from 2131362616 for id_bar_every_day up to
     * 2131362637 for id_tab2.
     */
    public static final int id_bar_every_day = 2131362616;
    public static final int id_bar_unlock_day = 2131362617;
    public static final int id_content = 2131362618;
    public static final int id_detail_container = 2131362619;
    public static final int id_fragment_container = 2131362620;
    public static final int id_indicator_container = 2131362621;
    public static final int id_iv_right_arrow1 = 2131362622;
    public static final int id_iv_right_arrow2 = 2131362623;
    public static final int id_loading_view = 2131362624;
    public static final int id_number_picker = 2131362625;
    public static final int id_rest_time = 2131362626;
    public static final int id_select_bg_container = 2131362627;
    public static final int id_selected_bg = 2131362628;
    public static final int id_set_time_container = 2131362629;
    public static final int id_set_time_container_v2 = 2131362630;
    public static final int id_spring_back = 2131362631;
    public static final int id_steady_on_set_time_time = 2131362632;
    public static final int id_steady_on_switch = 2131362633;
    public static final int id_steady_time = 2131362634;
    public static final int id_switch_container = 2131362635;
    public static final int id_tab1 = 2131362636;
    public static final int id_tab2 = 2131362637;
    public static final int ignore = 2131362639;
    public static final int ignoreRequest = 2131362640;
    public static final int image = 2131362641;
    public static final int image_bg = 2131362650;
    public static final int image_user_avatar = 2131362664;
    public static final int immediateStop = 2131362688;
    public static final int included = 2131362691;
    public static final int indicator_container = 2131362695;
    public static final int indicator_locked_body = 2131362696;
    public static final int indicator_locked_header = 2131362697;
    public static final int info = 2131362698;
    public static final int input = 2131362704;
    public static final int inspection_slot_table_set = 2131362705;
    public static final int invalid = 2131362709;
    public static final int invisible = 2131362710;
    public static final int inward = 2131362711;
    public static final int italic = 2131362714;
    public static final int item_app_root = 2131362717;
    public static final int item_touch_helper_previous_elevation = 2131362723;
    public static final int iv = 2131362725;
    /**
     * iv_0 to iv_5 are contiguous, so iv_k equals 2131362735 plus k. For example, iv_3 is
     * 2131362738. iv_add (2131362741) happens to continue the run, but iv_arrow jumps to
     * 2131362756.
     */
    public static final int iv_0 = 2131362735;
    public static final int iv_1 = 2131362736;
    public static final int iv_2 = 2131362737;
    public static final int iv_3 = 2131362738;
    public static final int iv_4 = 2131362739;
    public static final int iv_5 = 2131362740;
    public static final int iv_add = 2131362741;
    public static final int iv_arrow = 2131362756;
    public static final int iv_close = 2131362770;
    public static final int iv_delete = 2131362773;
    public static final int iv_fence = 2131362776;
    public static final int iv_head = 2131362782;
    public static final int iv_icon = 2131362783;
    public static final int iv_limit_icon = 2131362785;
    public static final int iv_permission = 2131362798;
    public static final int iv_radius = 2131362809;
    public static final int iv_refresh = 2131362810;
    public static final int iv_right = 2131362811;
    public static final int iv_search = 2131362812;
    public static final int iv_set_radius = 2131362814;
    public static final int iv_trail = 2131362821;
    public static final int iv_user_avatar = 2131362822;
    public static final int jumpToEnd = 2131362832;
    public static final int jumpToStart = 2131362833;
    public static final int label = 2131362839;
    public static final int labeled = 2131362840;
    public static final int landscape = 2131362841;
    public static final int large = 2131362842;
    public static final int layout = 2131362844;
    public static final int left = 2131362882;
    public static final int leftToRight = 2131362883;
    public static final int limit_use_view1 = 2131362891;
    public static final int limit_use_view2 = 2131362892;
    public static final int line1 = 2131362894;
    public static final int line3 = 2131362895;
    public static final int line_chart = 2131362896;
    public static final int linear = 2131362897;
    public static final int listMode = 2131362902;
    public static final int list_item = 2131362903;
    public static final int ll_group = 2131362918;
    public static final int ll_holiday = 2131362920;
    public static final int ll_switch_container = 2131362927;
    public static final int ll_workday = 2131362934;
    public static final int loading_container = 2131362940;
    public static final int loading_progress = 2131362941;
    public static final int loading_progress_up = 2131362942;
    public static final int loading_text = 2131362943;
    public static final int location_summary = 2131362946;
    public static final int location_title = 2131362947;
    public static final int login = 2131362965;
    public static final int login_activity_content = 2131362966;
    public static final int login_id = 2131362967;
    public static final int login_or_register = 2131362968;
    public static final int login_other = 2131362969;
    public static final int logout_btn = 2131362971;
    /**
     * lunarModePanel, lunarText, lunar_button, lunar_layout and lunar_text take 2131362989 to
     * 2131362993. lunarText (2131362990) and lunar_text (2131362993) are easy to confuse but
     * differ by 3.
     */
    public static final int lunarModePanel = 2131362989;
    public static final int lunarText = 2131362990;
    public static final int lunar_button = 2131362991;
    public static final int lunar_layout = 2131362992;
    public static final int lunar_text = 2131362993;
    public static final int main_purpose = 2131362999;
    public static final int masked = 2131363001;
    public static final int match_constraint = 2131363002;
    public static final int match_parent = 2131363003;
    /**
     * The 19 material_ fields are one unbroken run, from 2131363004 up to 2131363022 for
     * material_value_index.
     */
    public static final int material_clock_display = 2131363004;
    public static final int material_clock_face = 2131363005;
    public static final int material_clock_hand = 2131363006;
    public static final int material_clock_period_am_button = 2131363007;
    public static final int material_clock_period_pm_button = 2131363008;
    public static final int material_clock_period_toggle = 2131363009;
    public static final int material_hour_text_input = 2131363010;
    public static final int material_hour_tv = 2131363011;
    public static final int material_label = 2131363012;
    public static final int material_minute_text_input = 2131363013;
    public static final int material_minute_tv = 2131363014;
    public static final int material_textinput_timepicker = 2131363015;
    public static final int material_timepicker_cancel_button = 2131363016;
    public static final int material_timepicker_container = 2131363017;
    public static final int material_timepicker_edit_text = 2131363018;
    public static final int material_timepicker_mode_button = 2131363019;
    public static final int material_timepicker_ok_button = 2131363020;
    public static final int material_timepicker_view = 2131363021;
    public static final int material_value_index = 2131363022;
    public static final int matrix = 2131363023;
    public static final int media_actions = 2131363034;
    public static final int message = 2131363039;
    public static final int message_container = 2131363040;
    public static final int mi_logo = 2131363041;
    public static final int mid_fixed_group = 2131363042;
    public static final int middle = 2131363043;
    public static final int mini = 2131363044;
    public static final int minute = 2131363045;
    public static final int mirrored_text_group = 2131363046;
    /**
     * The 21 miuix_ fields run without a break from 2131363047 to 2131363067. The run then
     * continues into month with 2131363069, after one unnamed number.
     */
    public static final int miuix_action_end_menu_group = 2131363047;
    public static final int miuix_action_end_menu_presenter = 2131363048;
    public static final int miuix_animation_tag_foreground_color = 2131363049;
    public static final int miuix_animation_tag_init_layout = 2131363050;
    public static final int miuix_animation_tag_is_dragging = 2131363051;
    public static final int miuix_animation_tag_listview_pos = 2131363052;
    public static final int miuix_animation_tag_set_height = 2131363053;
    public static final int miuix_animation_tag_set_width = 2131363054;
    public static final int miuix_animation_tag_touch_listener = 2131363055;
    public static final int miuix_animation_tag_view_hover_corners = 2131363056;
    public static final int miuix_animation_tag_view_touch_corners = 2131363057;
    public static final int miuix_animation_tag_view_touch_padding_rect = 2131363058;
    public static final int miuix_animation_tag_view_touch_rect = 2131363059;
    public static final int miuix_animation_tag_view_touch_rect_gravity = 2131363060;
    public static final int miuix_animation_tag_view_touch_rect_location_mode = 2131363061;
    public static final int miuix_animation_tag_view_touch_rect_offset_x = 2131363062;
    public static final int miuix_animation_tag_view_touch_rect_offset_y = 2131363063;
    public static final int miuix_appcompat_floating_window_index = 2131363064;
    public static final int miuix_appcompat_is_floating_window_anim_over = 2131363065;
    public static final int miuix_appcompat_navigator_switch_presenter = 2131363066;
    public static final int miuix_preference_navigation = 2131363067;
    public static final int month = 2131363069;
    public static final int month_grid = 2131363070;
    public static final int month_navigation_bar = 2131363071;
    public static final int month_navigation_fragment_toggle = 2131363072;
    public static final int month_navigation_next = 2131363073;
    public static final int month_navigation_previous = 2131363074;
    public static final int month_title = 2131363075;
    public static final int more = 2131363077;
    public static final int motion_base = 2131363080;
    /**
     * The mtrl_ fields run from 2131363081 to 2131363103, and multiply continues the sequence with
     * 2131363104.
     */
    public static final int mtrl_anchor_parent = 2131363081;
    public static final int mtrl_calendar_day_selector_frame = 2131363082;
    public static final int mtrl_calendar_days_of_week = 2131363083;
    public static final int mtrl_calendar_frame = 2131363084;
    public static final int mtrl_calendar_main_pane = 2131363085;
    public static final int mtrl_calendar_months = 2131363086;
    public static final int mtrl_calendar_selection_frame = 2131363087;
    public static final int mtrl_calendar_text_input_frame = 2131363088;
    public static final int mtrl_calendar_year_selector_frame = 2131363089;
    public static final int mtrl_card_checked_layer_id = 2131363090;
    public static final int mtrl_child_content_container = 2131363091;
    public static final int mtrl_internal_children_alpha_tag = 2131363092;
    public static final int mtrl_motion_snapshot_view = 2131363093;
    public static final int mtrl_picker_fullscreen = 2131363094;
    public static final int mtrl_picker_header = 2131363095;
    public static final int mtrl_picker_header_selection_text = 2131363096;
    public static final int mtrl_picker_header_title_and_selection = 2131363097;
    public static final int mtrl_picker_header_toggle = 2131363098;
    public static final int mtrl_picker_text_input_date = 2131363099;
    public static final int mtrl_picker_text_input_range_end = 2131363100;
    public static final int mtrl_picker_text_input_range_start = 2131363101;
    public static final int mtrl_picker_title_text = 2131363102;
    public static final int mtrl_view_tag_bottom_padding = 2131363103;
    public static final int multiply = 2131363104;
    public static final int my_progressBar = 2131363109;
    public static final int navigation_bar_item_active_indicator_view = 2131363112;
    public static final int navigation_bar_item_icon_container = 2131363113;
    public static final int navigation_bar_item_icon_view = 2131363114;
    public static final int navigation_bar_item_labels_group = 2131363115;
    public static final int navigation_bar_item_large_label_view = 2131363116;
    public static final int navigation_bar_item_small_label_view = 2131363117;
    public static final int navigation_header_container = 2131363118;
    public static final int navigator_switch = 2131363120;
    public static final int navigator_switch_inner = 2131363121;
    public static final int nbc_1 = 2131363122;
    public static final int nbc_2 = 2131363123;
    public static final int negative = 2131363124;
    public static final int network_error_layout = 2131363129;
    public static final int neutral = 2131363130;
    public static final int neverCompleteToEnd = 2131363132;
    public static final int neverCompleteToStart = 2131363133;
    public static final int nick_name = 2131363135;
    public static final int noState = 2131363138;
    public static final int none = 2131363142;
    public static final int normal = 2131363143;
    public static final int north = 2131363144;
    public static final int notification_background = 2131363145;
    public static final int notification_main_column = 2131363146;
    public static final int notification_main_column_container = 2131363147;
    public static final int number_picker_input = 2131363151;
    public static final int off = 2131363152;
    public static final int offline_info = 2131363153;
    public static final int offset = 2131363154;
    public static final int on = 2131363155;
    public static final int onAttachStateChangeListener = 2131363156;
    public static final int onDateChanged = 2131363157;
    public static final int opaque = 2131363162;
    public static final int outline = 2131363166;
    public static final int outward = 2131363167;
    public static final int overshoot = 2131363171;
    public static final int packed = 2131363173;
    public static final int page = 2131363174;
    public static final int page_footer = 2131363176;
    public static final int page_header = 2131363177;
    public static final int page_header_title = 2131363178;
    public static final int parallax = 2131363182;
    public static final int parent = 2131363183;
    public static final int parentPanel = 2131363184;
    public static final int parentRelative = 2131363185;
    public static final int parent_matrix = 2131363192;
    public static final int passport_confirm = 2131363193;
    public static final int password = 2131363194;
    public static final int password_login = 2131363195;
    public static final int password_toggle = 2131363196;
    public static final int password_visible = 2131363197;
    public static final int path = 2131363198;
    public static final int pathRelative = 2131363199;
    public static final int pb_1 = 2131363202;
    public static final int pb_device_used = 2131363205;
    public static final int pb_loading = 2131363206;
    public static final int percent = 2131363210;
    public static final int phone = 2131363212;
    public static final int phoneNumber = 2131363213;
    public static final int phone_account_card = 2131363214;
    public static final int phone_account_card_1 = 2131363215;
    public static final int phone_account_card_2 = 2131363216;
    public static final int picker_subtitle = 2131363218;
    public static final int picker_title = 2131363219;
    public static final int pickers = 2131363220;
    public static final int pin = 2131363221;
    public static final int popup_arrow = 2131363234;
    public static final int portrait = 2131363235;
    public static final int position = 2131363236;
    public static final int positive = 2131363237;
    public static final int postLayout = 2131363238;
    /**
     * The seven pref_account_ fields are contiguous, 2131363240 to 2131363246. The preference_ and
     * preferences_ fields carry on up to 2131363251.
     */
    public static final int pref_account_avatar = 2131363240;
    public static final int pref_account_password = 2131363241;
    public static final int pref_account_user_email = 2131363242;
    public static final int pref_account_user_gender = 2131363243;
    public static final int pref_account_user_id = 2131363244;
    public static final int pref_account_user_name = 2131363245;
    public static final int pref_account_user_phone = 2131363246;
    public static final int preference_detail = 2131363247;
    public static final int preference_highlighted = 2131363248;
    public static final int preferences_detail = 2131363249;
    public static final int preferences_header = 2131363250;
    public static final int preferences_sliding_pane_layout = 2131363251;
    public static final int privacy_image = 2131363257;
    public static final int progress = 2131363258;
    public static final int progress_circular = 2131363260;
    public static final int progress_horizontal = 2131363262;
    public static final int progress_percent = 2131363263;
    public static final int properPaddingViewGroup = 2131363265;
    public static final int query_phone_account = 2131363266;
    public static final int query_skip = 2131363267;
    public static final int radio = 2131363269;
    public static final int rectangles = 2131363293;
    public static final int recycler_view = 2131363297;
    public static final int remove_action_button = 2131363303;
    public static final int resend_timer = 2131363305;
    public static final int reverseSawtooth = 2131363308;
    public static final int right = 2131363312;
    public static final int rightToLeft = 2131363313;
    public static final int right_icon = 2131363317;
    public static final int right_side = 2131363318;
    public static final int rl_parent = 2131363324;
    public static final int root = 2131363329;
    public static final int rounded = 2131363335;
    public static final int row_index_key = 2131363343;
    public static final int rv_list = 2131363356;
    public static final int rv_list_dead = 2131363357;
    public static final int rv_user_icon = 2131363363;
    /**
     * s_1 to s_6 are contiguous, so s_k equals 2131363370 plus k. For example, s_4 is 2131363374.
     */
    public static final int s_1 = 2131363371;
    public static final int s_2 = 2131363372;
    public static final int s_3 = 2131363373;
    public static final int s_4 = 2131363374;
    public static final int s_5 = 2131363375;
    public static final int s_6 = 2131363376;
    public static final int save_non_transition_alpha = 2131363377;
    public static final int save_overlay_view = 2131363378;
    public static final int sawtooth = 2131363379;
    public static final int sb_limit = 2131363387;
    public static final int scale = 2131363391;
    public static final int screen = 2131363393;
    public static final int scrollIndicatorDown = 2131363395;
    public static final int scrollIndicatorUp = 2131363396;
    /**
     * scrollView is 2131363397 and scroll_view is 2131363398. They are adjacent in value but are
     * two separate constants.
     */
    public static final int scrollView = 2131363397;
    public static final int scroll_view = 2131363398;
    public static final int scrollable = 2131363399;
    public static final int sdk_facebook_auth = 2131363400;
    public static final int sdk_google_auth = 2131363401;
    public static final int sdk_qq_auth = 2131363402;
    public static final int sdk_wechat_auth = 2131363403;
    public static final int sdk_weibo_auth = 2131363404;
    public static final int searchActionMode_customFrameLayout = 2131363405;
    public static final int search_badge = 2131363406;
    public static final int search_bar = 2131363407;
    public static final int search_button = 2131363408;
    public static final int search_close_btn = 2131363409;
    public static final int search_container = 2131363410;
    public static final int search_edit_frame = 2131363411;
    public static final int search_empty = 2131363412;
    public static final int search_go_btn = 2131363414;
    public static final int search_mag_icon = 2131363420;
    public static final int search_mask = 2131363421;
    public static final int search_mask_vs = 2131363422;
    public static final int search_mode_stub = 2131363423;
    public static final int search_panel = 2131363425;
    public static final int search_plate = 2131363426;
    public static final int search_src_text = 2131363433;
    public static final int search_text_cancel = 2131363435;
    public static final int search_voice_btn = 2131363440;
    public static final int section_header = 2131363445;
    public static final int section_header_layout = 2131363446;
    public static final int seekbar = 2131363449;
    public static final int seekbar_background_semicircle = 2131363450;
    public static final int seekbar_value = 2131363451;
    public static final int select = 2131363453;
    public static final int select_dialog_listview = 2131363454;
    public static final int selected = 2131363455;
    public static final int selection_type = 2131363456;
    public static final int send_phone = 2131363457;
    public static final int set_action_button_icon = 2131363461;
    public static final int set_action_button_visibility = 2131363462;
    public static final int shape_preference_connected = 2131363465;
    public static final int shape_preference_disconnected = 2131363466;
    public static final int sharedValueSet = 2131363467;
    public static final int sharedValueUnset = 2131363468;
    public static final int shortcut = 2131363469;
    public static final int show_split_action_bar = 2131363473;
    public static final int sin = 2131363474;
    public static final int single_phone_account = 2131363475;
    public static final int skip_query = 2131363477;
    public static final int skipped = 2131363478;
    public static final int slb = 2131363480;
    public static final int slide = 2131363481;
    public static final int sliding_drawer_handle = 2131363483;
    public static final int small = 2131363484;
    public static final int snackbar_action = 2131363485;
    public static final int snackbar_text = 2131363486;
    public static final int sns_list_content = 2131363489;
    public static final int south = 2131363491;
    public static final int space1 = 2131363492;
    public static final int space2 = 2131363493;
    public static final int space_left = 2131363497;
    public static final int space_right = 2131363498;
    public static final int spacer = 2131363499;
    public static final int spacious = 2131363500;
    public static final int special_effects_controller_view_tag = 2131363501;
    public static final int spinner = 2131363502;
    public static final int spinner_dropdown_container = 2131363503;
    public static final int spline = 2131363504;
    public static final int split_action_bar = 2131363506;
    public static final int split_action_bar_vs = 2131363507;
    public static final int split_anim_content_mask = 2131363508;
    public static final int spread = 2131363509;
    public static final int spread_inside = 2131363510;
    public static final int spring = 2131363511;
    public static final int square = 2131363512;
    public static final int src_atop = 2131363513;
    public static final int src_in = 2131363514;
    public static final int src_over = 2131363515;
    public static final int standard = 2131363516;
    public static final int start = 2131363517;
    public static final int startHorizontal = 2131363518;
    public static final int startToEnd = 2131363519;
    public static final int startVertical = 2131363520;
    public static final int start_text = 2131363521;
    public static final int start_view_container = 2131363522;
    public static final int start_views = 2131363523;
    public static final int state_image = 2131363526;
    public static final int staticLayout = 2131363529;
    public static final int staticPostLayout = 2131363530;
    public static final int status_bar_latest_event_content = 2131363531;
    public static final int sticky_view = 2131363534;
    public static final int stop = 2131363535;
    public static final int stretch = 2131363536;
    public static final int sub_fence_view = 2131363537;
    public static final int submenuarrow = 2131363538;
    public static final int submit_area = 2131363539;
    public static final int summary = 2131363540;
    public static final int suspension = 2131363543;
    public static final int switchWidget = 2131363555;
    public static final int tabMode = 2131363558;
    /**
     * The tag_ run is broken: tag_alphabet_indexer_item is 2131363565, but
     * tag_on_apply_window_listener is 2131363568, and tag_popup_menu_item skips to 2131363572.
     */
    public static final int tag_accessibility_actions = 2131363561;
    public static final int tag_accessibility_clickable_spans = 2131363562;
    public static final int tag_accessibility_heading = 2131363563;
    public static final int tag_accessibility_pane_title = 2131363564;
    public static final int tag_alphabet_indexer_item = 2131363565;
    public static final int tag_on_apply_window_listener = 2131363568;
    public static final int tag_on_receive_content_listener = 2131363569;
    public static final int tag_on_receive_content_mime_types = 2131363570;
    public static final int tag_popup_menu_item = 2131363572;
    public static final int tag_screen_reader_focusable = 2131363573;
    public static final int tag_spinner_dropdown_view = 2131363574;
    public static final int tag_spinner_dropdown_view_double_line = 2131363575;
    public static final int tag_state_description = 2131363576;
    public static final int tag_transition_group = 2131363577;
    public static final int tag_unhandled_key_event_manager = 2131363578;
    public static final int tag_unhandled_key_listeners = 2131363579;
    public static final int tag_window_insets_animation_callback = 2131363580;
    public static final int test_checkbox_android_button_tint = 2131363585;
    public static final int test_checkbox_app_button_tint = 2131363586;
    public static final int test_radiobutton_android_button_tint = 2131363587;
    public static final int test_radiobutton_app_button_tint = 2131363588;
    public static final int text = 2131363589;
    public static final int text2 = 2131363590;
    public static final int textAlign = 2131363591;
    public static final int textSpacerNoButtons = 2131363596;
    public static final int textSpacerNoTitle = 2131363597;
    public static final int textWatcher = 2131363604;
    public static final int text_group = 2131363623;
    public static final int text_input_end_icon = 2131363625;
    public static final int text_input_error_icon = 2131363626;
    public static final int text_input_start_icon = 2131363627;
    public static final int text_right = 2131363634;
    public static final int text_view_user_info = 2131363646;
    public static final int textinput_counter = 2131363648;
    public static final int textinput_error = 2131363649;
    public static final int textinput_helper_text = 2131363650;
    public static final int textinput_placeholder = 2131363651;
    public static final int textinput_prefix_text = 2131363652;
    public static final int textinput_suffix_text = 2131363653;
    public static final int time = 2131363658;
    public static final int timeLeftPicker = 2131363659;
    public static final int timePicker = 2131363660;
    public static final int timePickerLayout = 2131363661;
    public static final int timeRightPicker = 2131363662;
    public static final int title = 2131363667;
    public static final int titleDividerNoCustom = 2131363668;
    public static final int title_layout = 2131363670;
    public static final int title_template = 2131363672;
    public static final int top = 2131363677;
    public static final int topPanel = 2131363678;
    public static final int top_line = 2131363679;
    public static final int top_view = 2131363680;
    public static final int touch_outside = 2131363682;
    public static final int tracking_progress = 2131363683;
    public static final int tracking_progress_label = 2131363684;
    public static final int tracking_progress_up = 2131363685;
    public static final int tracking_progress_up_container = 2131363686;
    public static final int tracking_progress_up_label = 2131363687;
    public static final int transition_current_scene = 2131363691;
    public static final int transition_layout_save = 2131363692;
    public static final int transition_position = 2131363693;
    public static final int transition_scene_layoutid_cache = 2131363694;
    public static final int transition_transform = 2131363695;
    public static final int transparentDark = 2131363696;
    public static final int transparentLight = 2131363697;
    public static final int triangle = 2131363699;
    public static final int trigger_content_view = 2131363700;
    public static final int trigger_view = 2131363701;
    public static final int tv = 2131363702;
    /**
     * tv_1 to tv_5_2 are contiguous, with tv_n equal to 2131363713 plus 3 times (n minus 1), and
     * tv_n_1 and tv_n_2 the next two numbers. For example, tv_4_2 is 2131363713 plus 9 plus 2,
     * giving 2131363724. tv_add (2131363728) follows tv_5_2 directly.
     */
    public static final int tv_1 = 2131363713;
    public static final int tv_1_1 = 2131363714;
    public static final int tv_1_2 = 2131363715;
    public static final int tv_2 = 2131363716;
    public static final int tv_2_1 = 2131363717;
    public static final int tv_2_2 = 2131363718;
    public static final int tv_3 = 2131363719;
    public static final int tv_3_1 = 2131363720;
    public static final int tv_3_2 = 2131363721;
    public static final int tv_4 = 2131363722;
    public static final int tv_4_1 = 2131363723;
    public static final int tv_4_2 = 2131363724;
    public static final int tv_5 = 2131363725;
    public static final int tv_5_1 = 2131363726;
    public static final int tv_5_2 = 2131363727;
    public static final int tv_add = 2131363728;
    public static final int tv_add_fence = 2131363729;
    public static final int tv_apply = 2131363742;
    public static final int tv_applying = 2131363743;
    public static final int tv_bottom = 2131363752;
    public static final int tv_city = 2131363760;
    public static final int tv_cur_temperature = 2131363774;
    public static final int tv_date = 2131363775;
    public static final int tv_delete = 2131363776;
    public static final int tv_des = 2131363777;
    public static final int tv_des1 = 2131363778;
    public static final int tv_des2 = 2131363779;
    public static final int tv_des3 = 2131363780;
    public static final int tv_des4 = 2131363781;
    public static final int tv_device_left_time = 2131363783;
    public static final int tv_device_name = 2131363784;
    public static final int tv_device_used_time = 2131363785;
    public static final int tv_left_time = 2131363805;
    public static final int tv_loading = 2131363808;
    public static final int tv_more = 2131363820;
    public static final int tv_name = 2131363822;
    public static final int tv_name1 = 2131363823;
    public static final int tv_name2 = 2131363824;
    public static final int tv_name3 = 2131363825;
    public static final int tv_name4 = 2131363826;
    public static final int tv_name_category = 2131363827;
    public static final int tv_other_login_way = 2131363836;
    public static final int tv_page_title = 2131363838;
    public static final int tv_permission_des = 2131363850;
    public static final int tv_permission_title = 2131363854;
    public static final int tv_phone_number = 2131363855;
    public static final int tv_radius = 2131363864;
    public static final int tv_radius_value = 2131363865;
    public static final int tv_save = 2131363877;
    public static final int tv_save_config = 2131363878;
    public static final int tv_status = 2131363882;
    public static final int tv_summary = 2131363887;
    public static final int tv_temp = 2131363891;
    public static final int tv_time = 2131363892;
    public static final int tv_tips = 2131363901;
    public static final int tv_title = 2131363902;
    public static final int tv_title_holiday = 2131363903;
    public static final int tv_title_workday = 2131363904;
    public static final int tv_to_search = 2131363905;
    public static final int tv_top = 2131363906;
    public static final int tv_uninstall = 2131363907;
    public static final int tv_unlimit = 2131363908;
    public static final int tv_unregister_jump = 2131363909;
    public static final int tv_update_time = 2131363911;
    public static final int tv_used_time = 2131363913;
    public static final int tv_used_time_holiday = 2131363914;
    public static final int tv_used_time_workday = 2131363915;
    public static final int tv_user_name = 2131363918;
    public static final int unchecked = 2131363942;
    public static final int uniform = 2131363943;
    public static final int unlabeled = 2131363945;
    public static final int unregister_detail = 2131363947;
    public static final int unregister_title = 2131363948;
    public static final int up = 2131363949;
    /**
     * userId (2131363959) and user_id (2131363962) are separate fields three apart. Picking the
     * wrong one compiles silently.
     */
    public static final int userId = 2131363959;
    public static final int user_agreement_checkbox = 2131363960;
    public static final int user_agreement_hint = 2131363961;
    public static final int user_id = 2131363962;
    public static final int v_1 = 2131363963;
    public static final int v_2 = 2131363964;
    public static final int v_3 = 2131363965;
    public static final int v_bg = 2131363967;
    public static final int v_detail = 2131363968;
    public static final int v_device_list = 2131363969;
    public static final int v_head = 2131363970;
    public static final int v_status = 2131363972;
    public static final int verify_ProgressBar = 2131363974;
    public static final int verify_code = 2131363975;
    public static final int verify_code_login = 2131363976;
    public static final int verify_webView = 2131363977;
    public static final int vertical_only = 2131363979;
    public static final int view_custom = 2131364002;
    public static final int view_offset_helper = 2131364024;
    public static final int view_pager = 2131364026;
    public static final int view_transition = 2131364040;
    public static final int view_tree_lifecycle_owner = 2131364041;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364042;
    public static final int view_tree_saved_state_registry_owner = 2131364043;
    public static final int view_tree_view_model_store_owner = 2131364044;
    /**
     * visible (2131364092) is 48 above view_tree_view_model_store_owner (2131364044).
     */
    public static final int visible = 2131364092;
    public static final int visible_removing_fragment_view_tag = 2131364093;
    public static final int vp_fence = 2131364095;
    public static final int vp_kite_guard = 2131364097;
    public static final int warning_desc1 = 2131364103;
    public static final int warning_icon1 = 2131364104;
    public static final int warning_title1 = 2131364105;
    public static final int west = 2131364108;
    public static final int wide = 2131364114;
    public static final int withinBounds = 2131364116;
    public static final int wrap = 2131364117;
    public static final int wrap_content = 2131364118;
    public static final int wrap_content_constrained = 2131364119;
    public static final int wrapped_composition_tag = 2131364121;
    public static final int x_left = 2131364122;
    public static final int x_right = 2131364123;
    public static final int year = 2131364124;
    /**
     * This is the last and largest value. From 2131361796 up to 2131364125 is a span of 2329, so
     * the range covers 2330 numbers, of which 947 are named and 1383 are not. Every value stays
     * below Integer.MAX_VALUE (2147483647), so all fields are positive ints.
     */
    public static final int zero_corner_chip = 2131364125;

    /**
     * The empty private constructor keeps any code outside the class from creating an instance.
     * Instances would be useless anyway, because the class has only static fields.
     */
    private R$id() {
    }
}
