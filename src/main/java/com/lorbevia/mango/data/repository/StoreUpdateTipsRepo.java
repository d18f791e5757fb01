/*
 * Tracks, in private preferences, whether the store update tip for the latest known expire time
 * has been read. update records a later expire time and resets the read flag; read marks the
 * current tip as seen.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class StoreUpdateTipsRepo {

    private static final String STORE_UPDATE_TIPS = "store_update_tips";
    private static final String EXPIRE_TIME = "expire_time";
    private static final String READ = "read";
    private final SharedPreferences mPreferences = MangoApplication
            .getInstance()
            .getSharedPreferences(STORE_UPDATE_TIPS, Context.MODE_PRIVATE);


    public void read() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(READ, true);
        editor.apply();
    }

    /**
     * Example: with 0 stored, update(100) saves 100, clears the read flag and returns false. After
     * read(), both update(100) and update(50) return true, while update(200) starts over and
     * returns false.
     */
    public boolean update(long expireTime) {
        long oldExpireTime = mPreferences.getLong(EXPIRE_TIME, 0L);
        if (expireTime > oldExpireTime) {
            // 记录过期时间
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(READ, false);
            editor.putLong(EXPIRE_TIME, expireTime);
            editor.apply();
            return false;
        } else {
            return mPreferences.getBoolean(READ,false);
        }
    }
}
