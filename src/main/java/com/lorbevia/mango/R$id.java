/*
 * Defines int constants for id resources, so code can pass a named value wherever an Android id
 * resource is expected instead of a literal number. The class declares no methods and holds no
 * mutable state. Every field is a static final int with a constant initializer, so javac copies
 * its value into each class that reads it rather than loading it from here at run time. Any class
 * compiled against different values keeps its old copies until it is recompiled. The 454 values
 * run without gaps from 0x7f080000 to 0x7f0801c5, one entry index per name, in the order the names
 * appear.
 */
package com.lorbevia.mango;

/**
 * Holds the numeric ids for views and other id resources in the com.lorbevia.mango package. Each
 * value follows the Android resource id layout 0xPPTTEEEE. PP is the package byte (0x7f for the
 * app's own resources), TT is the type byte (0x08 for every constant here), and EEEE is the entry
 * index. The numbers are assigned in name order, so adding or removing a name shifts every entry
 * after it. Because of that, never store one of these values outside the running build, whether in
 * preferences, on the server or in saved state meant to survive an update.
 */
public final class R$id {
  /**
   * First entry, index 0x0000. Every name starting with an uppercase letter comes before every
   * lowercase one, so ALT through Top take indexes 0x0000 to 0x0024 and about_us_tv starts at
   * 0x0025. As a compile-time constant, ALT and every other field here may be used as a switch
   * case label.
   */
  public static final int ALT = 0x7f080000;

  /**
   * Every value here is positive as a Java int, because the top byte 0x7f leaves the sign bit
   * clear. For BLOCK, id >>> 24 gives 0x7f and id & 0xFFFF gives 1, its entry index.
   */
  public static final int BLOCK = 0x7f080001;

  /**
   * BOTH is 0x7f080002. It sits between BLOCK and BOTTOM because 'L' sorts before 'O' at the
   * second letter and 'T' sorts before 'T'+'O' at the third.
   */
  public static final int BOTH = 0x7f080002;

  /**
   * BOTTOM (0x7f080003), Bottom (0x7f08000b) and bottom (0x7f080149) are three separate ids, since
   * Java field names are case-sensitive. Using one in place of another refers to a different
   * entry.
   */
  public static final int BOTTOM = 0x7f080003;

  public static final int BOTTOM_END = 0x7f080004;

  public static final int BOTTOM_START = 0x7f080005;

  /**
   * Backward follows BOTTOM_START, not BLOCK, because its lowercase second letter sorts after any
   * uppercase second letter. Top after TRIANGLE follows the same rule.
   */
  public static final int Backward = 0x7f080006;

  /**
   * The four BaseQuickAdapter_ names run consecutively from 0x7f080007 to 0x7f08000a. That
   * adjacency lasts only while no new name sorts between them.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080007;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080008;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080009;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f08000a;

  public static final int Bottom = 0x7f08000b;

  public static final int CTRL = 0x7f08000c;

  /**
   * CW270 comes before CW90 because names compare character by character: at the third character,
   * '2' sorts before '9'. Numeric suffixes are therefore ordered as text, not by value.
   */
  public static final int CW270 = 0x7f08000d;

  public static final int CW90 = 0x7f08000e;

  public static final int Center = 0x7f08000f;

  public static final int Clear = 0x7f080010;

  /**
   * The type byte, (id >>> 16) & 0xFF, is 0x08 for FUNCTION and for every other field here. That
   * byte is the only part of the value separating an id entry from a same-index entry of another
   * resource type.
   */
  public static final int FUNCTION = 0x7f080011;

  public static final int Forward = 0x7f080012;

  public static final int GRADIENT = 0x7f080013;

  public static final int LEFT = 0x7f080014;

  public static final int META = 0x7f080015;

  public static final int NONE = 0x7f080016;

  public static final int NORMAL = 0x7f080017;

  /**
   * NO_DEBUG follows NORMAL because '_' sorts after 'R' at the third character. Underscore also
   * sorts after every uppercase letter in names such as TOP_END.
   */
  public static final int NO_DEBUG = 0x7f080018;

  public static final int RIGHT = 0x7f080019;

  public static final int SELECT = 0x7f08001a;

  public static final int SHIFT = 0x7f08001b;

  public static final int SHOW_ALL = 0x7f08001c;

  public static final int SHOW_PATH = 0x7f08001d;

