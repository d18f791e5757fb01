/*
 * Defines a fixed set of analytics event constants, each carrying an event id string and, for a
 * few, a parameter key that names an attribute sent with the event. Most constants use the
 * one-argument constructor and have a null key. The two-argument ones pair their id with "type" or
 * "source": the live-room gift, the gift combo, the news gift and both wallet recharge events. A
 * caller picks a constant and may store a parameter value on it with setValue. The getters then
 * expose the id, key and value, and the setters replace each one. Each constant is a single
 * instance per class loader, so its id, key and value are shared by every caller and thread. A
 * value set for one use stays on the constant until it is overwritten.
 */
package com.lorbevia.mango.analytics;

/**
 * Constants take their ordinal from declaration order, and values() follows the same order.
 * Inserting a constant in the middle shifts the ordinal of every constant after it.
 */
public enum Event {
    /****************************************************
     * 房间列表
     * ****************************************************/
    //首页
    //tab bar点击
    TAB_LIVE("Live"),
    TAB_HOME("Home"),
    TAB_RANK("List"),
    TAB_MSG("News"),
    TAB_ME("Mine"),
    //附近点击
    HOME_NEARBY( "Home_Hearby"),
    //热门标签
    HOME_HOT( "Home_HotTopic"),
    //最新标签
    HOME_NEW( "Home_NewTopic"),
    //关注标签
    HOME_FOLLOW( "Home_FollowTopic"),
    //搜索点击
    HOME_SEARCH( "Home_SerchEntry"),
    //热门列表进入房间
    ENTRY_ROOM_HOT( "Home_Enterroom_hot"),
    //最新列表进入房间
    ENTRY_ROOM_NEW( "Home_Enterroom_new"),
    //关注列表进入房间
    ENTRY_ROOM_FOLLOW( "Home_Enterroom_follow"),

    /****************************************************
     * 排行榜列表
     * ****************************************************/

    RANK_PFT_DAY_FOLLOW( "ContributionList_Follow_day_follow"),
    /**
     * Each ranking id is a list prefix, then a period (day, week or month), then follow or
     * unfollow. The constant names follow the same period and FOLLOW/UNFOLLOW pattern, so adding a
     * period takes two constants for each list.
     */
    RANK_PFT_DAY_UNFOLLOW( "ContributionList_Follow_day_unfollow"),
    RANK_PFT_WEEK_FOLLOW( "ContributionList_Follow_week_follow"),
    RANK_PFT_WEEK_UNFOLLOW( "ContributionList_Follow_week_unfollow"),
    RANK_PFT_MONTH_FOLLOW( "ContributionList_Follow_month_follow"),
    RANK_PFT_MONTH_UNFOLLOW( "ContributionList_Follow_month_unfollow"),

    /**
     * This group mirrors the six constants above one for one, with the same periods and follow
     * states under its own prefix.
     */
    RANK_CTB_DAY_FOLLOW( "ProfitList_Follow_day_follow"),
    RANK_CTB_DAY_UNFOLLOW( "ProfitList_Follow_day_unfollow"),
    RANK_CTB_WEEK_FOLLOW( "ProfitList_Follow_week_follow"),
    RANK_CTB_WEEK_UNFOLLOW( "ProfitList_Follow_week_unfollow"),
    RANK_CTB_MONTH_FOLLOW( "ProfitList_Follow_month_follow"),
    RANK_CTB_MONTH_UNFOLLOW( "ProfitList_Follow_month_unfollow"),

