/*
 * Stores a string-to-string map as one JSON value under the key "bubble", inside a preferences
 * file also named "bubble".
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.MangoApplication;

import java.lang.reflect.Type;
import java.util.Map;

public class BubbleRepo {

    private static final String BUBBLE = "bubble";
    private SharedPreferences mPreferences;

    public BubbleRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(BUBBLE, Context.MODE_PRIVATE);
    }

    public Map<String, String> getBubbles() {
        // The "{}" default makes an unsaved map read back as an empty map rather than null. The
        // TypeToken carries the Map type arguments that Gson needs.
        String data = mPreferences.getString(BUBBLE, "{}");
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    public void save(Map<String, String> bubbles) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        // Saving replaces the whole map; new entries are not merged with earlier ones.
        editor.putString(BUBBLE, gson.toJson(bubbles));
        editor.apply();
    }
}