  public static final int SHOW_PROGRESS = 0x7f08001e;

  public static final int SYM = 0x7f08001f;

  public static final int TOP = 0x7f080020;

  public static final int TOP_END = 0x7f080021;

  public static final int TOP_START = 0x7f080022;

  public static final int TRIANGLE = 0x7f080023;

  /**
   * Top, at 0x7f080024, is the last uppercase-initial name. It is distinct from TOP at 0x7f080020.
   */
  public static final int Top = 0x7f080024;

  /**
   * This is the first lowercase name, index 0x25 (37). Adding or removing any uppercase-initial
   * name above moves this value and every value below it.
   */
  public static final int about_us_tv = 0x7f080025;

  public static final int accelerate = 0x7f080026;

  public static final int accept_iv = 0x7f080027;

  public static final int accessibility_action_clickable_span = 0x7f080028;

  /**
   * The 32 accessibility_custom_action_ ids are numbered 0 to 31, but their indexes follow text
   * order: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. As a result,
   * accessibility_custom_action_0 + 2 gives 0x7f08002b, which is _10, not _2 (0x7f080035). Pick
   * these ids by name, not by adding an offset to the first one.
   */
  public static final int accessibility_custom_action_0 = 0x7f080029;

  public static final int accessibility_custom_action_1 = 0x7f08002a;

  public static final int accessibility_custom_action_10 = 0x7f08002b;

  public static final int accessibility_custom_action_11 = 0x7f08002c;

  public static final int accessibility_custom_action_12 = 0x7f08002d;

  public static final int accessibility_custom_action_13 = 0x7f08002e;

  public static final int accessibility_custom_action_14 = 0x7f08002f;

  public static final int accessibility_custom_action_15 = 0x7f080030;

  public static final int accessibility_custom_action_16 = 0x7f080031;

  public static final int accessibility_custom_action_17 = 0x7f080032;

  public static final int accessibility_custom_action_18 = 0x7f080033;

  public static final int accessibility_custom_action_19 = 0x7f080034;

  public static final int accessibility_custom_action_2 = 0x7f080035;

  public static final int accessibility_custom_action_20 = 0x7f080036;

  public static final int accessibility_custom_action_21 = 0x7f080037;

  public static final int accessibility_custom_action_22 = 0x7f080038;

  public static final int accessibility_custom_action_23 = 0x7f080039;

  public static final int accessibility_custom_action_24 = 0x7f08003a;

  public static final int accessibility_custom_action_25 = 0x7f08003b;

  public static final int accessibility_custom_action_26 = 0x7f08003c;

  public static final int accessibility_custom_action_27 = 0x7f08003d;

  public static final int accessibility_custom_action_28 = 0x7f08003e;

  public static final int accessibility_custom_action_29 = 0x7f08003f;

  public static final int accessibility_custom_action_3 = 0x7f080040;

  public static final int accessibility_custom_action_30 = 0x7f080041;

  public static final int accessibility_custom_action_31 = 0x7f080042;

  public static final int accessibility_custom_action_4 = 0x7f080043;

  public static final int accessibility_custom_action_5 = 0x7f080044;

  public static final int accessibility_custom_action_6 = 0x7f080045;

  public static final int accessibility_custom_action_7 = 0x7f080046;

  public static final int accessibility_custom_action_8 = 0x7f080047;

  public static final int accessibility_custom_action_9 = 0x7f080048;

  /**
   * action0 comes before actionDown because digits sort before uppercase letters.
   */
  public static final int action0 = 0x7f080049;

  public static final int actionDown = 0x7f08004a;

  public static final int actionDownUp = 0x7f08004b;

  /**
   * actionUp comes before action_bar because uppercase letters sort before '_', so camel-case
   * names precede their underscore siblings.
   */
  public static final int actionUp = 0x7f08004c;

  public static final int action_bar = 0x7f08004d;

  public static final int action_bar_activity_content = 0x7f08004e;

  public static final int action_bar_container = 0x7f08004f;

  public static final int action_bar_root = 0x7f080050;

  public static final int action_bar_spinner = 0x7f080051;

  public static final int action_bar_subtitle = 0x7f080052;

  public static final int action_bar_title = 0x7f080053;

  public static final int action_cl = 0x7f080054;

  public static final int action_container = 0x7f080055;

  public static final int action_context_bar = 0x7f080056;

  public static final int action_divider = 0x7f080057;

