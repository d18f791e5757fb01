/*
 * Records whether the live-slide guide has been read, as a boolean in the private "guide"
 * preferences file keyed by the string form of Guide.LIVE_SLIDE.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.Guide;

public class GuideRepo {
    private static final String GUIDE = "guide";

    private SharedPreferences mPreferences;

    public GuideRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(GUIDE, Context.MODE_PRIVATE);
    }

    public boolean hadReadGuideOfLiveSlide() {
        String liveSlide = Guide.LIVE_SLIDE.toString();
        // False until readGuideOfLiveSlide runs; nothing here sets it back to false.
        return mPreferences.getBoolean(liveSlide, false);
    }

    public void readGuideOfLiveSlide() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(Guide.LIVE_SLIDE.toString(), true);
        editor.apply();
    }
}