    /****************************************************
     *  进入登录注册页面时 Event
     * ****************************************************/
    //选择登录方式页
    CHOOSE_LOAD_PHONE( "ChooseLanding_Phone"),
    CHOOSE_LOAD_FACEBOOK( "ChooseLanding_Facebook"),
    CHOOSE_LOAD_GOOGLE( "ChooseLanding_Google"),
    //手机号选择页
    CHOOSE_COUNTRY( "ChooseCountry"),
    //登录页
    USER_LAND_FORGET_PWD( "UserLand_ForgetPassword"),
    USER_LAND_REGISTER( "UserLand_Register"),
    USER_LAND_LOGIN( "UserLand_Land"),
    USER_LAND_SMS_LOGIN( "UserLand_LandPin"),
    USER_LAND_RETRURN( "UserLand_Return"),
    //忘记密码页
    FORGET_PWD_SMS( "UserForfetPassword_GetPin"),
    FORGET_PWD_NEXT( "UserForfetPassword_Next"),
    FORGET_PWD_RETURN( "UserForfetPassword_Return"),
    //重置密码页
    RESET_PWD_NEXT( "UserResetPassword_Next"),
    RESET_PWD_RETURN( "UserResetPassword_Return"),
    //账号状态页
    ACCOUNT_STATUS_PHONE( "AccountStatus_phone"),
    ACCOUNT_STATUS_SUBMIT( "AccountStatus_submit"),
    ACCOUNT_STATUS_RETURN( "AccountStatus_return"),
    //注册页
    REGISTER_GET_PIN( "UserRegister_GetPin"),
    REGISTER_NEXT( "UserRegister_Next"),
    REGISTER_RETURN( "UserRegister_Return"),
    //设置密码页
    SET_PASSWORD_SET_PWD( "UserSetPassword_SetPassword"),
    SET_PASSWORD_NEXT( "UserSetPassword_Next"),
    SET_PASSWORD_RETURN( "UserSetPassword_Return"),
    //完善个人信息页
    WRITE_INFORMATION_SET_PORTRAIT( "UserWriteInformation_SetPortrait"),
    WRITE_INFORMATION_SET_GENDER_MALE( "UserWriteInformation_SetGender_male"),
    WRITE_INFORMATION_SET_GENDER_FEMALE( "UserWriteInformation_SetGender_female"),
    WRITE_INFORMATION_SET_BIRTHDAY( "UserWriteInformation_SetBirthday"),
    WRITE_INFORMATION_RETURN( "UserWriteInformation_Return"),
    WRITE_INFORMATION_NEXT( "UserWriteInformation_Next"),

    /****************************************************
     * 开播设置页
     * ****************************************************/
    LIVE_SETTING_COVER( "Live_LiveSetting_Cover"),
    LIVE_SETTING_THEME( "Live_LiveSetting_Theme"),
    LIVE_SETTING_LABEL( "Live_LiveSetting_Label"),
    LIVE_SETTING_BEAUTY( "Live_LiveSetting_Beauty"),
    LIVE_SETTING_CAMERA( "Live_LiveSetting_Camera"),
    LIVE_SETTING_PUBLIC( "Live_LiveSetting_Public"),
    LIVE_SETTING_PRIVATE( "Live_LiveSetting_Private"),
    LIVE_SETTING_ROOM_PWD( "Live_LiveSetting_RoomPassword"),
    LIVE_SETTING_ROOM_COST( "Live_LiveSetting_Roomcost"),
    LIVE_SETTING_GO_LIVE( "Live_LiveSetting_GoLive"),

    /****************************************************
     * 私密直播穿透页
     * ****************************************************/

    PRIVATE_ROOM_UNBALANCE_RECHARGE( "Live_Private_Room_Nomoney_recharge"),
    PRIVATE_ROOM_UNBALANCE_CANCEL( "Live_Private_Room_Nomoney_cancel"),
    /****************************************************
     * 直播间
     * ****************************************************/
    //礼物面板
    LIVE_ROOM_GIFT_PANEL( "LiveRoom_GiftPanel"),
    /**
     * Built with the key "type", so its value must be set through setValue before it is read.
     * Until then getValue returns null for this constant.
     */
    LIVE_ROOM_GIFT( "LiveRoom_GiftGiftPanel_Gift","type"),

    /**
     * Uses the same key "type" as the plain gift event but has its own id. The same parameter name
     * therefore appears under two distinct events.
     */
    LIVE_ROOM_GIFT_COMBO( "LiveRoom_GiftGiftPanel_Gif_Combo","type"),
    LIVE_ROOM_GIFT_RECHARGE( "LiveRoom_GiftGiftPanel_Recharge"),
    LIVE_ROOM_GIFT_UNBALANCE_RECHARGE( "LiveRoom_GiftGiftPanel_Nomoney_recharge"),
    LIVE_ROOM_GIFT_UNBALANCE_CANCEL( "LiveRoom_GiftGiftPanel_Nomoney_cancel"),