  public static final int action_image = 0x7f080058;

  public static final int action_ll = 0x7f080059;

  public static final int action_menu_divider = 0x7f08005a;

  public static final int action_menu_presenter = 0x7f08005b;

  public static final int action_mode_bar = 0x7f08005c;

  public static final int action_mode_bar_stub = 0x7f08005d;

  public static final int action_mode_close_button = 0x7f08005e;

  public static final int action_text = 0x7f08005f;

  public static final int action_tv = 0x7f080060;

  public static final int actions = 0x7f080061;

  public static final int activate_tv = 0x7f080062;

  public static final int active_tv = 0x7f080063;

  public static final int activity_avatar_iv = 0x7f080064;

  public static final int activity_chooser_view_content = 0x7f080065;

  public static final int activity_gift_iv = 0x7f080066;

  public static final int activity_html_tv = 0x7f080067;

  /**
   * add is 0x7f080068, entry index 104.
   */
  public static final int add = 0x7f080068;

  public static final int add_cancel_tv = 0x7f080069;

  public static final int add_submit_tv = 0x7f08006a;

  public static final int adjust_height = 0x7f08006b;

  public static final int adjust_width = 0x7f08006c;

  public static final int admin_iv = 0x7f08006d;

  public static final int admin_ll = 0x7f08006e;

  public static final int admin_rv_admin = 0x7f08006f;

  public static final int admin_sl_refresh = 0x7f080070;

  public static final int admin_tv = 0x7f080071;

  public static final int admins_ll = 0x7f080072;

  public static final int admins_rl = 0x7f080073;

  public static final int admins_tv = 0x7f080074;

  public static final int agent_tv = 0x7f080075;

  public static final int agree_iv = 0x7f080076;

  public static final int album_iv = 0x7f080077;

  public static final int alertTitle = 0x7f080078;

  public static final int aligned = 0x7f080079;

  /**
   * all, allStates and all_rbtn are consecutive at 0x7a, 0x7b and 0x7c. A name that is a prefix of
   * another comes first; after it, a continuation in uppercase precedes one with '_'.
   */
  public static final int all = 0x7f08007a;

  public static final int allStates = 0x7f08007b;

  public static final int all_rbtn = 0x7f08007c;

  public static final int always = 0x7f08007d;

  /**
   * The anchor1 to anchor4 groups each take three consecutive indexes. anchorN_cover_iv equals
   * 0x7f08007e + 3*(N-1); for N = 3 that is 0x7f080084, as declared. The pattern holds only while
   * no name is inserted inside the run.
   */
  public static final int anchor1_cover_iv = 0x7f08007e;

  public static final int anchor1_fl = 0x7f08007f;

  public static final int anchor1_view = 0x7f080080;

  public static final int anchor2_cover_iv = 0x7f080081;

  public static final int anchor2_fl = 0x7f080082;

  public static final int anchor2_view = 0x7f080083;

  public static final int anchor3_cover_iv = 0x7f080084;

  public static final int anchor3_fl = 0x7f080085;

  public static final int anchor3_view = 0x7f080086;

  public static final int anchor4_cover_iv = 0x7f080087;

  public static final int anchor4_fl = 0x7f080088;

  public static final int anchor4_view = 0x7f080089;

  /**
   * anchor_avatar_iv follows anchor4_view because digits sort before '_'.
   */
  public static final int anchor_avatar_iv = 0x7f08008a;

  public static final int anchor_avatar_pav = 0x7f08008b;

  public static final int anchor_follow_iv = 0x7f08008c;

  public static final int anchor_in_call_hint_cover_iv = 0x7f08008d;

  public static final int anchor_in_call_hint_tv = 0x7f08008e;

  public static final int anchor_invite_cancel_iv = 0x7f08008f;

  public static final int anchor_invite_rv = 0x7f080090;

  public static final int anchor_name_tv = 0x7f080091;

  public static final int anchor_rv = 0x7f080092;

  public static final int anchor_stream_cl = 0x7f080093;

  public static final int anchor_tv = 0x7f080094;

  /**
   * animateToEnd (0x95) precedes animateToStart (0x96) because 'E' sorts before 'S'.
   */
  public static final int animateToEnd = 0x7f080095;

  public static final int animateToStart = 0x7f080096;

  public static final int antiClockwise = 0x7f080097;

  public static final int anticipate = 0x7f080098;

