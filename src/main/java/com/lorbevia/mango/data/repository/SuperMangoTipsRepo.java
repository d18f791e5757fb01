/*
 * Remembers in private preferences whether the tips have been read. The preferences file name also
 * serves as the key of that single boolean, which reads false until readTips stores true.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class SuperMangoTipsRepo {

    private static final String SUPER_MANGO_TIPS = "super_mango_tips";

    private SharedPreferences mPreferences;

    /**
     * Each instance fetches its preferences handle when constructed, so
     * MangoApplication.getInstance() must already return the application at that point.
     */
    public SuperMangoTipsRepo(){
        mPreferences = MangoApplication.getInstance().getSharedPreferences(SUPER_MANGO_TIPS, Context.MODE_PRIVATE);
    }

    public boolean hadReadTips(){
        return mPreferences.getBoolean(SUPER_MANGO_TIPS,false);
    }

    public void readTips(){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(SUPER_MANGO_TIPS, true);
        editor.apply();
    }
}
