/*
 * Stores a whole string-to-string map as one JSON string under a single key in a private
 * preference file. save replaces the entire stored map. getVolumes parses it back, and when
 * nothing is stored the {} default gives an empty map.
 */
package com.lorbevia.mango.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorbevia.mango.MangoApplication

object VolumeRepo {

    private const val VOLUME_REPO = "volume_repo"

    private var sharePreferences: SharedPreferences =
        MangoApplication.getInstance().getSharedPreferences(VOLUME_REPO, Context.MODE_PRIVATE)

    fun getVolumes():Map<String,String>{
        return Gson().fromJson(sharePreferences.getString(VOLUME_REPO, "{}"),
        object :TypeToken<Map<String, String>>(){}.type)
    }


    fun save(volumes:Map<String,String>){
        sharePreferences.edit().putString(VOLUME_REPO, Gson().toJson(volumes)).apply()
    }
}