  public static final int apply_ll = 0x7f080099;

  public static final int area_cl = 0x7f08009a;

  public static final int artist_tv = 0x7f08009b;

  public static final int asConfigured = 0x7f08009c;

  public static final int ascending = 0x7f08009d;

  public static final int async = 0x7f08009e;

  public static final int audience_html_tv = 0x7f08009f;

  public static final int audience_ll = 0x7f0800a0;

  public static final int audience_rv = 0x7f0800a1;

  public static final int audience_rv_audience = 0x7f0800a2;

  public static final int audience_sl_refresh = 0x7f0800a3;

  public static final int audience_tv = 0x7f0800a4;

  /**
   * audience_vpr_container is 0x7f0800a5. The six audience_ names above it sit in text order, so
   * audience_rv comes before audience_rv_audience as its prefix.
   */
  public static final int audience_vpr_container = 0x7f0800a5;

  public static final int audio_action_ll = 0x7f0800a6;

  public static final int audio_background_tv = 0x7f0800a7;

  public static final int audio_guide_iv = 0x7f0800a8;

  public static final int audio_guide_ok_ftv = 0x7f0800a9;

  public static final int audio_guide_tip_ftv = 0x7f0800aa;

  public static final int audio_manage_cl = 0x7f0800ab;

  public static final int audio_revenue_ratio_tv = 0x7f0800ac;

  public static final int audio_setting_cl = 0x7f0800ad;

  public static final int audit_rg = 0x7f0800ae;

  public static final int auto = 0x7f0800af;

  public static final int autoComplete = 0x7f0800b0;

  public static final int autoCompleteToEnd = 0x7f0800b1;

  public static final int autoCompleteToStart = 0x7f0800b2;

  public static final int auto_invite_iv = 0x7f0800b3;

  public static final int auto_invite_ll = 0x7f0800b4;

  public static final int auto_join_cb = 0x7f0800b5;

  public static final int automatic = 0x7f0800b6;

  public static final int avatar_aav = 0x7f0800b7;

  public static final int avatar_av = 0x7f0800b8;

  public static final int avatar_cl = 0x7f0800b9;

  public static final int avatar_container_cl = 0x7f0800ba;

  public static final int avatar_divider = 0x7f0800bb;

  public static final int avatar_empty_iv = 0x7f0800bc;

  /**
   * The avatar_ ordinal names are not numerically ordered. avatar_first_iv (0xbd), avatar_five_iv
   * (0xbe), avatar_four_iv (0xc0), avatar_second_iv (0xcb) and avatar_third_iv (0xce) fall in
   * alphabetical order, with unrelated names between them.
   */
  public static final int avatar_first_iv = 0x7f0800bd;

  public static final int avatar_five_iv = 0x7f0800be;

  public static final int avatar_fl = 0x7f0800bf;

  public static final int avatar_four_iv = 0x7f0800c0;

  public static final int avatar_guardian_iv = 0x7f0800c1;

  public static final int avatar_iv = 0x7f0800c2;

  public static final int avatar_ll = 0x7f0800c3;

  public static final int avatar_lucky_iv = 0x7f0800c4;

  public static final int avatar_lucky_ll = 0x7f0800c5;

  public static final int avatar_me_av = 0x7f0800c6;

  public static final int avatar_pav = 0x7f0800c7;

  public static final int avatar_rcl = 0x7f0800c8;

  public static final int avatar_rl = 0x7f0800c9;

  public static final int avatar_seat_iv = 0x7f0800ca;

  public static final int avatar_second_iv = 0x7f0800cb;

  public static final int avatar_sweet_iv = 0x7f0800cc;

  public static final int avatar_sweet_ll = 0x7f0800cd;

  public static final int avatar_third_iv = 0x7f0800ce;

  /**
   * back is 0x7f0800cf. The longer back_ names follow at 0xd0 to 0xd3, since a prefix precedes its
   * extensions.
   */
  public static final int back = 0x7f0800cf;

  public static final int back_btn = 0x7f0800d0;

  public static final int back_home_tv = 0x7f0800d1;

  public static final int back_img = 0x7f0800d2;

  public static final int back_iv = 0x7f0800d3;

  public static final int background_cl = 0x7f0800d4;

  public static final int background_iv = 0x7f0800d5;

  public static final int background_rv = 0x7f0800d6;

  public static final int background_siv = 0x7f0800d7;

