/*
 * Keeps one-shot feature badges, guide flags, a debug switch and a per-user first-recharge
 * timestamp in the preferences file named after MangoApplication.appName. Each badge or guide
 * getter defaults to true, meaning it is still pending, until its setter writes false. The debug
 * option and the wishlist-guide flag default to false instead. The first-recharge value is stored
 * with the current user's uid as its key, sharing the file with the fixed keys, and is read back
 * as a millisecond timestamp or 0.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.manager.UserManager;

public class NewFunctionRepo {

    /**
     * Each key below is read by exactly one getter and written by exactly one setter of this
     * class.
     */
    private static final String KEY_HALL_DATA_CHECK_NEW = "hall_data_check_new";
    private static final String KEY_GUEST_CALL_GUIDE_NEW = "guest_call_guide_new";
    private static final String KEY_STICKY_NEW = "sticky_new";
    private static final String KEY_WISHLIST_NEW = "wishlist_new";
    private static final String KEY_WISHLIST_FIRST_GUIDE_HANDLED = "wishlist_first_guide_handled";
    private static final String KEY_LIVE_GUIDE_NEW = "live_guide_new";
    private static final String KEY_WITH_DRAW_NEW = "host_withdraw_new";
    private static final String KEY_CERTIFIED_NEW = "host_certified_new";
    private static final String KEY_VIP_DIAMOND_NEW = "vip_diamond_new";
    private static final String KEY_EFFECT_NEW = "effect_new";
    private static final String KEY_MULTIPLE_PK_NEW = "multiple_pk_new";
    private static final String KEY_DEBUG_OPTION = "debug_option";

    /**
     * The audio-room guide keys follow the same rule as the badge keys above: true until a setter
     * writes false.
     */
    private static final String KEY_AUDIO_ALLOT_GUIDE = "audio_allot_guide";
    private static final String KEY_AUDIO_CLICK_JOIN_GUIDE = "audio_click_join_guide";
    private static final String KEY_AUDIO_CLICK_SEAT_GUIDE = "audio_click_seat_guide";
    private static final String KEY_AUDIO_SETTING_ROOM_INFO_GUIDE = "audio_setting_room_info_guide";

    private SharedPreferences mPreferences;

    public NewFunctionRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(MangoApplication.appName, Context.MODE_PRIVATE);
    }

    public boolean debugEnable() {
        // Stays off unless setDebugEnable(true) has been called.
        return mPreferences.getBoolean(KEY_DEBUG_OPTION, false);
    }

    public boolean getAudioAllot() {
        return mPreferences.getBoolean(KEY_AUDIO_ALLOT_GUIDE, true);
    }

    public boolean getCertifiedNew() {
        return mPreferences.getBoolean(KEY_CERTIFIED_NEW, true);
    }

    public boolean getClickJoinGuide() {
        return mPreferences.getBoolean(KEY_AUDIO_CLICK_JOIN_GUIDE, true);
    }

    public boolean getClickSeatGuide() {
        return mPreferences.getBoolean(KEY_AUDIO_CLICK_SEAT_GUIDE, true);
    }

    public boolean getEffectNew() {
        return mPreferences.getBoolean(KEY_EFFECT_NEW, true);
    }

    public boolean getGuestCallGuideNew() {
        return mPreferences.getBoolean(KEY_GUEST_CALL_GUIDE_NEW, true);
    }

    public boolean getHallDataCheckNew() {
        return mPreferences.getBoolean(KEY_HALL_DATA_CHECK_NEW, true);
    }

    public boolean getLiveGuideNew() {
        return mPreferences.getBoolean(KEY_LIVE_GUIDE_NEW, true);
    }

    public boolean getPkNew() {
        return mPreferences.getBoolean(KEY_MULTIPLE_PK_NEW, true);
    }

    public boolean getRoomInfoSetting() {
        return mPreferences.getBoolean(KEY_AUDIO_SETTING_ROOM_INFO_GUIDE, true);
    }

    public boolean getStickyNew() {
        return mPreferences.getBoolean(KEY_STICKY_NEW, true);
    }

    public boolean getVipDiamond() {
        return mPreferences.getBoolean(KEY_VIP_DIAMOND_NEW, true);
    }

    public boolean getWishListNew() {
        return mPreferences.getBoolean(KEY_WISHLIST_NEW, true);
    }

    public boolean getWithDrawNew() {
        return mPreferences.getBoolean(KEY_WITH_DRAW_NEW, true);
    }

    /**
     * Returns the milliseconds value that setFirstRechargeEnable(true) recorded for the current
     * user, or 0 when it was disabled or never set.
     */
    public long isFirstRechargeEnable() {
        String uid = String.valueOf(UserManager.getInstance().getUser().getUid());
        if (TextUtils.isEmpty(uid)) return 0;
        return mPreferences.getLong(uid, 0);
    }

    public boolean isWishListFirstGuideHandled() {
        // Defaults to false, so the wishlist first guide counts as unhandled until
        // setWishListFirstGuideHandled runs.
        return mPreferences.getBoolean(KEY_WISHLIST_FIRST_GUIDE_HANDLED, false);
    }

    public void setAudioAllot(boolean show) {
        mPreferences.edit().putBoolean(KEY_AUDIO_ALLOT_GUIDE, show).apply();
    }

    public void setCertifiedNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_CERTIFIED_NEW, show).apply();
    }

    public void setClickJoinGuide(boolean show) {
        mPreferences.edit().putBoolean(KEY_AUDIO_CLICK_JOIN_GUIDE, show).apply();
    }

    public void setClickSeatGuide(boolean show) {
        mPreferences.edit().putBoolean(KEY_AUDIO_CLICK_SEAT_GUIDE, show).apply();
    }

    public void setDebugEnable(boolean enable) {
        mPreferences.edit().putBoolean(KEY_DEBUG_OPTION, enable).apply();
    }

    public void setFirstRechargeEnable(boolean enable) {
        String uid = String.valueOf(UserManager.getInstance().getUser().getUid());
        if (TextUtils.isEmpty(uid)) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        // Storing System.currentTimeMillis() instead of a boolean keeps the moment it was enabled;
        // disabling writes 0, which matches the default that isFirstRechargeEnable returns.
        long saved = enable ? System.currentTimeMillis() : 0;
        editor.putLong(uid, saved);
        editor.apply();
    }

    public void setGuestCallGuideNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_GUEST_CALL_GUIDE_NEW, show).apply();
    }

    public void setHallDataCheckNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_HALL_DATA_CHECK_NEW, show).apply();
    }

    /**
     * The setKey-named setters write the same keys that getEffectNew, getStickyNew and
     * getWishListNew read.
     */
    public void setKeyEffectNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_EFFECT_NEW, show).apply();
    }

    public void setKeyStickyNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_STICKY_NEW, show).apply();
    }

    public void setKeyWishListNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_WISHLIST_NEW, show).apply();
    }

    public void setLiveGuideNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_LIVE_GUIDE_NEW, show).apply();
    }

    public void setPkNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_MULTIPLE_PK_NEW, show).apply();
    }

    public void setRoomInfoSetting(boolean show) {
        mPreferences.edit().putBoolean(KEY_AUDIO_SETTING_ROOM_INFO_GUIDE, show).apply();
    }

    public void setVipDiamond(boolean show) {
        mPreferences.edit().putBoolean(KEY_VIP_DIAMOND_NEW, show).apply();
    }

    /**
     * Takes no parameter, so through this class the flag can only ever be set to true.
     */
    public void setWishListFirstGuideHandled() {
        mPreferences.edit().putBoolean(KEY_WISHLIST_FIRST_GUIDE_HANDLED, true).apply();
    }

    public void setWithDrawNew(boolean show) {
        mPreferences.edit().putBoolean(KEY_WITH_DRAW_NEW, show).apply();
    }
}
