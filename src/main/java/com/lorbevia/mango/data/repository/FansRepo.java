/*
 * Stores two fan-club preferences, an auto-join flag and a medal-display flag, in the private
 * "fans_club" preferences file. Each getter returns a fixed default until its setter has written a
 * value. The shared instance and any instance made with the public constructor open the same file,
 * so they see each other's writes.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class FansRepo {
    public static final String FANS_CLUB = "fans_club";
    public static final String AUTO_JOIN = "auto_join";
    public static final String SHOW_MEDAL = "fans_show_medal";

    private final SharedPreferences mPreferences;

    public static FansRepo getInstance() {
        return FansRepo.SingletonHolder.INSTANCE;
    }

    public FansRepo() {
        this.mPreferences = MangoApplication.getInstance().getSharedPreferences(FANS_CLUB, Context.MODE_PRIVATE);
    }

    private static class SingletonHolder {
        public static FansRepo INSTANCE = new FansRepo();
    }
    /**
     * Defaults to true when never set, while getShowMedal defaults to false.
     */
    public boolean getAutoJoin() {
        return mPreferences.getBoolean(AUTO_JOIN, true);
    }

    public boolean getShowMedal() {
        return mPreferences.getBoolean(SHOW_MEDAL, false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    public void setAutoJoin(boolean auto) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(AUTO_JOIN, auto);
        editor.apply();
    }

    public void setShowMedal(boolean show) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(SHOW_MEDAL, show);
        editor.apply();
    }
}