  public static final int background_title_tv = 0x7f0800d8;

  public static final int bag_container_cl = 0x7f0800d9;

  public static final int bag_ll = 0x7f0800da;

  public static final int bag_new_iv = 0x7f0800db;

  public static final int balance_amount_tv = 0x7f0800dc;

  public static final int balance_tv = 0x7f0800dd;

  public static final int ban_end_tv = 0x7f0800de;

  public static final int ban_start_tv = 0x7f0800df;

  public static final int ban_time_tv = 0x7f0800e0;

  public static final int banner_cl = 0x7f0800e1;

  /**
   * banner_data_key (0x7f0800e2) and banner_pos_key (0x7f0800e4) are ordinary id values like the
   * rest. Any value here meets View.setTag(int, Object), which rejects keys whose top byte is
   * below 0x02; 0x7f passes.
   */
  public static final int banner_data_key = 0x7f0800e2;

  public static final int banner_iv = 0x7f0800e3;

  public static final int banner_pos_key = 0x7f0800e4;

  public static final int banner_rl = 0x7f0800e5;

  public static final int banner_view = 0x7f0800e6;

  public static final int barrier = 0x7f0800e7;

  public static final int baseline = 0x7f0800e8;

  public static final int bean_ftv = 0x7f0800e9;

  public static final int bean_ll = 0x7f0800ea;

  public static final int bean_tv = 0x7f0800eb;

  public static final int beans_count_tv = 0x7f0800ec;

  public static final int beauty_all_reset_tv = 0x7f0800ed;

  public static final int beauty_base_item_enabled_iv = 0x7f0800ee;

  public static final int beauty_base_item_tv = 0x7f0800ef;

  public static final int beauty_base_iv = 0x7f0800f0;

  public static final int beauty_base_rv = 0x7f0800f1;

  public static final int beauty_base_select_border_iv = 0x7f0800f2;

  public static final int beauty_base_stl = 0x7f0800f3;

  public static final int beauty_base_stl_cl = 0x7f0800f4;

  public static final int beauty_base_top_cl = 0x7f0800f5;

  public static final int beauty_base_vp = 0x7f0800f6;

  public static final int beauty_bottom_cl = 0x7f0800f7;

  public static final int beauty_effect_cover_iv = 0x7f0800f8;

  public static final int beauty_effect_download_iv = 0x7f0800f9;

  public static final int beauty_effect_item_tv = 0x7f0800fa;

  public static final int beauty_effect_rv = 0x7f0800fb;

  public static final int beauty_effect_select_border_iv = 0x7f0800fc;

  public static final int beauty_filter_progress_cl = 0x7f0800fd;

  public static final int beauty_filter_sb = 0x7f0800fe;

  /**
   * beauty_filter_title_tv is 0x7f0800ff, entry 255. The next field, beauty_filter_value_tv, is
   * 0x7f080100, entry 256, where the index carries into its high byte. Reading the entry with id &
   * 0xFF instead of id & 0xFFFF would wrap it to 0.
   */
  public static final int beauty_filter_title_tv = 0x7f0800ff;

  public static final int beauty_filter_value_tv = 0x7f080100;

  public static final int beauty_ib = 0x7f080101;

  public static final int beauty_makeup_progress_cl = 0x7f080102;

  public static final int beauty_makeup_progress_sb = 0x7f080103;

  public static final int beauty_makeup_title_tv = 0x7f080104;

  public static final int beauty_makeup_value_tv = 0x7f080105;

  public static final int beauty_more_rv = 0x7f080106;

  public static final int beauty_preview_iv = 0x7f080107;

  public static final int beauty_progress_container_cl = 0x7f080108;

  public static final int beauty_rv = 0x7f080109;

  public static final int beauty_setting_iv_back = 0x7f08010a;

  public static final int beauty_setting_iv_preview = 0x7f08010b;

  /**
   * The beauty_setting_ names group by their middle part in text order: iv_back, iv_preview, then
   * ll_filter, ll_pane and ll_sub_pane. The more_ names follow because 'm' sorts after 'l'.
   */
  public static final int beauty_setting_ll_filter = 0x7f08010c;

  public static final int beauty_setting_ll_pane = 0x7f08010d;

  public static final int beauty_setting_ll_sub_pane = 0x7f08010e;

  public static final int beauty_setting_more_iv_preview = 0x7f08010f;

