/*
 * Tracks, per user, whether a send-gift event and a follow-anchor event have happened, plus a
 * running total for each, in the private preferences file "app_event". getKey appends the current
 * user's short id to every key, so accounts on one device keep separate flags and totals.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;

public class EventRepo {

    private static final String APP_EVENT = "app_event";
    private static final String SEND_GIFT_EVENT = "send_gift_event";
    private static final String SEND_GIFT_NUM = "send_gift_num";
    private static final String FOLLOW_ANCHOR_EVENT = "follow_anchor_event";
    private static final String FOLLOW_ANCHOR_NUM = "follow_anchor_num";
    private SharedPreferences mPreferences;

    public EventRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(APP_EVENT, Context.MODE_PRIVATE);
    }

    /**
     * With no logged-in user the bare key is used, for example "send_gift_num"; with short id 1234
     * it becomes "send_gift_num_1234". Values written while logged out are therefore not read back
     * under any user's key.
     */
    private String getKey(String key) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            key = key + "_" + user.getShortId();
        }
        return key;
    }

    public boolean getFollowAnchorEvent() {
        return mPreferences.getBoolean(getKey(FOLLOW_ANCHOR_EVENT), false);
    }

    public int getFollowAnchorNum() {
        return mPreferences.getInt(getKey(FOLLOW_ANCHOR_NUM), 0);
    }

    public boolean getSendGiftEvent() {
        return mPreferences.getBoolean(getKey(SEND_GIFT_EVENT), false);
    }

    public long getSendGiftNum() {
        return mPreferences.getLong(getKey(SEND_GIFT_NUM), 0);
    }

    public void saveFollowAnchorEvent(boolean ok) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(getKey(FOLLOW_ANCHOR_EVENT), ok).apply();
    }

    public int saveFollowAnchorNum(int coin) {
        // Adds coin to the stored total and returns the new sum; for example, a stored 3 plus a
        // coin of 2 stores and returns 5. A first call starts from 0.
        int current = getFollowAnchorNum();
        int total = current + coin;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(getKey(FOLLOW_ANCHOR_NUM), total).apply();
        return total;
    }

    public void saveSendGiftEvent(boolean ok) {
        mPreferences.edit().putBoolean(getKey(SEND_GIFT_EVENT), ok).apply();
    }

    public long saveSendGiftNum(long coin) {
        // Works like saveFollowAnchorNum but with a long total; for example, a stored 100 plus 50
        // stores and returns 150.
        long current = getSendGiftNum();
        long total = current + coin;
        mPreferences.edit().putLong(getKey(SEND_GIFT_NUM), total).apply();
        return total;
    }
}
