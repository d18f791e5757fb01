/*
 * Defines 440 named int constants on the final class R$id, with no methods and no mutable state,
 * so there is no call order to follow. Callers read a value by static field access such as
 * R$id.level_iv. The values start at 0x7f0806c8 on the first field and rise by exactly one per
 * field, in the same order as the field names. Each initializer is a constant expression, so the
 * Java compiler copies these numbers into every class that reads them rather than looking them up
 * at run time. Changing a value here therefore affects existing callers only after those callers
 * are compiled again.
 */
package com.lorbevia.mango;

/**
 * Each member is a public static final int set from a hex literal, which makes it a compile-time
 * constant. Such constants can serve as case labels in a switch, and the compiler rejects a switch
 * in which two labels have the same value. Keeping the values distinct, as they are now, lets a
 * switch over these names compile. The class declares no constructor, so Java supplies a default
 * public one. An instance would carry no state, because every field is static.
 */
public final class R$id {
    /**
     * Lowest value in the list. Counting fields from zero here, the field at position k has value
     * 0x7f0806c8 + k. For example, level_iv is at position 72, which is 0x48, and 0x7f0806c8 +
     * 0x48 = 0x7f080710, matching its literal. The leading hex digits 0x7f keep the sign bit
     * clear, so every value in the class is a positive int.
     */
    public static final int item_store_item_iv_icon = 0x7f0806c8;
    public static final int item_store_item_iv_preview = 0x7f0806c9;
    public static final int item_store_item_iv_type = 0x7f0806ca;
    public static final int item_store_item_price_ll_root = 0x7f0806cb;
    public static final int item_store_item_price_tv_discount = 0x7f0806cc;
    public static final int item_store_item_price_tv_price = 0x7f0806cd;
    public static final int item_store_item_price_tv_time = 0x7f0806ce;
    public static final int item_store_item_tv_action = 0x7f0806cf;
    public static final int item_store_item_tv_name = 0x7f0806d0;
    /**
     * Follows item_store_item_tv_name (0x7f0806d0) with the next value, 0x7f0806d1. The two names
     * part ways at their sixth letter, 't' against 'u', so the store entries sort first. A field's
     * position in the list depends only on its name, not on what the name describes.
     */
    public static final int item_super_mango_box_iv_avatar = 0x7f0806d1;
    public static final int item_super_mango_box_tv_count = 0x7f0806d2;
    public static final int item_super_mango_box_v_unselected = 0x7f0806d3;
    public static final int item_super_mango_gift_iv_icon = 0x7f0806d4;
    public static final int item_super_mango_gift_tv_price = 0x7f0806d5;
    public static final int item_super_mango_gift_tv_tag = 0x7f0806d6;
    public static final int item_super_mango_record_iv_gift = 0x7f0806d7;
    public static final int item_super_mango_record_tv_giver = 0x7f0806d8;
    public static final int item_super_mango_record_tv_limit = 0x7f0806d9;
    public static final int item_super_mango_record_tv_price = 0x7f0806da;
    public static final int item_super_mango_record_tv_time = 0x7f0806db;
    public static final int item_time_charge_tv_time_charge = 0x7f0806dc;
    public static final int item_time_charge_tv_time_lock = 0x7f0806dd;
    public static final int item_title_iv_icon = 0x7f0806de;
    /**
     * The step of one holds across prefix groups as well. This field is 0x7f0806df and item_tv,
     * the next field, is 0x7f0806e0. Counting from zero at the first field, this is position 23,
     * and 0x7f0806c8 + 23 = 0x7f0806df.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0806df;
    public static final int item_tv = 0x7f0806e0;
    /**
     * Sorts before iv_back, although it comes after item_tv, because the order uses character
     * codes. Uppercase 'A' (65) comes before underscore (95), which comes before lowercase
     * letters. ivArrow, ivImage, ivPicture and ivPlay therefore take 0x7f0806e1 through
     * 0x7f0806e4, and iv_back follows with 0x7f0806e5.
     */
    public static final int ivArrow = 0x7f0806e1;
    public static final int ivImage = 0x7f0806e2;
    public static final int ivPicture = 0x7f0806e3;
    public static final int ivPlay = 0x7f0806e4;
    public static final int iv_back = 0x7f0806e5;
    public static final int iv_close = 0x7f0806e6;
    public static final int iv_dot = 0x7f0806e7;
    public static final int iv_item_rec_host_avatar = 0x7f0806e8;
    public static final int iv_photo = 0x7f0806e9;
    public static final int iv_play = 0x7f0806ea;
    public static final int iv_tab_icon = 0x7f0806eb;
    public static final int iv_video = 0x7f0806ec;
    public static final int join_btn_tv = 0x7f0806ed;
    public static final int join_club_ll = 0x7f0806ee;
    public static final int join_iv = 0x7f0806ef;
    public static final int join_setting_tv = 0x7f0806f0;
    public static final int join_tv = 0x7f0806f1;
    /**
     * A camelCase name is ordered by the same character codes as the snake_case names around it.
     * jumpToEnd precedes jumpToStart because 'E' (69) precedes 'S' (83). The two get 0x7f0806f2
     * and 0x7f0806f3.
     */
    public static final int jumpToEnd = 0x7f0806f2;
    public static final int jumpToStart = 0x7f0806f3;
    public static final int keep_tv = 0x7f0806f4;
    public static final int keyboard_ll = 0x7f0806f5;
    public static final int kick_iv = 0x7f0806f6;
    public static final int labeled = 0x7f0806f7;
    public static final int language_iv_back = 0x7f0806f8;
    public static final int language_ll = 0x7f0806f9;
    public static final int language_rv = 0x7f0806fa;
    public static final int language_rv_language = 0x7f0806fb;
    public static final int language_tv = 0x7f0806fc;
    public static final int language_tv_done = 0x7f0806fd;
    /**
     * A name that is a prefix of another sorts first. large (0x7f0806fe) comes before largeLabel
     * (0x7f0806ff), and last_click_time then takes 0x7f080700. The step from ff to 00 carries into
     * the next hex digit but is still an increase of exactly one.
     */
    public static final int large = 0x7f0806fe;
    public static final int largeLabel = 0x7f0806ff;
    public static final int last_click_time = 0x7f080700;
    public static final int latest_price_ftv = 0x7f080701;
    public static final int latest_price_ll = 0x7f080702;
    public static final int latest_valid_tv = 0x7f080703;
    public static final int layout = 0x7f080704;
    public static final int layout_aspect_ratio = 0x7f080705;
    public static final int layout_rotate_wheel = 0x7f080706;
    public static final int layout_scale_wheel = 0x7f080707;
    public static final int left = 0x7f080708;
    public static final int left_back = 0x7f080709;
    public static final int left_overlay = 0x7f08070a;
    public static final int legacy = 0x7f08070b;
    public static final int level_avatar_iv = 0x7f08070c;
    public static final int level_gift_iv = 0x7f08070d;
    public static final int level_html_tv = 0x7f08070e;
    public static final int level_img = 0x7f08070f;
    public static final int level_iv = 0x7f080710;
    public static final int level_ll = 0x7f080711;
    public static final int level_max_tv = 0x7f080712;
    public static final int level_new_iv = 0x7f080713;
    public static final int level_next_ll = 0x7f080714;
    public static final int level_tv = 0x7f080715;
    public static final int level_upgrade_siv_level_upgrade = 0x7f080716;
    public static final int light = 0x7f080717;
    public static final int light_tv = 0x7f080718;
    public static final int limit_tv = 0x7f080719;
    /**
     * The number inside a name does not set the value. line1 is 0x7f08071a, and line3 follows
     * directly at 0x7f08071b. Digits (code 49 for '1') sort before lowercase letters, so both come
     * before linear at 0x7f08071c.
     */
    public static final int line1 = 0x7f08071a;
    public static final int line3 = 0x7f08071b;
    public static final int linear = 0x7f08071c;
    public static final int listMode = 0x7f08071d;
    public static final int list_item = 0x7f08071e;
    public static final int list_iv = 0x7f08071f;
    public static final int list_rv = 0x7f080720;
    public static final int list_upload_rv = 0x7f080721;
    public static final int list_vp = 0x7f080722;
    public static final int list_vs = 0x7f080723;
    /**
     * Starts the longest run that shares one prefix in the class. It sits at position 92 counting
     * from zero, which is 0x5c, so its value is 0x7f0806c8 + 0x5c = 0x7f080724. The live_ names
     * run on through live_water_mark_tv at 0x7f0807b8, and the value rises by one at each field.
     */
    public static final int live_anchor = 0x7f080724;
    public static final int live_anim_layer = 0x7f080725;
    public static final int live_av_avatar = 0x7f080726;
    public static final int live_banner = 0x7f080727;
    public static final int live_blur_cl = 0x7f080728;
    public static final int live_blur_iv = 0x7f080729;
    public static final int live_bulletin_host = 0x7f08072a;
    public static final int live_bulletin_rank = 0x7f08072b;
    /**
     * Precedes live_card_stack_empty_view because, at the first character where the names differ,
     * underscore (95) sorts before 'd' (100). The two values are 0x7f08072c and 0x7f08072d, so the
     * shorter stem keeps the lower number.
     */
    public static final int live_car_stack_rv = 0x7f08072c;
    public static final int live_card_stack_empty_view = 0x7f08072d;
    public static final int live_card_stack_fl = 0x7f08072e;
    public static final int live_card_stack_net_error_view = 0x7f08072f;
    public static final int live_center_ll = 0x7f080730;
    public static final int live_center_vs = 0x7f080731;
    public static final int live_chat_iv = 0x7f080732;
    public static final int live_clear_fl_gift = 0x7f080733;
    public static final int live_clear_iv_gift = 0x7f080734;
    public static final int live_container_fl_special = 0x7f080735;
    public static final int live_container_iv_next_cover = 0x7f080736;
    public static final int live_container_iv_pre_cover = 0x7f080737;
    public static final int live_container_lsv_slide = 0x7f080738;
    public static final int live_container_qsv_send = 0x7f080739;
    public static final int live_container_vp_container = 0x7f08073a;
    public static final int live_data_ll = 0x7f08073b;
    public static final int live_entry_anim_pv_entry = 0x7f08073c;
    public static final int live_finish_cl_mvp_root = 0x7f08073d;
    public static final int live_finish_iv_cover = 0x7f08073e;
    public static final int live_finish_iv_facebook = 0x7f08073f;
    public static final int live_finish_iv_instagram = 0x7f080740;
    public static final int live_finish_iv_mvp_avatar = 0x7f080741;
    public static final int live_finish_iv_quit = 0x7f080742;
    public static final int live_finish_iv_twitter = 0x7f080743;
    public static final int live_finish_ll_share_item = 0x7f080744;
    public static final int live_finish_tv_audience = 0x7f080745;
    public static final int live_finish_tv_duration = 0x7f080746;
    public static final int live_finish_tv_follow = 0x7f080747;
    public static final int live_finish_tv_mvp_bean = 0x7f080748;
    public static final int live_finish_tv_mvp_name = 0x7f080749;
    public static final int live_finish_tv_new_fans = 0x7f08074a;
    public static final int live_finish_tv_profit = 0x7f08074b;
    public static final int live_finish_tv_share_tips = 0x7f08074c;
    public static final int live_fl_chat = 0x7f08074d;
    public static final int live_fl_guestlive = 0x7f08074e;
    public static final int live_guest_call_iv = 0x7f08074f;
    public static final int live_guest_call_price_ll = 0x7f080750;
    /**
     * The live_guide_ names are ordered by the whole name, not grouped by their last word. The
     * beauty, cover, siv, start and title entries alternate between _iv, _tv, _cl and _ll endings
     * in pure character order. Their values run from 0x7f080751 to 0x7f080767 with no gap.
     */
    public static final int live_guide_beauty_border_finger_iv = 0x7f080751;
    public static final int live_guide_beauty_border_iv = 0x7f080752;
    public static final int live_guide_beauty_cl = 0x7f080753;
    public static final int live_guide_beauty_next_hint_tv = 0x7f080754;
    public static final int live_guide_beauty_next_tv = 0x7f080755;
    public static final int live_guide_beauty_sample_after_tv = 0x7f080756;
    public static final int live_guide_beauty_sample_before_tv = 0x7f080757;
    public static final int live_guide_beauty_sample_iv = 0x7f080758;
    public static final int live_guide_beauty_sample_ll = 0x7f080759;
    public static final int live_guide_cover_cl = 0x7f08075a;
    public static final int live_guide_cover_finger_iv = 0x7f08075b;
    public static final int live_guide_cover_iv = 0x7f08075c;
    public static final int live_guide_cover_next_tv = 0x7f08075d;
    public static final int live_guide_cover_sample_ll = 0x7f08075e;
    public static final int live_guide_cover_top_hint_tv = 0x7f08075f;
    public static final int live_guide_siv = 0x7f080760;
    public static final int live_guide_start_ll = 0x7f080761;
    public static final int live_guide_start_next_hint_tv = 0x7f080762;
    public static final int live_guide_start_next_tv = 0x7f080763;
    public static final int live_guide_title_iv = 0x7f080764;
    public static final int live_guide_title_next_hint_tv = 0x7f080765;
    public static final int live_guide_title_next_tv = 0x7f080766;
    public static final int live_guide_title_sample_ll = 0x7f080767;
    public static final int live_img = 0x7f080768;
    public static final int live_info_ll = 0x7f080769;
    public static final int live_iv_follow = 0x7f08076a;
    public static final int live_iv_guestlive = 0x7f08076b;
    public static final int live_iv_more = 0x7f08076c;
    public static final int live_iv_pk = 0x7f08076d;
    public static final int live_iv_share = 0x7f08076e;
    public static final int live_ll_pub = 0x7f08076f;
    public static final int live_ll_statistics = 0x7f080770;
    public static final int live_ll_top = 0x7f080771;
    public static final int live_ll_user = 0x7f080772;
    public static final int live_loading_siv = 0x7f080773;
    public static final int live_notify_iv_avatar = 0x7f080774;
    public static final int live_notify_iv_logo = 0x7f080775;
    public static final int live_notify_root_ll = 0x7f080776;
    public static final int live_notify_tv_html = 0x7f080777;
    public static final int live_pk_anim = 0x7f080778;
    public static final int live_play_fl_container = 0x7f080779;
    public static final int live_play_fl_root = 0x7f08077a;
    public static final int live_play_iv_cover = 0x7f08077b;
    public static final int live_play_iv_leave = 0x7f08077c;
    public static final int live_push_fl_container = 0x7f08077d;
    public static final int live_push_iv_live_off = 0x7f08077e;
    public static final int live_push_tv_countdown = 0x7f08077f;
    public static final int live_push_tv_effect_des = 0x7f080780;
    public static final int live_push_tv_face_tip = 0x7f080781;
    public static final int live_pwd_edt_pwd = 0x7f080782;
    public static final int live_pwd_iv_cancel = 0x7f080783;
    public static final int live_pwd_tv_ok = 0x7f080784;
    public static final int live_pwd_tv_report = 0x7f080785;
    public static final int live_rbtn = 0x7f080786;
    public static final int live_rd_gift = 0x7f080787;
    public static final int live_remind_iv_avatar = 0x7f080788;
    public static final int live_remind_ll_root = 0x7f080789;
    public static final int live_remind_tv_tips = 0x7f08078a;
    public static final int live_rl_anchor = 0x7f08078b;
    public static final int live_rl_operate = 0x7f08078c;
    public static final int live_rl_root = 0x7f08078d;
    public static final int live_rv_anchor = 0x7f08078e;
    public static final int live_rv_audience = 0x7f08078f;
    public static final int live_rv_pub = 0x7f080790;
    public static final int live_send_edt_input = 0x7f080791;
    public static final int live_send_iv_emoji = 0x7f080792;
    public static final int live_send_tv_send = 0x7f080793;
    public static final int live_setting_banner = 0x7f080794;
    public static final int live_setting_fl_root = 0x7f080795;
    public static final int live_setting_way_ll = 0x7f080796;
    public static final int live_siv = 0x7f080797;
    public static final int live_siv_game = 0x7f080798;
    public static final int live_siv_gift = 0x7f080799;
    /**
     * Suffixes 1, 2 and 3 line up with consecutive values 0x7f08079a, 0x7f08079b and 0x7f08079c.
     * This holds only because the names differ in their last digit alone. It does not hold in
     * general, as line1 and line3 show.
     */
    public static final int live_siv_times1 = 0x7f08079a;
    public static final int live_siv_times2 = 0x7f08079b;
    public static final int live_siv_times3 = 0x7f08079c;
    public static final int live_sl_refresh = 0x7f08079d;
    public static final int live_slide_guide_siv_anim = 0x7f08079e;
    public static final int live_slide_guide_tv_tips = 0x7f08079f;
    public static final int live_state_siv = 0x7f0807a0;
    public static final int live_task_center_iv = 0x7f0807a1;
    public static final int live_task_cl = 0x7f0807a2;
    public static final int live_task_point_iv = 0x7f0807a3;
    public static final int live_task_siv = 0x7f0807a4;
    public static final int live_ticket_coupon_ll = 0x7f0807a5;
    public static final int live_ticket_iv_cancel = 0x7f0807a6;
    public static final int live_ticket_ll_ok = 0x7f0807a7;
    public static final int live_ticket_tv_countdown = 0x7f0807a8;
    public static final int live_ticket_tv_diamond = 0x7f0807a9;
    public static final int live_ticket_tv_report = 0x7f0807aa;
    public static final int live_ticket_tv_type = 0x7f0807ab;
    public static final int live_tv_audience = 0x7f0807ac;
    public static final int live_tv_fans_club = 0x7f0807ad;
    public static final int live_tv_guestlive_count = 0x7f0807ae;
    public static final int live_tv_income = 0x7f0807af;
    public static final int live_tv_reconnect = 0x7f0807b0;
    public static final int live_tv_say = 0x7f0807b1;
    public static final int live_tv_username = 0x7f0807b2;
    public static final int live_type_stl = 0x7f0807b3;
    public static final int live_type_vp = 0x7f0807b4;
    public static final int live_video_decoration = 0x7f0807b5;
    public static final int live_video_layer = 0x7f0807b6;
    public static final int live_video_ll = 0x7f0807b7;
    public static final int live_water_mark_tv = 0x7f0807b8;
    public static final int ll_phone_binding = 0x7f0807b9;
    public static final int ll_tap = 0x7f0807ba;
    /**
     * The load_more_ entries sort ahead of loading because underscore (95) comes before 'i' (105)
     * at the fifth character. The three load_more_ values are 0x7f0807bb to 0x7f0807bd, and
     * loading is 0x7f0807be.
     */
    public static final int load_more_load_end_view = 0x7f0807bb;
    public static final int load_more_load_fail_view = 0x7f0807bc;
    public static final int load_more_loading_view = 0x7f0807bd;
    public static final int loading = 0x7f0807be;
    public static final int loading_iv_load_failed = 0x7f0807bf;
    public static final int loading_iv_load_succeed = 0x7f0807c0;
    public static final int loading_pbr = 0x7f0807c1;
    public static final int loading_pbr_loading = 0x7f0807c2;
    public static final int loading_progress = 0x7f0807c3;
    public static final int loading_siv = 0x7f0807c4;
    public static final int loading_text = 0x7f0807c5;
    public static final int loading_tv_tips = 0x7f0807c6;
    public static final int loading_vs = 0x7f0807c7;
    public static final int location_tv = 0x7f0807c8;
    public static final int lock_all_tv = 0x7f0807c9;
    public static final int lock_tv = 0x7f0807ca;
    public static final int login_ll_actions = 0x7f0807cb;
    public static final int login_ll_hms = 0x7f0807cc;
    public static final int login_ll_protocal = 0x7f0807cd;
    public static final int login_siv = 0x7f0807ce;
    public static final int login_tv_agreement = 0x7f0807cf;
    public static final int login_tv_facebook = 0x7f0807d0;
    public static final int login_tv_google = 0x7f0807d1;
    public static final int login_tv_logo = 0x7f0807d2;
    public static final int login_tv_phone = 0x7f0807d3;
    public static final int login_tv_privacy = 0x7f0807d4;
    public static final int longImg = 0x7f0807d5;
    public static final int lottery_iv = 0x7f0807d6;
    public static final int lucky_bag_avatar_iv = 0x7f0807d7;
    public static final int lucky_bag_fwv = 0x7f0807d8;
    public static final int lucky_bag_gift_iv = 0x7f0807d9;
    public static final int lucky_bag_html_tv = 0x7f0807da;
    public static final int lucky_box_anim = 0x7f0807db;
    public static final int lucky_box_anim_ll = 0x7f0807dc;
    public static final int lucky_box_anim_vs = 0x7f0807dd;
    public static final int lucky_gift_notify_ll = 0x7f0807de;
    public static final int lucky_gift_notify_vs = 0x7f0807df;
    /**
     * At position 280 (0x118 counting from zero), so the value is 0x7f0806c8 + 0x118 = 0x7f0807e0.
     * The six main_fl_ entries that follow run in alphabetical order of their last word:
     * container, explore, home, live, me and msg.
     */
    public static final int main_fl_container = 0x7f0807e0;
    public static final int main_fl_explore = 0x7f0807e1;
    public static final int main_fl_home = 0x7f0807e2;
    public static final int main_fl_live = 0x7f0807e3;
    public static final int main_fl_me = 0x7f0807e4;
    public static final int main_fl_msg = 0x7f0807e5;
    public static final int main_iv_notice = 0x7f0807e6;
    public static final int main_iv_unread_count = 0x7f0807e7;
    public static final int makeup_filter_progress_tv = 0x7f0807e8;
    public static final int makeup_filter_sb = 0x7f0807e9;
    public static final int makeup_filter_tv = 0x7f0807ea;
    public static final int makeup_makeup_progress_tv = 0x7f0807eb;
    public static final int makeup_makeup_sb = 0x7f0807ec;
    public static final int makeup_makeup_tv = 0x7f0807ed;
    public static final int makeup_progress_ll = 0x7f0807ee;
    public static final int makeup_rv = 0x7f0807ef;
    public static final int makeup_single_back_iv = 0x7f0807f0;
    public static final int makeup_single_child_icon_iv = 0x7f0807f1;
    public static final int makeup_single_child_item_tv = 0x7f0807f2;
    public static final int makeup_single_child_select_border_iv = 0x7f0807f3;
    public static final int makeup_single_item_enabled_iv = 0x7f0807f4;
    public static final int makeup_single_item_tv = 0x7f0807f5;
    public static final int makeup_single_rv = 0x7f0807f6;
    public static final int makeup_single_select_border_iv = 0x7f0807f7;
    public static final int makeup_single_title_tv = 0x7f0807f8;
    public static final int makeup_single_top_cl = 0x7f0807f9;
    public static final int manage_count_tv = 0x7f0807fa;
    public static final int manage_fl = 0x7f0807fb;
    public static final int manage_rv = 0x7f0807fc;
    public static final int manage_vp = 0x7f0807fd;
    public static final int masked = 0x7f0807fe;
    /**
     * Another carry across a hex digit boundary. match_constraint is 0x7f0807ff and match_parent
     * is 0x7f080800, still a difference of one. match_parent sits at position 312 (0x138), and
     * 0x7f0806c8 + 0x138 = 0x7f080800 confirms it.
     */
    public static final int match_constraint = 0x7f0807ff;
    public static final int match_parent = 0x7f080800;
    /**
     * me_ entries sort before medal_ because underscore (95) comes before 'd' (100) at the third
     * character. me_av_avatar through me_vip_expires_iv therefore take 0x7f080801 to 0x7f08080c,
     * and medal_intro_name_tv follows at 0x7f08080d.
     */
    public static final int me_av_avatar = 0x7f080801;
    public static final int me_info_header_ll = 0x7f080802;
    public static final int me_info_ll = 0x7f080803;
    public static final int me_siv = 0x7f080804;
    public static final int me_special_id_placeholder_tv = 0x7f080805;
    public static final int me_special_id_siv = 0x7f080806;
    public static final int me_special_id_tv = 0x7f080807;
    public static final int me_tv_uid = 0x7f080808;
    public static final int me_tv_username = 0x7f080809;
    public static final int me_uid_fl = 0x7f08080a;
    public static final int me_vip_date_tv = 0x7f08080b;
    public static final int me_vip_expires_iv = 0x7f08080c;
    public static final int medal_intro_name_tv = 0x7f08080d;
    public static final int medal_ll = 0x7f08080e;
    public static final int medal_name_ll = 0x7f08080f;
    public static final int medal_new_iv = 0x7f080810;
    public static final int medal_rv = 0x7f080811;
    public static final int medal_rv_medal = 0x7f080812;
    public static final int medal_tv = 0x7f080813;
    public static final int medals_rv = 0x7f080814;
    public static final int media_actions = 0x7f080815;
    public static final int member_ftv = 0x7f080816;
    public static final int member_ll = 0x7f080817;
    public static final int member_rv = 0x7f080818;
    public static final int member_tv = 0x7f080819;
    /**
     * A short name sorts among longer ones only by its characters. message (0x7f08081c) comes
     * right before message_cl (0x7f08081d), because a name that ends earlier sorts before one that
     * carries on with the same prefix.
     */
    public static final int menu_crop = 0x7f08081a;
    public static final int menu_loader = 0x7f08081b;
    public static final int message = 0x7f08081c;
    public static final int message_cl = 0x7f08081d;
    public static final int message_et = 0x7f08081e;
    public static final int message_ll = 0x7f08081f;
    public static final int message_tv = 0x7f080820;
    public static final int mic_invite_tv = 0x7f080821;
    public static final int mic_iv = 0x7f080822;
    public static final int mic_mute_iv = 0x7f080823;
    public static final int middle = 0x7f080824;
    public static final int mine_daily_record_fl = 0x7f080825;
    public static final int mine_daily_record_rv = 0x7f080826;
    public static final int mine_daily_refresh_view = 0x7f080827;
    public static final int mine_record_ll = 0x7f080828;
    /**
     * mini follows mine_record_ll because 'e' (101) sorts before 'i' (105) at the fourth
     * character. It is then followed by minimize_cl, since mini is a prefix of minimize. The
     * values are 0x7f080828, 0x7f080829 and 0x7f08082a.
     */
    public static final int mini = 0x7f080829;
    public static final int minimize_cl = 0x7f08082a;
    public static final int minimize_iv = 0x7f08082b;
    public static final int mixed = 0x7f08082c;
    public static final int mode_tv = 0x7f08082d;
    public static final int month_grid = 0x7f08082e;
    public static final int month_navigation_bar = 0x7f08082f;
    public static final int month_navigation_fragment_toggle = 0x7f080830;
    public static final int month_navigation_next = 0x7f080831;
    public static final int month_navigation_previous = 0x7f080832;
    public static final int month_rbtn = 0x7f080833;
    public static final int month_title = 0x7f080834;
    public static final int more_base_tv = 0x7f080835;
    public static final int more_fl = 0x7f080836;
    public static final int more_img = 0x7f080837;
    public static final int more_item_rv = 0x7f080838;
    public static final int more_iv = 0x7f080839;
    public static final int more_point_iv = 0x7f08083a;
    public static final int motion_base = 0x7f08083b;
    public static final int msg_content_ll = 0x7f08083c;
    public static final int msg_fl_container = 0x7f08083d;
    public static final int msg_list_rv = 0x7f08083e;
    public static final int msg_msg_rv = 0x7f08083f;
    public static final int msg_reconnect_cl = 0x7f080840;
    public static final int msg_reconnect_tv = 0x7f080841;
    public static final int msg_refresh_sl = 0x7f080842;
    public static final int msg_siv = 0x7f080843;
    public static final int msg_tab_ll = 0x7f080844;
    public static final int msg_title_tv = 0x7f080845;
    public static final int msg_view_pager = 0x7f080846;
    /**
     * The mtrl_ entries sit between msg_ and multiple_ by plain character order: 's' before 't'
     * before 'u' at the second character. The first, at position 383 (0x17f), has value 0x7f0806c8
     * + 0x17f = 0x7f080847.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f080847;
    public static final int mtrl_calendar_days_of_week = 0x7f080848;
    public static final int mtrl_calendar_frame = 0x7f080849;
    public static final int mtrl_calendar_main_pane = 0x7f08084a;
    public static final int mtrl_calendar_months = 0x7f08084b;
    public static final int mtrl_calendar_selection_frame = 0x7f08084c;
    public static final int mtrl_calendar_text_input_frame = 0x7f08084d;
    public static final int mtrl_calendar_year_selector_frame = 0x7f08084e;
    public static final int mtrl_card_checked_layer_id = 0x7f08084f;
    public static final int mtrl_child_content_container = 0x7f080850;
    public static final int mtrl_internal_children_alpha_tag = 0x7f080851;
    public static final int mtrl_motion_snapshot_view = 0x7f080852;
    public static final int mtrl_picker_fullscreen = 0x7f080853;
    public static final int mtrl_picker_header = 0x7f080854;
    public static final int mtrl_picker_header_selection_text = 0x7f080855;
    public static final int mtrl_picker_header_title_and_selection = 0x7f080856;
    public static final int mtrl_picker_header_toggle = 0x7f080857;
    public static final int mtrl_picker_text_input_date = 0x7f080858;
    public static final int mtrl_picker_text_input_range_end = 0x7f080859;
    public static final int mtrl_picker_text_input_range_start = 0x7f08085a;
    public static final int mtrl_picker_title_text = 0x7f08085b;
    public static final int multiple_cl = 0x7f08085c;
    public static final int multiple_contribution_rv = 0x7f08085d;
    public static final int multiple_message_tv = 0x7f08085e;
    public static final int multiple_pk_decoration_layer = 0x7f08085f;
    public static final int multiple_pk_time_ftv = 0x7f080860;
    public static final int multiple_pk_vs = 0x7f080861;
    public static final int multiple_rank_iv = 0x7f080862;
    public static final int multiple_select_confirm_tv = 0x7f080863;
    public static final int multiple_select_help_iv = 0x7f080864;
    public static final int multiple_select_hint_ll = 0x7f080865;
    public static final int multiple_select_hint_tv = 0x7f080866;
    public static final int multiple_select_tv = 0x7f080867;
    public static final int multiple_send_cl = 0x7f080868;
    public static final int multiple_video_layer = 0x7f080869;
    public static final int multiply = 0x7f08086a;
    /**
     * Sorts before music_add_iv because uppercase 'S' (83) comes before underscore (95). It
     * therefore takes 0x7f08086b, and music_add_iv takes 0x7f08086c.
     */
    public static final int musicSeekBar = 0x7f08086b;
    public static final int music_add_iv = 0x7f08086c;
    public static final int music_add_tv = 0x7f08086d;
    public static final int music_floating_view = 0x7f08086e;
    public static final int music_list_vs = 0x7f08086f;
    public static final int music_manage_vs = 0x7f080870;
    public static final int music_scan_vs = 0x7f080871;
    public static final int music_share_vs = 0x7f080872;
    public static final int music_upload_iv = 0x7f080873;
    public static final int music_upload_vs = 0x7f080874;
    public static final int mute_iv = 0x7f080875;
    public static final int mvp_day_rank_ll = 0x7f080876;
    public static final int mvp_day_rank_tv = 0x7f080877;
    public static final int mvp_mvp_times_tv = 0x7f080878;
    public static final int mvp_score_tv = 0x7f080879;
    public static final int mvp_self_title_iv = 0x7f08087a;
    public static final int mvp_week_rank_tv = 0x7f08087b;
    public static final int mvp_win_times_tv = 0x7f08087c;
    public static final int my_avatar_iv = 0x7f08087d;
    public static final int my_chances_tv = 0x7f08087e;
    /**
     * Highest value in the list. 0x7f08087f − 0x7f0806c8 = 0x1b7, or 439, and 439 + 1 gives 440,
     * exactly the number of fields. With the values rising at each step, no value is skipped or
     * used twice.
     */
    public static final int my_club_cl = 0x7f08087f;
}