  public static final int beauty_setting_more_rv_beauty = 0x7f080110;

  public static final int beauty_setting_more_tv_base_setting = 0x7f080111;

  public static final int beauty_setting_more_tv_reset = 0x7f080112;

  public static final int beauty_setting_sb_filter = 0x7f080113;

  public static final int beauty_setting_sb_sub_filter = 0x7f080114;

  public static final int beauty_setting_sl_tab = 0x7f080115;

  public static final int beauty_setting_sub_rv = 0x7f080116;

  public static final int beauty_setting_tv_filter = 0x7f080117;

  public static final int beauty_setting_tv_reset = 0x7f080118;

  public static final int beauty_setting_tv_title = 0x7f080119;

  public static final int beauty_setting_vp = 0x7f08011a;

  public static final int beginOnFirstDraw = 0x7f08011b;

  public static final int beginning = 0x7f08011c;

  public static final int benefit_tv = 0x7f08011d;

  public static final int benefit_vp = 0x7f08011e;

  public static final int benefit_vs = 0x7f08011f;

  public static final int bestChoice = 0x7f080120;

  /**
   * The bg_ names run from 0x121 to 0x12a. bg_footer_iv precedes bg_guardian_ll only because 'f'
   * sorts before 'g'.
   */
  public static final int bg_blue_iv = 0x7f080121;

  public static final int bg_discount_iv = 0x7f080122;

  public static final int bg_footer_iv = 0x7f080123;

  public static final int bg_guardian_ll = 0x7f080124;

  public static final int bg_header_iv = 0x7f080125;

  public static final int bg_lucky_ll = 0x7f080126;

  public static final int bg_pk_cl = 0x7f080127;

  public static final int bg_red_iv = 0x7f080128;

  public static final int bg_result_iv = 0x7f080129;

  public static final int bg_sweet_ll = 0x7f08012a;

  public static final int big_gift_vs = 0x7f08012b;

  public static final int billing_ll = 0x7f08012c;

  public static final int billing_rv = 0x7f08012d;

  public static final int bind_phone_edt_phone = 0x7f08012e;

  public static final int bind_phone_edt_sms_code = 0x7f08012f;

  public static final int bind_phone_iv_back = 0x7f080130;

  public static final int bind_phone_tv_action = 0x7f080131;

  public static final int bind_phone_tv_country_code = 0x7f080132;

  public static final int bind_phone_tv_send_sms = 0x7f080133;

  public static final int bind_phone_tv_title = 0x7f080134;

  public static final int bio_auditing_container = 0x7f080135;

  public static final int bio_auditing_ll = 0x7f080136;

  public static final int bio_divider = 0x7f080137;

  public static final int bio_ll = 0x7f080138;

  public static final int bio_tv = 0x7f080139;

  public static final int birthday_divider = 0x7f08013a;

  public static final int birthday_ll = 0x7f08013b;

  public static final int birthday_tv = 0x7f08013c;

  public static final int blacklist_refresh = 0x7f08013d;

  public static final int blacklist_rv = 0x7f08013e;

  public static final int blacklist_tv = 0x7f08013f;

  public static final int blocking = 0x7f080140;

  public static final int blue_level_ftv = 0x7f080141;

  public static final int blue_level_ll = 0x7f080142;

  public static final int blue_progress_iv = 0x7f080143;

  public static final int blue_result_siv = 0x7f080144;

  public static final int blue_score_tv = 0x7f080145;

  public static final int blue_shoes_iv = 0x7f080146;

  public static final int board_cl = 0x7f080147;

  public static final int border_view = 0x7f080148;

  /**
   * bottom (0x149), bottomLine (0x14a) and bottom_line (0x14c) are three different ids. The
   * camel-case form precedes the underscore forms, and bottom_container_fl slips between them at
   * 0x14b.
   */
  public static final int bottom = 0x7f080149;

  public static final int bottomLine = 0x7f08014a;

  public static final int bottom_container_fl = 0x7f08014b;

  public static final int bottom_line = 0x7f08014c;

  public static final int bottom_operation_ll = 0x7f08014d;

  public static final int bottom_overlay = 0x7f08014e;

  public static final int bounce = 0x7f08014f;

  public static final int bounceBoth = 0x7f080150;

  public static final int bounceEnd = 0x7f080151;

  public static final int bounceStart = 0x7f080152;

  public static final int box_count = 0x7f080153;

