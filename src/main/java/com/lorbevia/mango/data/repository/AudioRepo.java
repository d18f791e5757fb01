/*
 * Holds audio-room settings in the private preferences file "audio_live": two switches that read
 * as true until set, and a ban message kept per user. The ban-message key is the current user's
 * uid as text, looked up in UserManager on each call, so each account reads only the message saved
 * under its own uid.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;

public class AudioRepo {

    public static final String AUDIO_LIVE = "audio_live";

    public static final String AUDIO_AUTO_INVITE = "audio_auto_invite";

    public static final String AUDIO_FREE_JOIN = "audio_auto_join";

    public static final String STOP_TIME_MSG = "stop_time_msg";

    private final SharedPreferences mPreferences;

    public static AudioRepo getInstance() {
        return AudioRepo.SingletonHolder.INSTANCE;
    }

    public AudioRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(AUDIO_LIVE, Context.MODE_PRIVATE);
    }

    /**
     * 是否自动上麦
     */
    public boolean getAutoInvite() {
        // Defaults to true, so auto invite is on until setAutoInvite(false) is stored.
        return mPreferences.getBoolean(AUDIO_AUTO_INVITE, true);
    }

    public String getBanMsg() {
        // With no logged-in user, getUid gives 0, so the message is read from the key "0".
        long uid = getUid();
        return mPreferences.getString(String.valueOf(uid), "");
    }

    public boolean getFreeJoin() {
        return mPreferences.getBoolean(AUDIO_FREE_JOIN, true);
    }

    public long getUid() {
        User user = UserManager.getInstance().getUser();
        // 0 stands in for "no user" and doubles as a preferences key in the ban-message methods.
        return user != null ? user.getUid() : 0;
    }

    public void setAutoInvite(boolean autoInvite) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(AUDIO_AUTO_INVITE, autoInvite);
        editor.apply();
    }

    public void setBanMsg(String msg) {
        // The key is fixed when this runs, so a message saved while logged out lands under "0" and
        // is not read back after a login.
        long userId = getUid();
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(String.valueOf(userId), msg);
        editor.apply();
    }

    public void setFreeJoin(boolean freeJoin) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(AUDIO_FREE_JOIN, freeJoin);
        editor.apply();
    }

    private static class SingletonHolder {
        public static AudioRepo INSTANCE = new AudioRepo();
    }
}
