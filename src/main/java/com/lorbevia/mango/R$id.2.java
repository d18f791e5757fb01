/*
 * Maps 458 names to int constants in one final class that has no methods and no mutable state.
 * Entries are listed in ascending order of their names, compared by raw character code, and each
 * value is exactly one higher than the one before it. Values run from 0x7f0801c6 to 0x7f08038f
 * with no gaps, so every value is distinct. Each field is public static final with a constant
 * initializer, so any class that names a field gets the number compiled straight into its own
 * code. Those classes must be recompiled before a changed value reaches them.
 */
package com.lorbevia.mango;

/**
 * Only constant fields are declared here. With no constructor written, Java supplies a public
 * no-argument one, but an instance would hold no fields of its own, so every member is read
 * through the class name. The class is final and every field is final, so nothing can subclass it
 * or reassign a value after the class is loaded.
 */
public final class R$id {
	  /**
	   * Base of the sequence. Counting entries from zero at this one, entry k holds 0x7f0801c6 +
	   * k. The next entry is 0x7f0801c7 and the last, entry 457, is 0x7f0801c6 + 0x1c9 =
	   * 0x7f08038f.
	   */
	  public static final int charge_amount_tv=0x7f0801c6;
	  public static final int charge_banner=0x7f0801c7;
	  /**
	   * A name that is a prefix of another sorts first. charge_banner (0x7f0801c7) comes before
	   * charge_banner_iv (0x7f0801c8), and charge_banner_iv still precedes charge_channel_rl
	   * because 'b' is lower than 'c'.
	   */
	  public static final int charge_banner_iv=0x7f0801c8;
	  public static final int charge_channel_rl=0x7f0801c9;
	  public static final int charge_currency_tv=0x7f0801ca;
	  public static final int charge_method_arrow=0x7f0801cb;
	  public static final int charge_method_lv=0x7f0801cc;
	  public static final int charge_method_tv=0x7f0801cd;
	  public static final int charge_price_tv=0x7f0801ce;
	  public static final int charge_record_rv_record=0x7f0801cf;
	  public static final int charge_record_sl_refresh=0x7f0801d0;
	  public static final int charge_status_tv=0x7f0801d1;
	  public static final int charge_supported_country_rv_country=0x7f0801d2;
	  public static final int charge_time_tv=0x7f0801d3;
	  /**
	   * Sits 14 entries after the base, so its value is 0x7f0801c6 + 14 = 0x7f0801d4. All charge_
	   * names sort ahead of chat_ names because "char" is lower than "chat".
	   */
	  public static final int chat_fl_body=0x7f0801d4;
	  public static final int chat_fl_container=0x7f0801d5;
	  public static final int chat_iv=0x7f0801d6;
	  public static final int chat_iv_back=0x7f0801d7;
	  public static final int chat_iv_more=0x7f0801d8;
	  /**
	   * chat_live_* entries come before chat_ll_operate because the fourth letter of the suffix,
	   * 'i', is lower than 'l'. So chat_live_live_tv is 0x7f0801db and chat_ll_operate is
	   * 0x7f0801dc.
	   */
	  public static final int chat_live_banner_ll=0x7f0801d9;
	  public static final int chat_live_cover_iv=0x7f0801da;
	  public static final int chat_live_live_tv=0x7f0801db;
	  public static final int chat_ll_operate=0x7f0801dc;
	  public static final int chat_more_tv_black=0x7f0801dd;
	  public static final int chat_more_tv_follow=0x7f0801de;
	  public static final int chat_more_tv_report=0x7f0801df;
	  public static final int chat_more_tv_view_profile=0x7f0801e0;
	  public static final int chat_operate_edt_input=0x7f0801e1;
	  public static final int chat_operate_ev_emoji=0x7f0801e2;
	  public static final int chat_operate_iv_capture=0x7f0801e3;
	  public static final int chat_operate_iv_emoji=0x7f0801e4;
	  public static final int chat_operate_iv_photo=0x7f0801e5;
	  public static final int chat_operate_quick_rv=0x7f0801e6;
	  public static final int chat_operate_tv_send=0x7f0801e7;
	  public static final int chat_rbtn=0x7f0801e8;
	  public static final int chat_rv_chat=0x7f0801e9;
	  public static final int chat_time_tv=0x7f0801ea;
	  public static final int chat_topics_cl=0x7f0801eb;
	  public static final int chat_topics_refresh_iv=0x7f0801ec;
	  public static final int chat_topics_rv=0x7f0801ed;
	  public static final int chat_topics_tip_tv=0x7f0801ee;
	  public static final int chat_topics_title_tv=0x7f0801ef;
	  /**
	   * chat_tv follows chat_topics_title_tv because "to" is lower than "tv". Then
	   * chat_tv_reconnect (0x7f0801f1) follows chat_tv (0x7f0801f0), since the shorter name is its
	   * prefix.
	   */
	  public static final int chat_tv=0x7f0801f0;
	  public static final int chat_tv_reconnect=0x7f0801f1;
	  public static final int chat_tv_username=0x7f0801f2;
	  public static final int check=0x7f0801f3;
	  public static final int check_all_iv=0x7f0801f4;
	  public static final int check_id_et=0x7f0801f5;
	  public static final int check_iv=0x7f0801f6;
	  public static final int check_tv=0x7f0801f7;
	  /**
	   * An underscore, code 0x5F, is lower than any lowercase letter. So check_tv (0x7f0801f7)
	   * sorts just before checkbox (0x7f0801f8), and checked and checked_cb come after checkbox.
	   */
	  public static final int checkbox=0x7f0801f8;
	  public static final int checked=0x7f0801f9;
	  public static final int checked_cb=0x7f0801fa;
	  public static final int chip=0x7f0801fb;
	  public static final int chip1=0x7f0801fc;
	  public static final int chip2=0x7f0801fd;
	  public static final int chip3=0x7f0801fe;
	  /**
	   * Digits are lower than the underscore, so chip1 to chip3 (0x7f0801fc to 0x7f0801fe) come
	   * before chip_group at 0x7f0801ff, and the plain chip (0x7f0801fb) comes before all of them.
	   */
	  public static final int chip_group=0x7f0801ff;
	  public static final int choose_photo_tv_cancel=0x7f080200;
	  public static final int choose_photo_tv_from_album=0x7f080201;
	  public static final int choose_photo_tv_take_photo=0x7f080202;
	  public static final int choose_wish_title_ll=0x7f080203;
	  public static final int chronometer=0x7f080204;
	  /**
	   * The clan_ names form a run of 26 consecutive values, from 0x7f080205 to 0x7f08021e. The
	   * difference is 0x19 = 25, and adding one for the first entry gives 26.
	   */
	  public static final int clan_back_iv=0x7f080205;
	  public static final int clan_create_tv=0x7f080206;
	  public static final int clan_help=0x7f080207;
	  public static final int clan_icon_iv=0x7f080208;
	  public static final int clan_info=0x7f080209;
	  public static final int clan_join_btn=0x7f08020a;
	  public static final int clan_list_tv=0x7f08020b;
	  public static final int clan_live_rv=0x7f08020c;
	  public static final int clan_ll=0x7f08020d;
	  public static final int clan_name_ll=0x7f08020e;
	  public static final int clan_name_tv=0x7f08020f;
	  public static final int clan_options_iv=0x7f080210;
	  public static final int clan_rank_back_iv=0x7f080211;
	  public static final int clan_rank_container_fl=0x7f080212;
	  public static final int clan_rank_error_v=0x7f080213;
	  public static final int clan_rank_msg_iv=0x7f080214;
	  public static final int clan_rank_msg_num_tv=0x7f080215;
	  public static final int clan_rank_progress_pbr=0x7f080216;
	  public static final int clan_rank_title_tv=0x7f080217;
	  public static final int clan_rank_toolbar_cl=0x7f080218;
	  /**
	   * clan_rbtn sorts after every clan_rank_* name ('a' is lower than 'b') and before
	   * clan_refresh_sl ('b' is lower than 'e'), which places it at 0x7f080219.
	   */
	  public static final int clan_rbtn=0x7f080219;
	  public static final int clan_refresh_sl=0x7f08021a;
	  public static final int clan_request_iv=0x7f08021b;
	  public static final int clan_request_num_tv=0x7f08021c;
	  public static final int clan_title_tv=0x7f08021d;
	  public static final int clan_toolbar_cl=0x7f08021e;
	  public static final int clear_text=0x7f08021f;
	  public static final int clip_horizontal=0x7f080220;
	  public static final int clip_vertical=0x7f080221;
	  public static final int clockwise=0x7f080222;
	  public static final int close_iv=0x7f080223;
	  public static final int close_tips_tv=0x7f080224;
	  public static final int close_tv=0x7f080225;
	  /**
	   * closest comes after close_tv because the underscore is lower than 's'. So the three close_
	   * entries keep 0x7f080223 to 0x7f080225 and closest is 0x7f080226.
	   */
	  public static final int closest=0x7f080226;
	  public static final int club_name_tv=0x7f080227;
	  public static final int club_none_tv=0x7f080228;
	  public static final int code_container_ll=0x7f080229;
	  public static final int code_et=0x7f08022a;
	  public static final int code_tv=0x7f08022b;
	  public static final int coin_tv=0x7f08022c;
	  public static final int coins_tv=0x7f08022d;
	  /**
	   * Uppercase letters are compared by their own codes and are not folded to lowercase.
	   * collapseActionView still lands after coins_tv because the comparison is settled at "col"
	   * against "coi", before any capital is reached.
	   */
	  public static final int collapseActionView=0x7f08022e;
	  public static final int column=0x7f08022f;
	  public static final int column_reverse=0x7f080230;
	  /**
	   * The com_facebook_ names are ten consecutive values, 0x7f080231 to 0x7f08023a. They precede
	   * comboview_cp_progress because the underscore after "com" is lower than 'b'.
	   */
	  public static final int com_facebook_body_frame=0x7f080231;
	  public static final int com_facebook_button_xout=0x7f080232;
	  public static final int com_facebook_device_auth_instructions=0x7f080233;
	  public static final int com_facebook_fragment_container=0x7f080234;
	  public static final int com_facebook_login_fragment_progress_bar=0x7f080235;
	  public static final int com_facebook_smart_instructions_0=0x7f080236;
	  /**
	   * The digit 0 (code 0x30) is lower than 'o', so the ..._instructions_0 entry is 0x7f080236
	   * and the ..._instructions_or entry follows at 0x7f080237.
	   */
	  public static final int com_facebook_smart_instructions_or=0x7f080237;
	  public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f080238;
	  public static final int com_facebook_tooltip_bubble_view_text_body=0x7f080239;
	  public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f08023a;
	  public static final int comboview_cp_progress=0x7f08023b;
	  public static final int comboview_tv_text=0x7f08023c;
	  public static final int compatible=0x7f08023d;
	  public static final int completed_iv=0x7f08023e;
	  public static final int completed_siv=0x7f08023f;
	  public static final int completed_today_tv=0x7f080240;
	  public static final int completed_tv=0x7f080241;
	  public static final int confirm_btn=0x7f080242;
	  public static final int confirm_button=0x7f080243;
	  public static final int confirm_title_tv=0x7f080244;
	  public static final int confirm_tv_cancel=0x7f080245;
	  public static final int confirm_tv_message=0x7f080246;
	  public static final int confirm_tv_ok=0x7f080247;
	  /**
	   * confirmation_code comes after every confirm_ name because the underscore is lower than
	   * 'a'. That puts it at 0x7f080248, right after confirm_tv_ok at 0x7f080247.
	   */
	  public static final int confirmation_code=0x7f080248;
	  public static final int connect_tv=0x7f080249;
	  public static final int connecting_iv=0x7f08024a;
	  public static final int connecting_ll=0x7f08024b;
	  public static final int constraint=0x7f08024c;
	  public static final int contact_sl_tab=0x7f08024d;
	  public static final int contact_us_tv=0x7f08024e;
	  public static final int contain_pk_fl=0x7f08024f;
	  public static final int contain_single_fl=0x7f080250;
	  /**
	   * contain_pk_fl and contain_single_fl come before container because the underscore is lower
	   * than 'e'. The container_* names then run from 0x7f080251 to 0x7f080258.
	   */
	  public static final int container=0x7f080251;
	  public static final int container_cl=0x7f080252;
	  public static final int container_fl=0x7f080253;
	  public static final int container_ll=0x7f080254;
	  public static final int container_other=0x7f080255;
	  public static final int container_self=0x7f080256;
	  public static final int container_slide_lsv=0x7f080257;
	  public static final int container_vp=0x7f080258;
	  public static final int content=0x7f080259;
	  /**
	   * An uppercase 'P' (0x50) is lower than the underscore (0x5F). So contentPanel (0x7f08025a)
	   * sits between content (0x7f080259) and content_cl (0x7f08025b).
	   */
	  public static final int contentPanel=0x7f08025a;
	  public static final int content_cl=0x7f08025b;
	  public static final int content_et=0x7f08025c;
	  public static final int content_ll=0x7f08025d;
	  public static final int content_tv=0x7f08025e;
	  public static final int continuousVelocity=0x7f08025f;
	  public static final int contribution_cl=0x7f080260;
	  public static final int contribution_ll=0x7f080261;
	  public static final int contribution_rank_tv=0x7f080262;
	  public static final int contribution_rv=0x7f080263;
	  public static final int contribution_vp=0x7f080264;
	  public static final int controls_shadow=0x7f080265;
	  public static final int controls_wrapper=0x7f080266;
	  public static final int coordinator=0x7f080267;
	  public static final int copon_hint_tv=0x7f080268;
	  public static final int cos=0x7f080269;
	  public static final int count_down_time_ftv=0x7f08026a;
	  public static final int count_down_time_tv=0x7f08026b;
	  public static final int count_down_tips_tv=0x7f08026c;
	  /**
	   * country_* names follow count_down_tips_tv because at the sixth character the underscore is
	   * lower than 'r'. That makes country_divider 0x7f08026d.
	   */
	  public static final int country_divider=0x7f08026d;
	  public static final int country_first_fl=0x7f08026e;
	  public static final int country_first_iv=0x7f08026f;
	  /**
	   * The same ordering puts country_fiveIv (0x7f080270) before country_five_fl (0x7f080271),
	   * because 'I' is lower than the underscore. Names are matched exactly, so a spelling that
	   * differs only in case or separator names a different constant.
	   */
	  public static final int country_fiveIv=0x7f080270;
	  public static final int country_five_fl=0x7f080271;
	  public static final int country_four_fl=0x7f080272;
	  public static final int country_four_iv=0x7f080273;
	  public static final int country_icon_iv=0x7f080274;
	  public static final int country_live_iv_back=0x7f080275;
	  public static final int country_live_sl_tab=0x7f080276;
	  public static final int country_live_vpr_pager=0x7f080277;
	  public static final int country_ll=0x7f080278;
	  public static final int country_name_tv=0x7f080279;
	  public static final int country_option_ll=0x7f08027a;
	  public static final int country_rv=0x7f08027b;
	  public static final int country_second_fl=0x7f08027c;
	  public static final int country_second_iv=0x7f08027d;
	  public static final int country_six_fl=0x7f08027e;
	  public static final int country_six_iv=0x7f08027f;
	  public static final int country_third_fl=0x7f080280;
	  public static final int country_third_iv=0x7f080281;
	  public static final int country_tv=0x7f080282;
	  public static final int coupon_banner=0x7f080283;
	  public static final int coupon_percent_tv=0x7f080284;
	  public static final int coupon_price_cl=0x7f080285;
	  public static final int coupon_rv=0x7f080286;
	  public static final int cover_iv=0x7f080287;
	  public static final int cover_ll=0x7f080288;
	  public static final int cp_avatar_iv=0x7f080289;
	  public static final int cp_gift_iv=0x7f08028a;
	  public static final int cp_gift_vs=0x7f08028b;
	  public static final int cp_host_avatar_iv=0x7f08028c;
	  public static final int cp_html_tv=0x7f08028d;
	  public static final int cp_notify_siv=0x7f08028e;
	  public static final int cp_notify_vs=0x7f08028f;
	  public static final int cp_siv=0x7f080290;
	  public static final int create_tv=0x7f080291;
	  public static final int currency_tv=0x7f080292;
	  /**
	   * currentState follows currency_tv because "currenc" is lower than "current". custom,
	   * customPanel and custom_service_iv then follow in that order, because 'P' is lower than the
	   * underscore.
	   */
	  public static final int currentState=0x7f080293;
	  public static final int custom=0x7f080294;
	  public static final int customPanel=0x7f080295;
	  public static final int custom_service_iv=0x7f080296;
	  public static final int custom_un_read_tv=0x7f080297;
	  public static final int custom_work_tv=0x7f080298;
	  public static final int cut=0x7f080299;
	  public static final int dark=0x7f08029a;
	  public static final int data_btn_ll=0x7f08029b;
	  public static final int data_confirm_cancel_tv=0x7f08029c;
	  public static final int data_confirm_ok_tv=0x7f08029d;
	  public static final int data_free_income_tv=0x7f08029e;
	  public static final int data_free_time_ll=0x7f08029f;
	  public static final int data_free_time_tv=0x7f0802a0;
	  public static final int data_hall_btn=0x7f0802a1;
	  public static final int data_ll=0x7f0802a2;
	  public static final int data_mine_btn=0x7f0802a3;
	  public static final int data_pay_income_tv=0x7f0802a4;
	  public static final int data_pay_time_ll=0x7f0802a5;
	  public static final int data_pay_time_tv=0x7f0802a6;
	  public static final int data_tv=0x7f0802a7;
	  /**
	   * All data_* names come before date_* because 'a' is lower than 'e'. The last data_ entry,
	   * data_tv, is 0x7f0802a7, and date_end_tv is 0x7f0802a8.
	   */
	  public static final int date_end_tv=0x7f0802a8;
	  public static final int date_picker_actions=0x7f0802a9;
	  public static final int date_picker_dp_date=0x7f0802aa;
	  public static final int date_start_tv=0x7f0802ab;
	  public static final int date_tv=0x7f0802ac;
	  public static final int day_diamond_tv=0x7f0802ad;
	  public static final int day_rbtn=0x7f0802ae;
	  public static final int day_tv=0x7f0802af;
	  public static final int debug_vs=0x7f0802b0;
	  public static final int decelerate=0x7f0802b1;
	  /**
	   * decelerateAndComplete (0x7f0802b2) follows decelerate (0x7f0802b1) because the shorter
	   * name is its prefix.
	   */
	  public static final int decelerateAndComplete=0x7f0802b2;
	  public static final int decor_content_parent=0x7f0802b3;
	  public static final int default_activity_button=0x7f0802b4;
	  public static final int defence_tv=0x7f0802b5;
	  /**
	   * defence_tv (0x7f0802b5) and defense_tv (0x7f0802b6) are separate constants with different
	   * values, so code using one does not match the other.
	   */
	  public static final int defense_tv=0x7f0802b6;
	  public static final int delete_btn=0x7f0802b7;
	  public static final int delete_msg_tv_cancel=0x7f0802b8;
	  public static final int delete_msg_tv_delete=0x7f0802b9;
	  public static final int delete_tv=0x7f0802ba;
	  /**
	   * deltaRelative comes after delete_tv because at the fifth character 'e' is lower than 't'.
	   */
	  public static final int deltaRelative=0x7f0802bb;
	  public static final int dependency_ordering=0x7f0802bc;
	  public static final int descending=0x7f0802bd;
	  public static final int design_bottom_sheet=0x7f0802be;
	  public static final int design_menu_item_action_area=0x7f0802bf;
	  public static final int design_menu_item_action_area_stub=0x7f0802c0;
	  public static final int design_menu_item_text=0x7f0802c1;
	  public static final int design_navigation_view=0x7f0802c2;
	  public static final int detail_tv=0x7f0802c3;
	  public static final int dialog_button=0x7f0802c4;
	  public static final int dialog_clan_audit_btn=0x7f0802c5;
	  public static final int dialog_clan_audit_need_cl=0x7f0802c6;
	  public static final int dialog_clan_audit_no_need_cl=0x7f0802c7;
	  public static final int dialog_clan_audit_title_tv=0x7f0802c8;
	  public static final int dialog_clan_need_audit_cb=0x7f0802c9;
	  public static final int dialog_clan_no_need_audit_cb=0x7f0802ca;
	  public static final int dialog_complate_award_tv=0x7f0802cb;
	  public static final int dialog_complate_tv=0x7f0802cc;
	  public static final int dialog_failure_tv=0x7f0802cd;
	  public static final int dialog_family_build_input_close_iv=0x7f0802ce;
	  public static final int dialog_family_build_input_et=0x7f0802cf;
	  public static final int dialog_family_build_input_save_tv=0x7f0802d0;
	  public static final int dialog_family_build_input_title_tv=0x7f0802d1;
	  public static final int diamond_back_tv=0x7f0802d2;
	  public static final int diamond_coupon_tv=0x7f0802d3;
	  public static final int diamond_ftv=0x7f0802d4;
	  public static final int diamond_fwv=0x7f0802d5;
	  public static final int diamond_insufficient_tv_cancel=0x7f0802d6;
	  public static final int diamond_insufficient_tv_recharge=0x7f0802d7;
	  public static final int diamond_iv=0x7f0802d8;
	  public static final int diamond_ll=0x7f0802d9;
	  public static final int diamond_new_iv=0x7f0802da;
	  public static final int diamond_original_tv=0x7f0802db;
	  public static final int diamond_tv=0x7f0802dc;
	  public static final int diamond_value_rl=0x7f0802dd;
	  /**
	   * The diamonds_* names come after diamond_value_rl because the underscore is lower than 's'.
	   * They take 0x7f0802de to 0x7f0802e0.
	   */
	  public static final int diamonds_iv=0x7f0802de;
	  public static final int diamonds_ll=0x7f0802df;
	  public static final int diamonds_tv=0x7f0802e0;
	  public static final int dimensions=0x7f0802e1;
	  public static final int direct=0x7f0802e2;
	  /**
	   * The four disable* names are ordered by the capital letter that follows "disable": H, I, P,
	   * S. They take 0x7f0802e3 to 0x7f0802e6.
	   */
	  public static final int disableHome=0x7f0802e3;
	  public static final int disableIntraAutoTransition=0x7f0802e4;
	  public static final int disablePostScroll=0x7f0802e5;
	  public static final int disableScroll=0x7f0802e6;
	  public static final int disband_cl=0x7f0802e7;
	  public static final int discount_ftv=0x7f0802e8;
	  public static final int disenable_btn=0x7f0802e9;
	  public static final int display_always=0x7f0802ea;
	  public static final int display_not_tv=0x7f0802eb;
	  public static final int display_tv=0x7f0802ec;
	  public static final int done_tv=0x7f0802ed;
	  public static final int download_apk_pbr_progress=0x7f0802ee;
	  public static final int download_apk_tv_progress=0x7f0802ef;
	  public static final int download_apk_tv_tips=0x7f0802f0;
	  /**
	   * The eight drag* names run 0x7f0802f1 to 0x7f0802f8, ordered by the capital after "drag":
	   * A, C, D, E, L, R, S, U.
	   */
	  public static final int dragAnticlockwise=0x7f0802f1;
	  public static final int dragClockwise=0x7f0802f2;
	  public static final int dragDown=0x7f0802f3;
	  public static final int dragEnd=0x7f0802f4;
	  public static final int dragLeft=0x7f0802f5;
	  public static final int dragRight=0x7f0802f6;
	  public static final int dragStart=0x7f0802f7;
	  public static final int dragUp=0x7f0802f8;
	  public static final int dropdown_menu=0x7f0802f9;
	  public static final int duration_coin_tv=0x7f0802fa;
	  public static final int duration_ll=0x7f0802fb;
	  public static final int duration_tv=0x7f0802fc;
	  public static final int dynamic_banner=0x7f0802fd;
	  /**
	   * easeIn, easeInOut, easeOut and east take 0x7f0802fe to 0x7f080301. The prefix sorts before
	   * its extension, 'I' is lower than 'O', and "ease" is lower than "east".
	   */
	  public static final int easeIn=0x7f0802fe;
	  public static final int easeInOut=0x7f0802ff;
	  public static final int easeOut=0x7f080300;
	  public static final int east=0x7f080301;
	  public static final int edit_cover_tv=0x7f080302;
	  public static final int edit_et=0x7f080303;
	  public static final int edit_img=0x7f080304;
	  public static final int edit_photo_tv=0x7f080305;
	  public static final int edit_query=0x7f080306;
	  public static final int edit_tv=0x7f080307;
	  /**
	   * edt_sms_code comes after every edit_ name because 'i' is lower than 't'.
	   */
	  public static final int edt_sms_code=0x7f080308;
	  public static final int effect_cl_root=0x7f080309;
	  public static final int effect_iv=0x7f08030a;
	  public static final int effect_iv_state=0x7f08030b;
	  public static final int effect_rv=0x7f08030c;
	  public static final int effect_tv=0x7f08030d;
	  public static final int emoji_cb=0x7f08030e;
	  public static final int emoji_cl=0x7f08030f;
	  public static final int emoji_click_tv=0x7f080310;
	  public static final int emoji_cover_iv=0x7f080311;
	  public static final int emoji_disabled_iv=0x7f080312;
	  public static final int emoji_fl=0x7f080313;
	  public static final int emoji_iv=0x7f080314;
	  public static final int emoji_rv=0x7f080315;
	  public static final int emoji_rv_emoji=0x7f080316;
	  public static final int emoji_siv=0x7f080317;
	  public static final int emoji_tv=0x7f080318;
	  /**
	   * emojiview_* names follow emoji_tv because the underscore is lower than 'v'.
	   */
	  public static final int emojiview_rg_indicator=0x7f080319;
	  public static final int emojiview_vpr_container=0x7f08031a;
	  public static final int empty=0x7f08031b;
	  public static final int empty_container=0x7f08031c;
	  public static final int empty_gift_tv=0x7f08031d;
	  public static final int empty_ll=0x7f08031e;
	  public static final int empty_rl=0x7f08031f;
	  public static final int empty_tips_ll=0x7f080320;
	  public static final int empty_tv=0x7f080321;
	  public static final int empty_tv_refresh=0x7f080322;
	  public static final int empty_tv_tips=0x7f080323;
	  public static final int empty_view=0x7f080324;
	  public static final int enable_btn=0x7f080325;
	  public static final int enable_iv=0x7f080326;
	  public static final int enable_service_text=0x7f080327;
	  public static final int end=0x7f080328;
	  public static final int end_padder=0x7f080329;
	  public static final int enterAlways=0x7f08032a;
	  public static final int enterAlwaysCollapsed=0x7f08032b;
	  public static final int error=0x7f08032c;
	  public static final int error_nev=0x7f08032d;
	  public static final int error_tips_tv=0x7f08032e;
	  public static final int error_v=0x7f08032f;
	  public static final int error_view=0x7f080330;
	  public static final int event_cl=0x7f080331;
	  public static final int event_un_read_tv=0x7f080332;
	  public static final int example_cl=0x7f080333;
	  public static final int example_vs=0x7f080334;
	  public static final int exclusive_ll=0x7f080335;
	  public static final int exitUntilCollapsed=0x7f080336;
	  /**
	   * exitUntilCollapsed (0x7f080336) comes before exit_cl (0x7f080337) because 'U' is lower
	   * than the underscore.
	   */
	  public static final int exit_cl=0x7f080337;
	  public static final int expand_activities_button=0x7f080338;
	  public static final int expanded_menu=0x7f080339;
	  public static final int experience_avatar_iv=0x7f08033a;
	  public static final int experience_ll=0x7f08033b;
	  public static final int experience_nameplate_tv=0x7f08033c;
	  public static final int experience_tv=0x7f08033d;
	  public static final int expired_tv=0x7f08033e;
	  /**
	   * The explore_ names are 26 consecutive values, 0x7f08033f to 0x7f080358. The difference is
	   * 0x19 = 25, plus one for the first entry.
	   */
	  public static final int explore_bulletin=0x7f08033f;
	  public static final int explore_family_ftv=0x7f080340;
	  /**
	   * explore_iv_avatar_clan_* comes before explore_iv_avatar_first because 'c' is lower than
	   * 'f'.
	   */
	  public static final int explore_iv_avatar_clan_first=0x7f080341;
	  public static final int explore_iv_avatar_clan_second=0x7f080342;
	  public static final int explore_iv_avatar_clan_third=0x7f080343;
	  public static final int explore_iv_avatar_first=0x7f080344;
	  public static final int explore_iv_avatar_second=0x7f080345;
	  public static final int explore_iv_avatar_third=0x7f080346;
	  public static final int explore_iv_sent_first=0x7f080347;
	  public static final int explore_iv_sent_second=0x7f080348;
	  public static final int explore_iv_sent_third=0x7f080349;
	  public static final int explore_ll_country=0x7f08034a;
	  public static final int explore_rl_clan_rank=0x7f08034b;
	  public static final int explore_rl_rank_sent=0x7f08034c;
	  public static final int explore_rl_revenue_rank=0x7f08034d;
	  public static final int explore_rv_anchor=0x7f08034e;
	  public static final int explore_rv_country=0x7f08034f;
	  /**
	   * explore_siv comes before its longer variants, and the _live_state_ trio (0x7f080351 to
	   * 0x7f080353) comes before the _sent_ trio because 'l' is lower than 's'.
	   */
	  public static final int explore_siv=0x7f080350;
	  public static final int explore_siv_live_state_first=0x7f080351;
	  public static final int explore_siv_live_state_second=0x7f080352;
	  public static final int explore_siv_live_state_third=0x7f080353;
	  public static final int explore_siv_sent_live_state_first=0x7f080354;
	  public static final int explore_siv_sent_live_state_second=0x7f080355;
	  public static final int explore_siv_sent_live_state_third=0x7f080356;
	  public static final int explore_sl_refresh=0x7f080357;
	  public static final int explore_tv_more=0x7f080358;
	  public static final int facebook_iv=0x7f080359;
	  public static final int fade=0x7f08035a;
	  public static final int fail_vs=0x7f08035b;
	  /**
	   * The family_ names run to the end of the class, 52 consecutive values from 0x7f08035c to
	   * 0x7f08038f. The difference is 0x33 = 51, plus one.
	   */
	  public static final int family_apply_back_iv=0x7f08035c;
	  public static final int family_apply_refresh_sl=0x7f08035d;
	  public static final int family_apply_rv=0x7f08035e;
	  public static final int family_apply_title_tv=0x7f08035f;
	  public static final int family_apply_toolbar_cl=0x7f080360;
	  public static final int family_arrow_rank_iv=0x7f080361;
	  public static final int family_avatar_iv=0x7f080362;
	  public static final int family_build_input_limit__tv=0x7f080363;
	  public static final int family_id_tv=0x7f080364;
	  public static final int family_invite_back_iv=0x7f080365;
	  public static final int family_invite_refresh_sl=0x7f080366;
	  public static final int family_invite_rv=0x7f080367;
	  public static final int family_invite_title_tv=0x7f080368;
	  public static final int family_invite_toolbar_cl=0x7f080369;
	  public static final int family_join_toolbar_cl=0x7f08036a;
	  public static final int family_list_back_iv=0x7f08036b;
	  public static final int family_list_refresh_sl=0x7f08036c;
	  public static final int family_list_rv=0x7f08036d;
	  public static final int family_list_title_tv=0x7f08036e;
	  public static final int family_live_title_tv=0x7f08036f;
	  /**
	   * family_ll follows family_live_title_tv because 'i' is lower than 'l' at the second letter
	   * after the prefix.
	   */
	  public static final int family_ll=0x7f080370;
	  public static final int family_medal_bg_iv=0x7f080371;
	  public static final int family_medal_cl=0x7f080372;
	  public static final int family_medal_iv=0x7f080373;
	  public static final int family_medal_name_tv=0x7f080374;
	  public static final int family_member_back_iv=0x7f080375;
	  public static final int family_member_confirm_tv=0x7f080376;
	  public static final int family_member_contribution_cl=0x7f080377;
	  public static final int family_member_invite_iv=0x7f080378;
	  public static final int family_member_refresh_sl=0x7f080379;
	  public static final int family_member_rv=0x7f08037a;
	  public static final int family_member_setting_iv=0x7f08037b;
	  public static final int family_member_title_tv=0x7f08037c;
	  public static final int family_member_toolbar_cl=0x7f08037d;
	  public static final int family_member_top_rv=0x7f08037e;
	  public static final int family_member_top_tv=0x7f08037f;
	  /**
	   * family_member_tv (0x7f080380) comes after family_member_top_tv (0x7f08037f) because "to"
	   * is lower than "tv".
	   */
	  public static final int family_member_tv=0x7f080380;
	  public static final int family_name_tv=0x7f080381;
	  public static final int family_new_iv=0x7f080382;
	  public static final int family_none_tv=0x7f080383;
	  public static final int family_options_edit_auth_tv=0x7f080384;
	  public static final int family_options_edit_info_tv=0x7f080385;
	  public static final int family_options_quit_tv=0x7f080386;
	  public static final int family_options_remove_tv=0x7f080387;
	  public static final int family_options_rules_tv=0x7f080388;
	  public static final int family_options_transfer_tv=0x7f080389;
	  /**
	   * family_preview_* closes the sequence with six values, 0x7f08038a to 0x7f08038f, after
	   * family_options_* because 'o' is lower than 'p'.
	   */
	  public static final int family_preview_avatar_iv=0x7f08038a;
	  public static final int family_preview_back_iv=0x7f08038b;
	  public static final int family_preview_id=0x7f08038c;
	  public static final int family_preview_medal_bg_iv=0x7f08038d;
	  public static final int family_preview_medal_cl=0x7f08038e;
	  /**
	   * Highest value in the class, 457 above the base, so no other field here shares it.
	   */
	  public static final int family_preview_medal_iv=0x7f08038f;
}