  /**
   * bp_bp_set_pwd_tv_title precedes every bp_set_pwd_ name because 'b' sorts before 's' at the
   * fourth character. It is a separate id from all of them.
   */
  public static final int bp_bp_set_pwd_tv_title = 0x7f080154;

  public static final int bp_set_pwd_cb_show_pwd = 0x7f080155;

  public static final int bp_set_pwd_edt_pwd = 0x7f080156;

  public static final int bp_set_pwd_iv_back = 0x7f080157;

  public static final int bp_set_pwd_ll_rule = 0x7f080158;

  public static final int bp_set_pwd_tv_action = 0x7f080159;

  public static final int broadcast_ll = 0x7f08015a;

  public static final int browser_actions_header_text = 0x7f08015b;

  public static final int browser_actions_menu_item_icon = 0x7f08015c;

  public static final int browser_actions_menu_item_text = 0x7f08015d;

  public static final int browser_actions_menu_items = 0x7f08015e;

  public static final int browser_actions_menu_view = 0x7f08015f;

  /**
   * btnCheck and btnOk precede btn_cancel because uppercase letters sort before '_'.
   */
  public static final int btnCheck = 0x7f080160;

  public static final int btnOk = 0x7f080161;

  public static final int btn_cancel = 0x7f080162;

  public static final int btn_commit = 0x7f080163;

  public static final int btn_ll = 0x7f080164;

  public static final int bubbles_tv = 0x7f080165;

  public static final int bullet_cb = 0x7f080166;

  public static final int bullet_notify_ll = 0x7f080167;

  public static final int bullet_notify_vs = 0x7f080168;

  public static final int bullet_tv = 0x7f080169;

  public static final int bulletin_interation = 0x7f08016a;

  public static final int bulletin_sw = 0x7f08016b;

  public static final int bulletin_wish = 0x7f08016c;

  public static final int button = 0x7f08016d;

  /**
   * buttonPanel (0x16e) directly follows button (0x16d). The button_ names follow from 0x16f on.
   */
  public static final int buttonPanel = 0x7f08016e;

  public static final int button_container_cl = 0x7f08016f;

  public static final int button_fl = 0x7f080170;

  public static final int button_iv = 0x7f080171;

  public static final int button_ll = 0x7f080172;

  public static final int button_tv = 0x7f080173;

  public static final int cache_measures = 0x7f080174;

  public static final int callMeasure = 0x7f080175;

  /**
   * call__discount_price_tv (0x7f080176) and call_discount_price_tv (0x7f08017e) differ only by
   * one underscore but are different ids. The double underscore puts the first before
   * call_action_iv, since '_' sorts before 'a'.
   */
  public static final int call__discount_price_tv = 0x7f080176;

  public static final int call_action_iv = 0x7f080177;

  public static final int call_action_ll = 0x7f080178;

  public static final int call_card_price_ll = 0x7f080179;

  public static final int call_coupon_hint_ll = 0x7f08017a;

  public static final int call_coupon_hint_tv = 0x7f08017b;

  public static final int call_currency_tv = 0x7f08017c;

  public static final int call_data_title_tv = 0x7f08017d;

  public static final int call_discount_price_tv = 0x7f08017e;

  /**
   * The call_guide_ names take 0x17f to 0x182, in the order action, confirm_message, confirm_ok,
   * line.
   */
  public static final int call_guide_action_iv = 0x7f08017f;

  public static final int call_guide_confirm_message_tv = 0x7f080180;

  public static final int call_guide_confirm_ok_tv = 0x7f080181;

  public static final int call_guide_line_iv = 0x7f080182;

  public static final int call_preview_cover_iv = 0x7f080183;

  public static final int call_preview_live_tag_iv = 0x7f080184;

  public static final int call_price_tv = 0x7f080185;

  public static final int call_surface_container_fl = 0x7f080186;

  public static final int call_time_tv = 0x7f080187;

  public static final int call_wait_cancel_iv = 0x7f080188;

  public static final int cam_anchor_bean_tv = 0x7f080189;

  public static final int cam_anchor_cl = 0x7f08018a;

  public static final int cam_anchor_cover_iv = 0x7f08018b;

  public static final int cam_anchor_info_cl = 0x7f08018c;

  public static final int cam_anchor_mic_disabled_iv = 0x7f08018d;

  public static final int cam_anchor_name_tv = 0x7f08018e;