    //退出直播间
    LIVE_ROOM_QUIT_ROOM_AUDIENCE( "LiveRoom_QuitRoom_audience"),
    LIVE_ROOM_QUIT_ROOM_ANCHOR( "LiveRoom_QuitRoom_anchor"),
    LIVE_ROOM_QUIT_ROOM_SECOND_DETERMINE( "LiveRoom_QuitRoom_second_determine"),
    LIVE_ROOM_QUIT_ROOM_SECOND_CANCEL( "LiveRoom_QuitRoom_second_cancel"),


    //点击关注按钮（未關注时）
    LIVE_ROOM_FOLLOW( "LiveRoom_Fllow"),
    LIVE_ROOM_AUDIENCE( "LiveRoom_Online"),
    LIVE_ROOM_AUDIENCE_AVATAR( "LiveRoom_Online_Head_Portrait"),
    LIVE_ROOM_PUB_USERNAME( "LiveRoom_Public_Name"),
    LIVE_ROOM_ANCHOR_AVATAR( "LiveRoom_Anchor_Head"),
    LIVE_ROOM_RANK( "LiveRoom_ContributionList"),
    LIVE_ROOM_CHAT( "LiveRoom_Im"),
    LIVE_ROOM_SHARE( "LiveRoom_Share"),
    LIVE_ROOM_SHARE_FACEBOOK( "LiveRoom_Share_way_facebook"),
    LIVE_ROOM_SHARE_GOOGLE( "LiveRoom_Share_way_google"),
    LIVE_ROOM_PUB_SEND( "LiveRoom_Message_Send"),

