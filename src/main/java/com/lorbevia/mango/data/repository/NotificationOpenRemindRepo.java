/*
 * Throttles two reminders, a live one and a main one, by storing when each was last recorded in
 * the private "notification_open_remind" preferences file. A reminder is enabled again once enough
 * time has passed since its record call.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class NotificationOpenRemindRepo {


    private static final String NOTIFICATION_OPEN_REMIND = "notification_open_remind";
    private static final String MAIN_REMIND = "main_remind";
    private static final String LIVE_REMIND = "live_remind";

    private final SharedPreferences mPreferences;

    public NotificationOpenRemindRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(NOTIFICATION_OPEN_REMIND, Context.MODE_PRIVATE);
    }

    public boolean liveRemindEnabled() {
        long ts = mPreferences.getLong(LIVE_REMIND, 0);
        long sub = System.currentTimeMillis() - ts;
        // 1000*60*60*24 = 86,400,000 ms, one day. With no record, the stored 0 makes the gap the
        // full current epoch time, so the first check returns true.
        return sub > (1000 * 60 * 60 * 24);
    }

    public boolean mainRemindEnabled() {
        long ts = mPreferences.getLong(MAIN_REMIND, 0);
        long sub = System.currentTimeMillis() - ts;
        // Three days is 259,200,000 ms, which still fits in an int for this constant product.
        return sub > (1000 * 60 * 60 * 24 * 3);
    }

    public void recordLiveRemind() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(LIVE_REMIND, System.currentTimeMillis());
        editor.apply();
    }

    public void recordMainRemind() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(MAIN_REMIND, System.currentTimeMillis());
        editor.apply();
    }
}