  /**
   * cam_anchor_surface (0x18f) and cam_surface (0x19b) are separate ids twelve entries apart, with
   * the cam_bean_tv to cam_setting_ names between them.
   */
  public static final int cam_anchor_surface = 0x7f08018f;

  public static final int cam_bean_tv = 0x7f080190;

  public static final int cam_four_cl = 0x7f080191;

  public static final int cam_four_rv = 0x7f080192;

  public static final int cam_info_cl = 0x7f080193;

  public static final int cam_mic_disabled_iv = 0x7f080194;

  public static final int cam_name_tv = 0x7f080195;

  public static final int cam_nine_rv = 0x7f080196;

  public static final int cam_scale_iv = 0x7f080197;

  public static final int cam_setting_anchor_cl = 0x7f080198;

  public static final int cam_setting_manager_tv = 0x7f080199;

  public static final int cam_setting_rv = 0x7f08019a;

  public static final int cam_surface = 0x7f08019b;

  public static final int cam_switch_tv = 0x7f08019c;

  public static final int cam_time_tv = 0x7f08019d;

  public static final int cam_user_cover_iv = 0x7f08019e;

  public static final int cam_video_flip_iv = 0x7f08019f;

  /**
   * cameraView (0x1a0) precedes camera_iv and camera_prev because uppercase sorts before '_'. cam_
   * names come earlier still because they are shorter prefixes.
   */
  public static final int cameraView = 0x7f0801a0;

  public static final int camera_iv = 0x7f0801a1;

  public static final int camera_prev = 0x7f0801a2;

  public static final int cancel_action = 0x7f0801a3;

  public static final int cancel_button = 0x7f0801a4;

  public static final int cancel_iv = 0x7f0801a5;

  public static final int cancel_tv = 0x7f0801a6;

  public static final int capture_disabled_iv = 0x7f0801a7;

  public static final int capture_layout = 0x7f0801a8;

  public static final int car_mgv = 0x7f0801a9;

  /**
   * The car_preview_ names sort by their third part: lea, then mgw, then scv, then tv.
   */
  public static final int car_preview_lea_plain = 0x7f0801aa;

  public static final int car_preview_mgw_super = 0x7f0801ab;

  public static final int car_preview_scv_super = 0x7f0801ac;

  public static final int car_preview_tv_ok = 0x7f0801ad;

  public static final int car_siv = 0x7f0801ae;

  public static final int car_tv = 0x7f0801af;

  public static final int carryVelocity = 0x7f0801b0;

  public static final int cb_item_rec_check = 0x7f0801b1;

  public static final int cb_original = 0x7f0801b2;

  /**
   * center (0x7f0801b3) and Center (0x7f08000f) are distinct ids. Their entry indexes differ by
   * 0x1a4 (420) because every uppercase-initial name sorts first.
   */
  public static final int center = 0x7f0801b3;

  public static final int centerCrop = 0x7f0801b4;

  public static final int centerInside = 0x7f0801b5;

  public static final int center_horizontal = 0x7f0801b6;

  public static final int center_vertical = 0x7f0801b7;

  public static final int cert_anchor_ll = 0x7f0801b8;

  public static final int cert_anchor_tv = 0x7f0801b9;

  public static final int certified_fl = 0x7f0801ba;

  public static final int certified_new_tv = 0x7f0801bb;

  public static final int certified_tv = 0x7f0801bc;

  /**
   * chain, chain2 and chains sit at 0x1bd, 0x1be and 0x1bf. The bare name comes first, then the
   * digit continuation, then the letter one, since digits sort before lowercase letters.
   */
  public static final int chain = 0x7f0801bd;

  public static final int chain2 = 0x7f0801be;

  public static final int chains = 0x7f0801bf;

  public static final int change_tv = 0x7f0801c0;

  public static final int channel_container_ll = 0x7f0801c1;

  public static final int channel_ll = 0x7f0801c2;

  public static final int channel_rv = 0x7f0801c3;

  public static final int channel_stl = 0x7f0801c4;

  /**
   * Last field, entry 0x01c5 (453), giving 454 entries from index 0. A new name that sorts after
   * channel_vp takes 0x7f0801c6 and moves nothing. A name sorting anywhere before it moves
   * channel_vp to 0x7f0801c6 and shifts every field after the insertion point.
   */
  public static final int channel_vp = 0x7f0801c5;

}
