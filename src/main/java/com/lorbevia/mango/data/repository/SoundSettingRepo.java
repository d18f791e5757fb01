/*
 * Keeps two boolean sound flags in a private SharedPreferences file, shared through one lazily
 * created instance. The getters read with a default of false, so a flag that was never set reads
 * as off. The setters write with apply, which updates the in-memory values at once and saves to
 * disk in the background.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class SoundSettingRepo {
    public static final String SOUND_SETTING = "sound_setting";
    public static final String SOUND_SETTING_LUCKY_TIMES = "sound_setting_lucky_times";
    public static final String SOUND_MUTE = "sound_mute";

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call. JVM
     * class initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        public static SoundSettingRepo INSTANCE = new SoundSettingRepo();
    }

    public static SoundSettingRepo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final SharedPreferences mSharedPreferences = MangoApplication
            .getInstance()
            .getSharedPreferences(SOUND_SETTING, Context.MODE_PRIVATE);

    public boolean getLuckyTimes() {
        return mSharedPreferences.getBoolean(SOUND_SETTING_LUCKY_TIMES, false);
    }

    public boolean getSoundMute() {
        return mSharedPreferences.getBoolean(SOUND_MUTE, false);
    }

    public void setLuckyTimes(boolean open) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SOUND_SETTING_LUCKY_TIMES, open);
        editor.apply();
    }

    public void setSoundMute(boolean open) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SOUND_MUTE, open);
        editor.apply();
    }
}