    //用户详情面板
    LIVE_ROOM_PROFILE_CHAT( "LiveRoom_DataCard_IM"),
    LIVE_ROOM_PROFILE_FOLLOW( "LiveRoom_DataCard_Fllow"),
    LIVE_ROOM_PROFILE_REPORT( "LiveRoom_DataCard_Report"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_PO( "LiveRoom_DR_Option_Pornographic"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_VI( "LiveRoom_DR_Option_Violence"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_PI( "LiveRoom_DR_Option_Politics_Involved"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_ADS( "LiveRoom_D_Report_Option_Advertisement"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_CHEAT( "LiveRoom_D_Option_cheat"),
    LIVE_ROOM_PROFILE_REPORT_SUBMIT( "LiveRoom_DR__Option_Confirm"),
    LIVE_ROOM_PROFILE_REPORT_CANCEL( "LiveRoom_DR__Option_Cancel"),
    LIVE_ROOM_PROFILE_MANAGE( "LiveRoom_DM"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_KICK( "LiveRoom_DM_Option_Kick"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_BLACK( "LiveRoom_DM_Option_Pull_black"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_SET_ADMIN( "LiveRoom_DM_Option_Setup_Administrator"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_CANCEL_ADMIN( "LiveRoom_DM_Option_Cancel_Administrator"),

    //直播结束面板
    LIVE_ROOM_FINISH_BACK( "LiveEnding_BackHome"),
    LIVE_ROOM_FINISH_FACEBOOK( "LiveEnding_Facebook"),
    LIVE_ROOM_FINISH_GOOGLE( "LiveEnding_Google"),

    //直播间PK
    LIVE_ROOM_PK( "LiveRoom_PK"),
    LIVE_ROOM_PK_INVITE( "LiveRoom_PK_invite"),
    LIVE_ROOM_PK_RANDOM( "LiveRoom_PK_random"),
    LIVE_ROOM_PK_INVITE_USER( "LiveRoom_PK_invite_user"),
    LIVE_ROOM_PK_INVITE_ACCEPT( "LiveRoom_PK_invite_accept"),
    LIVE_ROOM_PK_INVITE_REFUSE( "LiveRoom_PK_invite_refuse"),
    LIVE_ROOM_PK_END_QUIT( "LiveRoom_PK_end_quit"),
    LIVE_ROOM_PK_END_AGAIN( "LiveRoom_PK_end_again"),
    /****************************************************
     * 钱包页
     * ****************************************************/
    WALLET_RECHARGE_SOURCE("Mine_MyWallet_Recharge","source"),
    /**
     * Reuses the exact id of WALLET_RECHARGE_SOURCE; only the key differs ("type" here, "source"
     * there). getId alone cannot tell the two apart, and a search of values() by id matches both
     * constants.
     */
    WALLET_RECHARGE_TYPE( "Mine_MyWallet_Recharge", "type"),
    WALLET_RETURN( "Mine_MyWallet_Return"),
    WALLET_RECORD_RETURN( "Mine_MyWallet_RechargeRecord_Return"),

    /****************************************************
     * 消息页
     * ****************************************************/
    //消息列表
    NEWS_LIST_CHECK_OFFICAL( "CheckNews_Official"),
    NEWS_LIST_CHECK_USER( "CheckNews_User"),
    //消息详情
    NEWS_DETAIL_SEND( "NewsDetails_Send"),
    NEWS_DETAIL_GIFT_PANEL( "NewsDetails_GiftPanel"),
    NEWS_DETAIL_GIFT( "NewsDetails_GiftPanel_Gift","type"),
    NEWS_DETAIL_GIFT_RECHARGE( "NewsDetails_GiftPanel_Recharge"),
    NEWS_DETAIL_GIFT_UNBALANCE_RECHARGE( "NewsDetails_GiftPanel_Nomoney_Recharge"),
    NEWS_DETAIL_GIFT_UNBALANCE_GIVE_UP( "NewsDetails_GiftPanel_Nomoney_Give_Up"),
    NEWS_DETAIL_MORE( "NewsDetails_Manage"),
    NEWS_DETAIL_MORE_BLACK( "NewsDetails_Manage_Pull_Black"),
    NEWS_DETAIL_MORE_FOLLOW( "NewsDetails_Manage_Follow"),
    NEWS_DETAIL_MORE_CANCEL( "NewsDetails_Manage_Cancel"),
    NEWS_DETAIL_RETURN( "NewsDetails_Return"),
    /****************************************************
     * 我的页
     * ****************************************************/
    PERSONAL_ME_CHECK("Mine_PersonalCheck"),
    PERSONAL_ME_EDIT("Mine_Edit"),
    PERSONAL_ME_WALLET("Mine_MyWallet"),
    PERSONAL_ME_LIVE_REVENUE("Mine_LiveData"),
    PERSONAL_ME_SETTING("Mine_Setting"),
    //个人资料页
    PERSONAL_INFO_EDIT("PersonalData_Edit"),
    PERSONAL_INFO_RETURN("PersonalData_Return"),
    //我的个人编辑页
    PERSONAL_EDIT_NAME("Mine_Edit_Name"),
    PERSONAL_EDIT_NAME_DONE("Mine_Edit_Name_Done"),
    PERSONAL_EDIT_NAME_RETURN("Mine_Edit_Name_Return"),

    PERSONAL_EDIT_COUNTRY("Mine_Edit_Country"),

    PERSONAL_EDIT_BIRTHDAY("Mine_Edit_Birthday"),
    PERSONAL_EDIT_BIRTHDAY_DONE("Mine_Edit_Birthday_Done"),

    PERSONAL_EDIT_BIO("Mine_Edit_Bio"),
    PERSONAL_EDIT_BIO_DONE("Mine_Edit_Bio_Done"),
    PERSONAL_EDIT_BIO_RETURN("Mine_Edit_Bio_Return"),

    PERSONAL_EDIT_COVER("Mine_Edit_Album"),
    PERSONAL_EDIT_COVER_ALBUM("Mine_Edit_Album_Album"),
    PERSONAL_EDIT_COVER_CAMERA("Mine_Edit_Album_Photograph"),
    PERSONAL_EDIT_COVER_CANCEL("Mine_Edit_Album_Cancel"),

    PERSONAL_EDIT_AVATAR("Mine_Edit_HeadPortrait"),
    PERSONAL_EDIT_AVATAR_ALBUM("Mine_Edit_HeadPortrait_Album"),
    PERSONAL_EDIT_AVATAR_CAMERA("Mine_Edit_HeadPortrait_Photograph"),
    PERSONAL_EDIT_AVATAR_CANCEL("Mine_Edit_HeadPortrait_Cancel"),

    /****************************************************
     * 直播收益
     * ****************************************************/
    LIVE_REVENUE_LIVE_TIME("Mine_LiveData_Data_Live_Time"),
    LIVE_REVENUE_LIVE_PROFIT("Mine_LiveData_Data_Live_Profit"),
    LIVE_REVENUE_LIVE_DAY("Mine_LiveData_Data_Day_Data"),
    LIVE_REVENUE_LIVE_MONTH("Mine_LiveData_Data_Month_Data"),

    /****************************************************
     * 设置页
     * ****************************************************/
    SETTING_FEEDBACK("Mine_Setting_FeedBack"),
    SETTING_ABOUT("Mine_Setting_AboutUs"),
    SETTING_BLACKLIST("Mine_Setting_BlackList"),
    SETTING_VERSION("Mine_Setting_Version"),
    SETTING_RETURN("Mine_Setting_Return"),
    SETTING_LOGOUT("Mine_Setting_SignOut"),

    FEEDBACK_UPLOAD("Mine_Setting_FeedBack_PictureUpload"),
    FEEDBACK_SUBMIT ("Mine_Setting_FeedBack_Submission"),
    FEEDBACK_RETURN("Mine_Setting_FeedBack_Return"),

    ABOUT_USER_AGREMENT("Mine_Setting_AboutUs_UserAgreement"),
    ABOUT_CONTACT("Mine_Setting_AboutUs_Contact"),
    ABOUT_RETURN("Mine_Setting_AboutUs_Return"),

    BLACKLIST_CANCEL("Mine_Setting_BlackList_Cancel"),
    BLACKLIST_RETURN("Mine_Setting_BlackList_Return"),

    /****************************************************
     * VIP/座驾
     * ****************************************************/
    VIP("Mine_VIP"),
    VIP_BUY("Mine_VIP_Buy"),
    VIP_RENEW("Mine_VIP_Renew"),
    VIP_RETURN("Mine_VIP_Return"),
    VIP_RENEW_SURE("Mine_VIP_Renew_sure"),
    VIP_RENEW_CANCEL("Mine_VIP_Renew_Cancel"),

    CAR("Mine_Car"),
    CAR_BUY("Mine_Car_Buy"),

    /****************************************************
     * 确认退出登录弹窗
     * ****************************************************/
    LOGOUT_SUBMIT("Mine_Setting_SignOut_Confirm"),
    LOGOUT_CANCEL("Mine_Setting_SignOut_Cancel"),
    /****************************************************
     * 用户相关属性
     * ****************************************************/
    USER_SEND_GIFT3("user_send_gift3"),
    //拥有座驾
    USER_HAVE_CAR("user_have_car"),
    //拥有VIP
    USER_VIP("user_vip"),
    //关注主播超过15个
    USER_FOLLOW_HOST15("user_follow_host15"),
    /****************************************************
     * 注册成功性别选择
     * ****************************************************/
    REGISTER_SELECT_MALE("select_male");


    /**
     * Neither constructor sets this field, so it starts as null for every constant. Only setValue
     * fills it, and the value stays on the shared constant until it is replaced.
     */
    private String mValue;

    /**
     * Holds the event id passed to the constructor. It is not final, so setId changes what every
     * later getId call on this constant returns.
     */
    private String mId;

    /**
     * Stays null for constants built with the one-argument constructor. For the two-argument ones
     * it holds "type" or "source".
     */
    private String mKey;

    /**
     * Leaves mKey and mValue null. For example, TAB_HOME gets id "Home" and key null.
     */
    Event(String id) {
        mId = id;
    }

    /**
     * For example, WALLET_RECHARGE_SOURCE gets id "Mine_MyWallet_Recharge" and key "source", and
     * its value is still null afterwards.
     */
    Event(String id, String key) {
        mId = id;
        mKey = key;
    }

    /**
     * Returns the id given at construction unless setId has replaced it. Because the field is per
     * constant, the replacement is seen by every caller.
     */
    public String getId() {
        return mId;
    }

    /**
     * Replaces the id on the shared constant with no null check, so a null argument is stored as
     * is and returned by later getId calls.
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * Returns null for every constant built with one argument. A caller using the result as a
     * parameter name has to handle that case.
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Can give a key to a constant that had none, or replace an existing one. Like the other
     * setters, the change is visible to all users of the constant.
     */
    public void setKey(String key) {
        mKey = key;
    }

    /**
     * Returns null until setValue is called. After that it returns the last value stored by any
     * caller, not necessarily the caller now reading it.
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Overwrites the previous value with no check. If two callers set values on the same constant
     * before reading, the later write wins and both read that value.
     */
    public void setValue(String value) {
        mValue = value;
    }
}
